package com.example.xf.negativeonescreen.pro.nositem;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
    }

    /** Builds the page's layout, with the items its list holds, in a window of its own. */
    protected void show() {
        FrameLayout window = new FrameLayout(app);
        layout = page.getLayout(window);
        window.addView(layout);
        ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).addView(window,
                new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY));
    }

    protected <T extends PopupItem> T add(T item) {
        if (layout == null) {
            show();
        }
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
