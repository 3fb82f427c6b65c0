/*
 * Starts OverlayService through Robolectric with trigger preferences written first, then reads the
 * windows it adds from the shadow window manager. Touches on the trigger strips or on the
 * suspension ball open the panel, and the global actions the shadow service records show which
 * ball gestures ran. Other tests feed accessibility events, preference commits and direct switch
 * calls to the running service, then check the monitor's fields, window visibility and layout
 * flags. Each test leaves the service destroyed, either by itself or through stop().
 */
package com.example.negativeonescreen.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import com.example.xf.negativeonescreen.pro.OverlayService;
import com.example.xf.negativeonescreen.pro.nositem.Text;
import com.example.xf.negativeonescreen.pro.nositem.notification.KeepScreenOn;
import com.example.xf.negativeonescreen.pro.nositem.shortcut.SystemScreenshot;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The service started from its manifest entry: its triggers, the panel they open, and the
 * switches items reach through getSettings().
 */
@RunWith(RobolectricTestRunner.class)
public class OverlayServiceTest {
    /**
     * Set by start() and read by stop(); when a test starts several services, only the latest is
     * kept.
     */
    private ServiceController<OverlayService> controller;

    /**
     * Arguments come as key, value pairs, all stored as strings; they are committed before
     * create() so the service reads them while starting.
     */
    private OverlayService start(String... prefs) {
        for (int i = 0; i < prefs.length; i += 2) {
            PreferenceHelper.edit().putString(prefs[i], prefs[i + 1]).commit();
        }
        controller = Robolectric.buildService(OverlayService.class).create();
        return controller.get();
    }

    @After
    public void stop() {
        if (controller != null && AccessibilityHolder.instance != null) {
            controller.destroy();
        }
    }

