package com.example.xf.negativeonescreen.pro.nositem;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.negativeonescreen.pro.AccessibilityHolder;
import com.example.negativeonescreen.pro.PopupItem;
import com.example.negativeonescreen.pro.ScreenLayout;
import com.example.xf.negativeonescreen.pro.OverlayService;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Hosts items on a FreeScreen page of a running service.
 */
public abstract class ItemTestBase {
    protected Application app;
    protected FreeScreen page;
    protected ScreenLayout layout;

    @Before
    public void startService() {
        Robolectric.setupService(OverlayService.class);
        app = RuntimeEnvironment.getApplication();
        page = new FreeScreen();
        AccessibilityHolder.screen.items.add(page);
        layout = page.getLayout(new FrameLayout(app));
    }

    protected <T extends PopupItem> T add(T item) {
        page.addItem(item);
        return item;
    }

    /** The item's own view inside its card. */
    protected static View content(PopupItem item) {
        return ((ViewGroup) item.getView(null)).getChildAt(0);
    }

    protected Intent nextActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected String string(int id) {
        return app.getString(id);
    }

    /** Waits for AppExecutors' worker, then delivers what it posted. */
    protected static void idle() throws InterruptedException {
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
    }
}
