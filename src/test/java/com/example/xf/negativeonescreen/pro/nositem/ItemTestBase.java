package com.example.xf.negativeonescreen.pro.nositem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.example.negativeonescreen.pro.AccessibilityHolder;
import com.example.negativeonescreen.pro.CardView;
import com.example.negativeonescreen.pro.PopupItem;
import com.example.xf.negativeonescreen.pro.OverlayService;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Items on the first page of the open panel of a running service.
 */
public abstract class ItemTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected OverlayService service;
    protected FreeScreen page;

    @Before
    public void startService() {
        service = Robolectric.setupService(OverlayService.class);
        page = (FreeScreen) AccessibilityHolder.screen.items.get(0);
    }

    /** Opens the panel, with the item on its first page. */
    protected <T extends PopupItem> T add(T item) {
        service.expand(false);
        if (page.list == null || !page.list.contains(item)) {
            page.addItem(item);
        }
        return item;
    }

    /** The item's own view, inside its card. */
    protected static View content(PopupItem item) {
        return ((CardView) item.getView(null)).getChildAt(0);
    }

    protected boolean collapsed() {
        return service.panelView == null;
    }

    protected Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected void assertToast(int id) {
        assertEquals(app.getString(id), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    /** Waits for AppExecutors' worker, then delivers what it posted. */
    protected static void idle() throws InterruptedException {
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
    }
}
