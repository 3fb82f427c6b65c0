/*
 * Drives each notification-panel toggle through ItemTestBase: a toggle is added with add and
 * clicked through its content view. The test then judges it by its icon alpha, by the intent next
 * returns, by whether the panel collapsed, or by the toast shown. Settings, ringer, Wi-Fi, camera,
 * device-policy and keyguard state are set up through the framework and Robolectric shadows before
 * a click and read back after it. Alpha 1 stands for on, and other values such as 0.6 for off.
 * Each toggle is clicked twice so that it ends where it started, and the final state checks prove
 * that both directions worked.
 */
package com.example.xf.negativeonescreen.pro.nositem.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.example.negativeonescreen.pro.R;
import com.example.negativeonescreen.pro.ToggleItem;
import com.example.xf.negativeonescreen.pro.nositem.ItemTestBase;
import com.example.xf.negativeonescreen.pro.receiver.DeviceReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each toggle reads its state into its icon and flips it, or opens the screen it names.
 */
@RunWith(RobolectricTestRunner.class)
public class TogglesTest extends ItemTestBase {
    /** Clicks the toggle and tells whether its icon then shows it on. */
    private boolean click(ToggleItem item) {
        content(item).performClick();
        // Any alpha other than exactly 1 counts as off, so the result is read only after the click
        // has updated the icon.
        return item.ivIcon.getAlpha() == 1f;
    }

    @Test
    public void withoutRootTheSettingsScreenOpensOrAToastShows() {
        // Airplane mode is set on before its tile is added, so the icon must read it as on when
        // checked below.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        ToggleItem[] items = {new AirplaneMode(), new GPS(), new NFC(), new Traffic(), new HotPoint()};
        // Targets line up with items by index; HotPoint's entry is null because the intent it
        // starts carries no action.
        String[] targets = {Settings.ACTION_WIRELESS_SETTINGS, Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                Settings.ACTION_NFC_SETTINGS, Settings.ACTION_DATA_ROAMING_SETTINGS, null};
        for (int i = 0; i < items.length; i++) {
            content(add(items[i])).performClick();
            assertEquals(targets[i], next().getAction());
            // Every one of these tiles collapses the panel after starting its screen.
            assertTrue(collapsed());
        }
        // Airplane mode reads as on; NFC, without an adapter, as off.
        assertEquals(1f, items[0].ivIcon.getAlpha(), 0);
        assertEquals(0.6f, items[2].ivIcon.getAlpha(), 0);
        // From here Robolectric refuses activities that nothing resolves, so starting fails and
        // each tile must fall back to the not-exists toast.
        shadowOf(app).checkActivities(true);
        for (ToggleItem item : items) {
            content(item).performClick();
            assertToast(R.string.msg_settings_not_exists);
        }
    }

    @Test
    public void systemSettingsAndRingerTogglesFlip() {
        // Brightness starts manual and rotation starts on; after each toggle is clicked on and
        // then off, these values must be back, which the checks at the end confirm.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        Silent silent = add(new Silent());
        // Without policy access the access screen opens.
        content(silent).performClick();
        // Silent needs notification policy access to change the ringer, so its first click only
        // opens the access screen.
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, next().getAction());
        // Granting access lets the later Silent clicks change the ringer mode.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
        ToggleItem[] items = {add(new AutoBrightness()), add(new DirectionLock()), add(silent), add(new Viberate())};
        for (ToggleItem item : items) {
            assertTrue(click(item));
            // The second click must turn the same toggle off again.
            assertFalse(click(item));
        }
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, -1));
        // Silent and Viberate both cycle back, leaving the ringer normal.
        assertEquals(AudioManager.RINGER_MODE_NORMAL, ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getRingerMode());
    }

    @Test
    public void wifiAndTorchSwitchTheirRadio() throws Exception {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts off so that one click must turn it on.
        wifi.setWifiEnabled(false);
        Wifi item = add(new Wifi());
        content(item).performClick();
        // Waits until the icon shows on before asserting, so the Wi-Fi state and icon are read
        // after the click has taken effect.
        idle(() -> item.ivIcon.getAlpha() == 1f);
        assertTrue(wifi.isWifiEnabled());
        assertEquals(1f, item.ivIcon.getAlpha(), 0);
        CameraManager camera = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // The torch needs a camera to exist; id "0" is the one whose torch mode is read back
        // below.
        shadowOf(camera).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        Torch torch = add(new Torch());
        assertTrue(click(torch));
        assertTrue(shadowOf(camera).getTorchMode("0"));
        assertFalse(click(torch));
        // Below Android 6 the tile lights the torch through the camera it keeps until it is off.
        int sdk = Build.VERSION.SDK_INT;
        // Reflection lowers SDK_INT to 22 to take the older path; the finally block restores it so
        // later tests run at the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            assertTrue(click(torch));
            assertFalse(click(torch));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void panelSwitchesFlipAndLockScreenLocks() {
        ToggleItem[] items = {new EyeProtectionMode(), new FullscreenMode(), new KeepLandscape(), new KeepPortrait(), new KeepScreenOn()};
        for (ToggleItem item : items) {
            // Each panel switch is added, clicked on, then clicked off.
            assertTrue(click(add(item)));
            assertFalse(click(item));
        }
        // Locking asks for the device admin until DeviceReceiver is one.
        LockScreen lock = new LockScreen();
        content(add(lock)).performClick();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, next().getAction());
        assertTrue(collapsed());
        DevicePolicyManager policy = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // Once DeviceReceiver is the active admin, the next click locks the keyguard and starts no
        // activity.
        shadowOf(policy).setActiveAdmin(new ComponentName(app, DeviceReceiver.class));
        content(lock).performClick();
        assertNull(next());
        assertTrue(((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked());
    }
}