    /**
     * Lists the views currently added through the context's window manager, in the order they were
     * added.
     */
    private static List<View> windows(Context context) {
        return ((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /**
     * Points are x, y pairs sent with one start time: the first pair is DOWN, the last UP and any
     * between MOVE, each event time offset by its index. For example 2,100, 60,100, 80,100 gives
     * DOWN at (2,100), MOVE at (60,100) and UP at (80,100), and two equal pairs make a tap.
     */
    private static void touch(View view, float... points) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, points[i], points[i + 1], 0));
        }
    }

    /**
     * Global actions the shadow service recorded, oldest first.
     */
    private static List<Integer> globalActions(AccessibilityService service) {
        return shadowOf(service).getGlobalActionsPerformed();
    }

    @Test
    public void slideOnTheLeftStripOpensAndClosesThePanel() {
        OverlayService service = start();
        // The Text item is added to the first page only after the panel opens.
        Text text = new Text();
        text.content = "hello";
        // Default settings add a single left trigger strip and nothing else.
        assertEquals(Arrays.asList(service.triggerView), windows(service));

        // A rightward slide of 78 px, starting 2 px in from the left edge, opens the panel.
        touch(service.triggerView, 2, 100, 60, 100, 80, 100);
        assertNotNull(service.panelView);
        assertTrue(windows(service).contains(service.panelView));
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, ((WindowManager.LayoutParams) service.panelView.getLayoutParams()).type);
        // The panel has one page for each item list on the screen.
        assertEquals(AccessibilityHolder.screen.items.size(), service.pageContainer.getPageCount());
        AccessibilityHolder.screen.items.get(0).addItem(text);
        // Lets a second of posted work run before the current page is read; page 0 is the one
        // shown.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, service.pageContainer.getCurrentPage() + 1);

        // Closing through the item's host settings removes the panel window and keeps the trigger.
        text.getHost().getSettings().collapse();
        assertNull(service.panelView);
        assertEquals(Arrays.asList(service.triggerView), windows(service));
        // Destroying removes every window and clears the holder's instance, which also makes
        // stop() skip this test.
        controller.destroy();
        assertTrue(windows(service).isEmpty());
        assertNull(AccessibilityHolder.instance);
    }

    @Test
    public void eachTriggerWayAndPositionGivesItsWindows() {
        // Each row holds the trigger way, the trigger position and the expected windows: L, R, T
        // or B for each strip by its gravity, ball for the suspension ball, and empty when none
        // are added, as with the middle position or the none way.
        String[][] cases = {
                {"slide", "left", "L"}, {"click", "right", "R"}, {"second_slide", "both", "LR"},
                {"second_click", "top", "T"}, {"slide", "bottom", "B"}, {"slide", "middle", ""},
                {"none", "left", ""}, {"suspension_ball", "left", "ball"}};
        for (String[] c : cases) {
            OverlayService service = start("trigger_way", c[0], "trigger_position", c[1]);
            StringBuilder shown = new StringBuilder();
            for (View v : windows(service)) {
                if (v instanceof TriggerView) {
                    TriggerView t = (TriggerView) v;
                    // Maps the strip's gravity to its letter through its index in LEFT, RIGHT,
                    // TOP, BOTTOM.
                    shown.append("LRTB".charAt(Arrays.asList(Gravity.LEFT, Gravity.RIGHT, Gravity.TOP, Gravity.BOTTOM).indexOf(t.gravity)));
                    // Ways ending in slide set doubleSlide and ways starting with second set
                    // multiGestures; the way string labels any mismatch.
                    assertEquals(c[0], c[0].endsWith("slide"), t.doubleSlide);
                    assertEquals(c[0], c[0].startsWith("second"), t.multiGestures);
                } else {
                    shown.append(v instanceof SuspensionBallView ? "ball" : "?");
                }
            }
            assertEquals(c[0] + " " + c[1], c[2], shown.toString());
            // Each case destroys its service, so the next start begins with no windows.
            controller.destroy();
            assertTrue(windows(service).isEmpty());
        }
    }

    @Test
    public void clicksAndSecondGesturesOnTheStrips() {
        OverlayService service = start("trigger_way", "second_click", "trigger_position", "right");
        TriggerView right = service.rightTriggerView;
        // Two equal points make a tap; the first tap only arms the strip and the second opens the
        // panel.
        touch(right, 5, 100, 5, 100);
        assertNull("one click only arms", service.panelView);
        touch(right, 5, 100, 5, 100);
        assertNotNull(service.panelView);
        // Opening from the right strip marks the panel reversed.
        assertTrue(service.reversed);
        service.collapse();

        // A slide on a click strip does nothing.
        touch(right, 30, 100, 5, 100);
        touch(right, 30, 100, 5, 100);
        assertNull(service.panelView);
    }

    @Test
    public void ballGesturesRunTheirActions() {
        // Ball gestures are set as double click for recents, left slide for right_open_nos, up for
        // home and down for the notification shade; single tap and right slide keep their default
        // behaviour.
        OverlayService service = start("trigger_way", "suspension_ball", "sb_double_click", "recents",
                "sb_slide_left", "right_open_nos", "sb_slide_up", "home", "sb_slide_down", "notification");
        SuspensionBallView ball = service.suspensionBall;
        // A single tap is held back until a double tap is ruled out, so nothing is recorded until
        // the looper runs a second later, and then BACK appears.
        touch(ball, 50, 50, 50, 50);
        assertTrue(globalActions(service).isEmpty());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // Two taps in a row form a double click and give recents.
        touch(ball, 50, 50, 50, 50);
        touch(ball, 50, 50, 50, 50);
        // An upward slide (y 50 to 0) gives home, a downward one notifications, and a rightward
        // one opens the panel from the left.
        touch(ball, 50, 50, 50, 0);
        touch(ball, 50, 50, 50, 100);
        touch(ball, 50, 50, 100, 50);
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_BACK, AccessibilityService.GLOBAL_ACTION_RECENTS,
                AccessibilityService.GLOBAL_ACTION_HOME, AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS), globalActions(service));
        assertFalse("slide right opens from the left", service.reversed);
        service.collapse();
        // After closing, a leftward slide opens the panel reversed, as right_open_nos sets.
        touch(ball, 50, 50, 0, 50);
        assertNotNull(service.panelView);
        assertTrue(service.reversed);
    }

    @Test
    public void preferenceChangesReachTheRunningService() {
        OverlayService service = start();
        // The running service reacts to the commit, so moving the trigger to the right swaps the
        // left strip for a right one at once.
        PreferenceHelper.edit().putString("trigger_position", "right").commit();
        assertNull(service.triggerView);
        assertEquals(Arrays.asList(service.rightTriggerView), windows(service));

        // Without a valid sign a notification key switches nothing on.
        PreferenceHelper.edit().putBoolean("notification_remind", true).putBoolean("auto_copy_verify_code", true).commit();
        assertFalse(service.notificationMonitor.remindEnabled);
        assertFalse(service.notificationMonitor.autoCopyVerifyCode);
        // With activation set, true must follow false so that the commit is a real change; writing
        // the same value again would not reach the listener.
        service.nosActivated = true;
        PreferenceHelper.edit().putBoolean("auto_copy_verify_code", false).commit();
        PreferenceHelper.edit().putBoolean("auto_copy_verify_code", true).commit();
        assertTrue(service.notificationMonitor.autoCopyVerifyCode);
    }

    @Test
    public void notificationEventsGoToTheMonitor() {
        OverlayService service = start();
        // Behind the activation check: the test sets the monitor's fields itself.
        service.notificationMonitor.remindEnabled = true;
        service.notificationMonitor.remindWay = "toast";
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
        // An event with no Notification attached shows nothing.
        service.onAccessibilityEvent(event);
        assertNull(ShadowToast.getLatestToast());
        Notification notification = new Notification();
        notification.tickerText = "ticker";
        event.setParcelableData(notification);
        // With only a ticker set, the ticker text becomes the toast.
        service.onAccessibilityEvent(event);
        assertEquals("ticker", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAppComingToTheFrontRunsItsScenarioAndHidesTheTriggersWhenBlacklisted() {
        OverlayService service = start();
        // Behind the activation check: the test sets the monitor's fields itself.
        service.notificationMonitor.scenarioRules = new java.util.HashMap<>();
        service.notificationMonitor.scenarioRules.put("com.game", new java.util.ArrayList<>(Arrays.asList(new MinuteSecondPair(0, 3))));
        service.notificationMonitor.blacklist = new java.util.HashSet<>(Arrays.asList("com.game"));
        // A window state change names the app that came to the front.
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName("com.game");
        // com.game's rule sets the music volume to 3, and because it is blacklisted the trigger
        // strip is hidden.
        service.onAccessibilityEvent(event);
        android.media.AudioManager audio = (android.media.AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(3, audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));
        assertEquals(View.GONE, service.triggerView.getVisibility());
        event.setPackageName("com.other");
        // Another app brings the strip back; the volume is not restored.
        service.onAccessibilityEvent(event);
        assertEquals(View.VISIBLE, service.triggerView.getVisibility());
        assertEquals(3, audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));
    }

    @Test
    public void itemsGetOnShowAndOnClose() {
        OverlayService service = start("trigger_way", "none");
        // The accessibility manager is made to list this service as enabled before the items are
        // used.
        AccessibilityServiceInfo enabled = new AccessibilityServiceInfo();
        enabled.setComponentName(new ComponentName(service, OverlayService.class));
        enabled.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC;
        shadowOf((AccessibilityManager) service.getSystemService(Context.ACCESSIBILITY_SERVICE))
                .setEnabledAccessibilityServiceList(Arrays.asList(enabled));
        KeepScreenOn toggle = new KeepScreenOn();
        SystemScreenshot screenshot = new SystemScreenshot();
        // expand(false) opens the panel without a trigger; the toggle, added while keep-screen-on
        // is off, shows at alpha 0.6.
        service.expand(false);
        AccessibilityHolder.screen.items.get(0).addItem(toggle);
        AccessibilityHolder.screen.items.get(0).addItem(screenshot);
        assertEquals(0.6f, toggle.ivIcon.getAlpha(), 0);

        // The screenshot is taken once the panel has closed.
        screenshot.onClick(screenshot.ivIcon);
        assertNull(service.panelView);
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT), globalActions(service));
        // Opening again shows each toggle's current state.
        service.setKeepScreenOn(true);
        service.expand(false);
        assertEquals(1f, toggle.ivIcon.getAlpha(), 0);
    }

    @Test
    public void switchesActOnTheOverlay() {
        OverlayService service = start("trigger_way", "none");
        // Choosing portrait after landscape turns landscape off, so only one orientation is kept
        // at a time.
        service.setKeepScreenOn(true);
        service.setKeepLandscape(true);
        service.setKeepPortrait(true);
        assertFalse(service.isKeepLandscape());
        // With the none trigger way, the only window is the one holding the switches, carrying
        // keep-screen-on and sensor portrait together.
        View flags = windows(service).get(0);
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) flags.getLayoutParams();
        assertTrue((lp.flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, lp.screenOrientation);
        // With both switches off, that window is removed.
        service.setKeepScreenOn(false);
        service.setKeepPortrait(false);
        assertTrue(windows(service).isEmpty());

        // Fullscreen applies to the panel opened afterwards, and an app launch closes that panel.
        service.setFullscreen(true);
        service.expand(false);
        lp = (WindowManager.LayoutParams) service.panelView.getLayoutParams();
        assertTrue((lp.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        service.onAppLaunched();
        assertNull(service.panelView);
    }
}
