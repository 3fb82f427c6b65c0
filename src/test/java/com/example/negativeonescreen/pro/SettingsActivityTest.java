/*
 * Robolectric tests of SettingsActivity, the launcher activity. They cover the crash log shown
 * once, leaving with a double back press, the first-use guide and permission steps behind the
 * wedge switch, starting and stopping OverlayService, and the permission panel with its icons,
 * screens and help dialogs. Each test opens the activity through launch(), clicks views by id, and
 * reads the outcome from shadows: the next started activity or service, the latest toast, and the
 * top dialog from DialogTestSupport. setUp runs before every test and clears
 * BaseAccessibilityService.instance, so that no earlier test leaves a live instance. It also moves
 * the clock forward, because the activity's timing checks compare against uptime.
 */
package com.example.negativeonescreen.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.Manifest;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.ActivityManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.example.xf.negativeonescreen.pro.OverlayService;
import com.example.xf.negativeonescreen.pro.application.MyAppliciation;
import com.example.xf.negativeonescreen.pro.receiver.DeviceReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.Permission;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Read once per test instance from MyAppliciation.instance. It serves the package manager, the
     * system services and the application shadow used to read started intents.
     */
    private final MyAppliciation app = MyAppliciation.instance;
    /**
     * Set by launch, or by a test that builds its own activity. The click and switchOn helpers
     * look up views on it.
     */
    private SettingsActivity activity;

    @Before
    public void setUp() {
        BaseAccessibilityService.instance = null;
        // Uptime starts near 0 here; on a device it is far past the 1 s and 30 s windows.
        SystemClock.sleep(60000);
    }

    /**
     * First checks that the package's launch intent resolves to SettingsActivity, then builds the
     * activity from that same intent. setup() takes the activity through create, start and resume
     * to visible.
     */
    private SettingsActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SettingsActivity.class.getName(), launcher.getComponent().getClassName());
        activity = Robolectric.buildActivity(SettingsActivity.class, launcher).setup().get();
        return activity;
    }

    /**
     * Each call removes one recorded start from the queue, so consecutive calls see consecutive
     * starts. It returns null when nothing more was started.
     */
    private Intent started() {
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * The checked state of the switch in the header, as the user would see it.
     */
    private boolean switchOn() {
        return ((Switch) activity.findViewById(R.id.switchWedge)).isChecked();
    }

    /**
     * Resolves the string resource in the dialog's own context and searches the whole dialog view
     * tree for that text.
     */
    private static boolean shows(AlertDialogBuilder dialog, int text) {
        return DialogTestSupport.find(dialog.dialogView, dialog.context.getString(text)) != null;
    }

    @Test
    public void crashWrittenByTheApplicationIsShownOnceAndDeleted() {
        // A temporary SecurityManager intercepts System.exit. checkExit throws instead of ending
        // the JVM, and the empty checkPermission allows everything else, so the test runner keeps
        // working. The previous manager is restored in finally.
        SecurityManager manager = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The handler is expected to write the log and then exit with status 1. Reaching
            // fail() means exit was never called.
            app.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
            fail();
        } catch (SecurityException exit) {
            assertEquals("exit 1", exit.getMessage());
        } finally {
            System.setSecurityManager(manager);
        }
        // The log sits in the external cache directory as log.txt, where the next activity start
        // looks for it.
        File log = new File(app.getExternalCacheDir(), "log.txt");
        assertTrue(log.exists());
        // The dialog from onCreate waits for the window, which is attached after it.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).create();
        assertNull(controller.get().getListView().getWindowToken());
        assertNull(DialogTestSupport.latestPopup());
        // Once start, resume and visible attach the window, the deferred dialog appears.
        controller.start().resume().visible();
        AlertDialogBuilder dialog = DialogTestSupport.top();
        assertTrue(shows(dialog, R.string.view_error_log));
        // The dialog view's second child is a ScrollView holding the log text as its first child.
        // The cast chain depends on that layout.
        String message = ((TextView) ((ScrollView) ((ViewGroup) dialog.dialogView).getChildAt(1)).getChildAt(0)).getText().toString();
        assertTrue(message.startsWith("[Date]"));
        assertTrue(message.contains("[Exception]java.lang.IllegalStateException: boom"));
        // Showing the log deletes the file, so the later launch finds nothing and shows no dialog.
        assertFalse(log.exists());
        dialog.dismiss();
        launch();
        assertNull(DialogTestSupport.top());
    }

    @Test
    public void screenShowsPreferencesSwitchAndPanelAndBackTwiceLeaves() {
        launch();
        assertEquals(2, activity.getListView().getHeaderViewsCount());
        assertNotNull(activity.findPreference("to_as"));
        assertNotNull(activity.findPreference("trigger_way"));
        assertFalse(switchOn());
        assertEquals(View.GONE, activity.findViewById(R.id.detailsPanel).getVisibility());
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        Shadows.shadowOf(manager).setAppTasks(Collections.singletonList(ShadowAppTask.newInstance()));
        // The first press only shows the toast. The second comes 1.5 s later, outside the 1 s
        // window, so it counts as a new first press and the activity keeps running. The third
        // comes 0.5 s after that, inside the window, and finishes the activity.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        SystemClock.sleep(1500);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        SystemClock.sleep(500);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstUseShowsTheGuideAndOkGoesOn() {
        launch();
        // On a first run, a click on the header row shows the guide instead of turning the switch
        // on.
        click(R.id.switchHeader);
        AlertDialogBuilder guide = DialogTestSupport.top();
        assertTrue(shows(guide, R.string.guide_content));
        assertFalse(switchOn());
        // Confirming the guide stores first_open as false, so later clicks skip the guide, and
        // continues to the permission checks.
        guide.positiveButton.performClick();
        assertFalse(guide.isShowing());
        assertFalse(PreferenceHelper.getPreferences().getBoolean("first_open", true));
        // Without the overlay permission: its grant screen and a toast.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started().getAction());
        assertEquals(activity.getString(R.string.overlay_permission_guide), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toAsGivesTheHintThenWithin30sTheFullGuide() {
        // With first_open false and overlays allowed, the click passes the guide and the overlay
        // step. to_as keeps its default, which leads to the accessibility step.
        PreferenceHelper.edit().putBoolean("first_open", false).commit();
        ShadowSettings.setCanDrawOverlays(true);
        launch();
        click(R.id.switchHeader);
        // The first click gives a toast hint, opens the accessibility settings and turns the
        // switch on.
        assertEquals(activity.getString(R.string.enable_notification_service_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, started().getAction());
        assertTrue(switchOn());
        // Two more clicks inside the 30 s window end with the full guide on top, the switch off
        // and no further activity started.
        click(R.id.switchHeader);
        click(R.id.switchHeader);
        assertTrue(shows(DialogTestSupport.top(), R.string.enable_notification_service_guide2));
        assertFalse(switchOn());
        assertNull(started());
        DialogTestSupport.top().dismiss();
        // The guide resets the clock: the next try gives the hint again.
        click(R.id.switchHeader);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, started().getAction());
    }

    @Test
    public void withoutToAsTheServiceStartsAndSwitchingOffStopsIt() {
        // With to_as false, the accessibility step is skipped and the click starts OverlayService
        // directly.
        PreferenceHelper.edit().putBoolean("first_open", false).putBoolean("to_as", false).commit();
        ShadowSettings.setCanDrawOverlays(true);
        launch();
        click(R.id.switchHeader);
        assertEquals(OverlayService.class.getName(), Shadows.shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The start is only recorded by the shadow, so the service is created here. A newly built
        // activity then shows the switch on.
        OverlayService service = Robolectric.setupService(OverlayService.class);
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(switchOn());
        // Switching off makes the service stop itself, which the shadow records as stopped by
        // self.
        click(R.id.switchHeader);
        assertFalse(switchOn());
        assertTrue(Shadows.shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void permissionPanelShowsEachStateAndOpensItsScreen() {
        launch();
        // iconExpand toggles the details panel, which starts out hidden.
        click(R.id.iconExpand);
        View panel = activity.findViewById(R.id.detailsPanel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Before any grant, the battery and service icons show their off drawables.
        // getCreatedFromResId tells which resource each drawable was built from.
        ImageView battery = activity.findViewById(R.id.iconBatterySaver);
        assertEquals(R.drawable.ic_battery_off, Shadows.shadowOf(battery.getDrawable()).getCreatedFromResId());
        ImageView service = activity.findViewById(R.id.iconServiceStatus);
        assertEquals(R.drawable.ic_service_off, Shadows.shadowOf(service.getDrawable()).getCreatedFromResId());
        // Without the storage permission, a click requests it with request code 1.
        click(R.id.iconStorage);
        assertEquals(1, Shadows.shadowOf(activity).getLastRequestedPermission().requestCode);

        // Every state the panel shows is now granted: battery optimisation ignored, OverlayService
        // among the enabled accessibility services, the highest_level preference, DeviceReceiver
        // as active admin, external storage and overlay drawing.
        PowerManager power = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        Shadows.shadowOf(power).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        info.setComponentName(new ComponentName(app, OverlayService.class));
        AccessibilityManager accessibility = (AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE);
        Shadows.shadowOf(accessibility).setEnabledAccessibilityServiceList(Collections.singletonList(info));
        PreferenceHelper.edit().putBoolean("highest_level", true).commit();
        DevicePolicyManager policy = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        Shadows.shadowOf(policy).setActiveAdmin(new ComponentName(app, DeviceReceiver.class));
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
        // onResume is called directly so the panel reads every state again. The table pairs each
        // icon with the drawable it must now show, and the device admin icon becomes the delete
        // drawable once admin is active.
        activity.onResume();
        int[][] states = {
                {R.id.iconPermission, R.drawable.ic_done}, {R.id.iconStorage, R.drawable.ic_storage_on},
                {R.id.iconServiceStatus, R.drawable.ic_service_on}, {R.id.iconOverlayFlag, R.drawable.ic_overlay_flag_on},
                {R.id.iconDeviceAdmin, R.drawable.ic_delete}, {R.id.iconAccessibilityService, R.drawable.ic_accessibility_on},
                {R.id.iconBatterySaver, R.drawable.ic_battery_on}};
        for (int[] state : states) {
            ImageView icon = activity.findViewById(state[0]);
            assertEquals(state[1], Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());
        }

        // Each icon's click starts the system screen for its setting, and three of them share the
        // accessibility settings action. The checks must stay in click order, because started()
        // takes one intent per click.
        Object[][] screens = {
                {R.id.iconPermission, Settings.ACTION_MANAGE_OVERLAY_PERMISSION},
                {R.id.iconServiceStatus, Settings.ACTION_ACCESSIBILITY_SETTINGS},
                {R.id.iconOverlayFlag, Settings.ACTION_ACCESSIBILITY_SETTINGS},
                {R.id.iconDeviceAdmin, DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN},
                {R.id.iconAccessibilityService, Settings.ACTION_ACCESSIBILITY_SETTINGS},
                {R.id.iconSettings, Settings.ACTION_MANAGE_WRITE_SETTINGS},
                {R.id.iconBatterySaver, Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS},
                {R.id.iconAppDetail, Settings.ACTION_APPLICATION_DETAILS_SETTINGS}};
        for (Object[] screen : screens) {
            click((Integer) screen[0]);
            assertEquals(screen[1], started().getAction());
        }

        click(R.id.iconExpand);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void helpIconsAndTheUserGuideOpenInfoDialogs() {
        launch();
        int[][] helps = {
                {R.id.helpOverlayPermission, R.string.overlay_permission_description},
                {R.id.helpStorage, R.string.storage_description}, {R.id.iconUserGuide, R.string.user_guide},
                {R.id.helpSettings, R.string.settings_description}, {R.id.helpOverlayFlag, R.string.overlay_flag_description},
                {R.id.helpDeviceAdmin, R.string.device_admin_description},
                {R.id.helpNotificationListener, R.string.notification_listener_description},
                {R.id.helpAppDetail, R.string.app_detail_description}, {R.id.helpBattery, R.string.battery_description}};
        // Each help icon, and the user guide icon, opens a dialog containing its text. The
        // positive button is pressed before the next click, so top() returns the new dialog.
        for (int[] help : helps) {
            click(help[0]);
            AlertDialogBuilder dialog = DialogTestSupport.top();
            assertTrue(shows(dialog, help[1]));
            dialog.positiveButton.performClick();
        }
    }
}
