/*
 * Starts a Robolectric OverlayService before every test, after clearing FileProvider's static root
 * cache, and keeps the screen's first item as the page tests add items to. Tests call add to open
 * the panel and place an item, then content to reach the item's view inside its card. They check
 * started activities, toasts and the panel's state afterwards. idle polls a condition while
 * draining the main looper, so results posted back by background loads run on the test thread.
 */
package com.example.xf.negativeonescreen.pro.nositem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.example.negativeonescreen.pro.AccessibilityHolder;
import com.example.negativeonescreen.pro.CardView;
import com.example.negativeonescreen.pro.PopupItem;
import com.example.xf.negativeonescreen.pro.OverlayService;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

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
    public void startService() throws Exception {
        // Cleared before the service starts, so no roots read in an earlier test are used during
        // this one.
        forgetFileRoots();
        service = Robolectric.setupService(OverlayService.class);
        // Read after setupService; the cast works only while the screen's first item is a
        // FreeScreen.
        page = (FreeScreen) AccessibilityHolder.screen.items.get(0);
    }

    /** FileProvider keeps the roots it read first, but each test has its own external folders. */
    public static void forgetFileRoots() throws Exception {
        // sCache is private and static, so it is reached by reflection and read with get(null).
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Opens the panel, with the item on its first page. */
    protected <T extends PopupItem> T add(T item) {
        // Expands on every call, so a test can call add again after a click has collapsed the
        // panel; the item itself is never added twice, and a null list counts as not holding it.
        service.expand(false);
        if (page.list == null || !page.list.contains(item)) {
            page.addItem(item);
        }
        return item;
    }

    /** The item's own view, inside its card. */
    protected static View content(PopupItem item) {
        // Works only while getView(null) returns the CardView wrapper, whose child 0 is the item's
        // content.
        return ((CardView) item.getView(null)).getChildAt(0);
    }

    protected boolean collapsed() {
        return service.panelView == null;
    }

    protected Intent next() {
        // Each call takes the next started activity off the queue, so two calls return two
        // successive starts.
        return shadowOf(app).getNextStartedActivity();
    }

    protected void assertToast(int id) {
        assertEquals(app.getString(id), ShadowToast.getTextOfLatestToast());
        // Reset so a later assertToast cannot pass on this toast.
        ShadowToast.reset();
    }

    /** Delivers what AppExecutors' worker posts until the load is done, for at most 5 s. */
    public static void idle(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 10 ms make the 5 s cap; the sleep gives the worker time to post before the
        // looper drains.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // One last drain delivers posts made after done turned true; the loop never fails, so a
        // timeout surfaces in the caller's next assertion.
        ShadowLooper.idleMainLooper();
    }
}
