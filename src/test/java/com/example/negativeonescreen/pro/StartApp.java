/*
 * Drives the app's start under Robolectric and renders three screens as PNG files: the settings
 * activity with its details panel open, the trigger strip once OverlayService runs, and the side
 * panel after a swipe and three added items. Native graphics mode lets views draw real pixels into
 * Bitmaps. The 360 × 640 dp xhdpi qualifiers give a 720 × 1280 px display. Each step idles the
 * main looper before drawing, so posted layout and animation work is finished and the images show
 * settled views.
 */
package com.example.negativeonescreen.pro;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.example.xf.negativeonescreen.pro.OverlayService;
import com.example.xf.negativeonescreen.pro.nositem.Battery;
import com.example.xf.negativeonescreen.pro.nositem.Text;
import com.example.xf.negativeonescreen.pro.nositem.notification.Wifi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The app's start on this machine, where Robolectric is its host (README: "Start"). It does the
 * host's part: starts the Application from the manifest, opens SettingsActivity from its launcher
 * intent, starts OverlayService and opens the panel with a slide on the trigger strip, and writes a
 * PNG of each screen to target/screens/, drawing the windows where the window manager would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Relative to the working directory the test runs in, and created at the start of the test.
     */
    private final File dir = new File("target/screens");

    @Test
    public void start() throws Exception {
        dir.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity to resumed and visible, so its decor view has a laid-out size
        // to draw at.
        ActivityController<SettingsActivity> activity = Robolectric.buildActivity(SettingsActivity.class, launcher).setup();
        SettingsActivity settings = activity.get();
        settings.findViewById(R.id.iconExpand).performClick();
        idle();
        write("1-settings.png", settings.getWindow().getDecorView());
        // The user leaves the settings screen; the overlays then show over whatever is in front.
        activity.pause().stop().destroy();

        // The overlay permission must be granted before the service is created.
        ShadowSettings.setCanDrawOverlays(true);
        OverlayService service = Robolectric.setupService(OverlayService.class);
        idle();
        writeScreen("2-trigger.png", service);

        // A slide from the left edge, as a finger would make it.
        long t = SystemClock.uptimeMillis();
        // Halfway down the trigger strip. The x values 2, 60 and 140 give a down, one move and an
        // up, 16 ms apart, so the whole slide spans 32 ms.
        float y = service.triggerView.getHeight() / 2f;
        float[] xs = {2, 60, 140};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            service.triggerView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, action, xs[i], y, 0));
        }
        // The device's battery, as the host reports it.
        BatteryManager batteryManager = (BatteryManager) service.getSystemService(Context.BATTERY_SERVICE);
        Shadows.shadowOf(batteryManager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 76);
        // On the open panel, what a user picks for the first page with the item picker, which hands each item to
        // the page's addItem.
        PopupContainer page = AccessibilityHolder.screen.items.get(0);
        Text text = new Text();
        text.content = "Hello from the side panel";
        // The y values 6, 12 and 17 place the three items one below another on the page, in that
        // order.
        text.y = 6;
        Battery battery = new Battery();
        battery.y = 12;
        Wifi wifi = new Wifi();
        wifi.name = "Wi-Fi";
        wifi.y = 17;
        wifi.width = 8;
        for (PopupItem item : new PopupItem[]{text, battery, wifi}) {
            page.addItem(item);
        }
        idle();
        writeScreen("3-panel.png", service);
    }

    /**
     * Runs the main looper's queued tasks and advances its clock by 2 s, so delayed posts and
     * animations inside that span also run.
     */
    private static void idle() {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    /** The screen: a plain backdrop with each overlay window drawn at its place. */
    private void writeScreen(String name, OverlayService service) throws Exception {
        // The bitmap takes the display's full pixel size, 720 × 1280 under the class qualifiers.
        DisplayMetrics metrics = service.getResources().getDisplayMetrics();
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0xCF, 0xD8, 0xDC));
        Rect screen = new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
        // The shadow window manager lists every view added through addView. They are drawn in that
        // order, so later windows cover earlier ones.
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) view.getLayoutParams();
            Rect frame = new Rect();
            // Gravity.apply places a view of its laid-out size inside the screen rectangle, offset
            // by lp.x and lp.y. For example, TOP|LEFT with x 0 and y 100 gives a frame whose top
            // is 100.
            Gravity.apply(lp.gravity, view.getWidth(), view.getHeight(), screen, lp.x, lp.y, frame);
            // save and restore undo the translate, so each window is placed from the screen
            // origin.
            canvas.save();
            canvas.translate(frame.left, frame.top);
            view.draw(canvas);
            canvas.restore();
        }
        save(name, bitmap);
    }

    /**
     * Draws one view at its own laid-out size. A view with zero width or height would make
     * createBitmap throw.
     */
    private void write(String name, View view) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        save(name, bitmap);
    }

    /**
     * PNG is lossless, so the quality argument 100 has no effect. try-with-resources closes the
     * stream even when compress throws.
     */
    private void save(String name, Bitmap bitmap) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
