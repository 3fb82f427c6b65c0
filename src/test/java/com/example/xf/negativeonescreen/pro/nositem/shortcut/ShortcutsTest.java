/*
 * Checks each shortcut icon by adding it, clicking its content view, and reading what the click
 * caused. The evidence is the stream volume and dispatched media keys from the AudioManager
 * shadow, the intent returned by next, whether the panel collapsed, the toast shown, or the global
 * actions the accessibility service performed. Launching shortcuts collapse the panel on success.
 * They show the operation-failed toast when their intent is malformed or, after
 * checkActivities(true), when no activity resolves it.
 */
package com.example.xf.negativeonescreen.pro.nositem.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.example.negativeonescreen.pro.IconItem;
import com.example.negativeonescreen.pro.R;
import com.example.xf.negativeonescreen.pro.nositem.ItemTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * Each shortcut does its action, or shows its toast when it cannot.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutsTest extends ItemTestBase {
    /**
     * Adds the item again on every click, so an item reused across clicks is re-added each time.
     */
    private void click(IconItem item) {
        content(add(item)).performClick();
    }

    @Test
    public void mediaAndVolumeKeys() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Music volume starts at 5, so one step up reads 6 and one step down returns to 5.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        click(new AddVolumn());
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        click(new ReduceVolumn());
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        click(new LastOne());
        click(new NextOne());
        click(new PlayAndPause());
        List<KeyEvent> keys = shadowOf(audio).getDispatchedMediaKeyEvents();
        int[] codes = {KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE};
        // Three keys each dispatch a down and then an up event, six in all: for i = 3, codes[3 /
        // 2] is the next key and 3 % 2 = 1 is ACTION_UP.
        for (int i = 0; i < 6; i++) {
            assertEquals(codes[i / 2], keys.get(i).getKeyCode());
            assertEquals(i % 2, keys.get(i).getAction()); // down, then up
        }
        // Volume and media keys leave the panel open.
        assertFalse(collapsed());
    }

    @Test
    public void launchesOrErrorToasts() {
        Alipay alipay = new Alipay();
        alipay.data = "alipays://scan";
        SystemShortcut shortcut = new SystemShortcut();
        // A malformed intent URI cannot be parsed, so the click shows the failed toast instead of
        // launching.
        shortcut.data = "#Intent;bad";
        click(shortcut);
        assertToast(R.string.toast_operation_failed);
        // toUri(0) gives a string that the shortcut turns back into an intent naming this
        // component.
        shortcut.data = new Intent(Intent.ACTION_VIEW).setClassName("com.example.mail", "com.example.mail.Compose").toUri(0);
        IconItem[] items = {alipay, shortcut, new WechatScan(), new VoiceAssist()};
        Intent[] started = new Intent[items.length];
        for (int i = 0; i < items.length; i++) {
            click(items[i]);
            started[i] = next();
            // Every launcher collapses the panel after starting its activity.
            assertTrue(collapsed());
        }
        assertEquals("alipays://scan", started[0].getDataString());
        assertEquals("com.example.mail.Compose", started[1].getComponent().getClassName());
        assertEquals("com.tencent.mm", started[2].getPackage());
        // Besides the package, the scan launch carries this boolean extra set to true.
        assertTrue(started[2].getBooleanExtra("LauncherUI.From.Scaner.Shortcut", false));
        assertEquals(Intent.ACTION_VOICE_COMMAND, started[3].getAction());
        // From here no activity resolves, so each launch fails and shows the failed toast.
        shadowOf(app).checkActivities(true);
        for (int i = 0; i < items.length; i++) {
            click(items[i]);
            assertToast(R.string.toast_operation_failed);
        }
    }

    @Test
    public void rootAppSystemScreenshotAndSplitScreen() {
        RootApp root = new RootApp();
        root.command = "reboot";
        click(root);
        // Without root the command does not run, and the root toast shows.
        assertToast(R.string.toast_root_permission_is_required);
        click(new SystemScreenshot());
        // Screenshot requires overlay permission, which is not granted here.
        assertToast(R.string.toast_overlay_permission_is_required);
        click(new SplitScreen());
        // Split screen goes through the accessibility service as a single global action, and the
        // panel stays open.
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_TOGGLE_SPLIT_SCREEN), shadowOf(service).getGlobalActionsPerformed());
        assertFalse(collapsed());
    }
}
