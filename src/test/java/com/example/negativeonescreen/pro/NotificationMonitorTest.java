/*
 * Exercises NotificationMonitor, built around an OverlayService that Robolectric sets up, by
 * feeding it notification accessibility events made by event(). Tests set the monitor's fields
 * directly or through preferences, then check the clipboard, toasts, started activities, the
 * shared NotificationCenter's side message view, and the files SetStore and ScenarioStore write to
 * the workspace. The side message tests move the main looper's clock forward with idle() to step
 * through the show, click, swipe and timeout animations. Two tests check that preference keys turn
 * nothing on until activation, either nosActivated or a valid sign, is in place.
 */
package com.example.negativeonescreen.pro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.example.xf.negativeonescreen.pro.OverlayService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class NotificationMonitorTest {
    private OverlayService service;
    private NotificationMonitor monitor;
    /**
     * NotificationCenter is a singleton, so its sideMessageView is the one the monitor fills and
     * clears across events.
     */
    private final NotificationCenter center = NotificationCenter.getInstance();

    @Before
    public void setUp() {
        service = Robolectric.setupService(OverlayService.class);
        monitor = new NotificationMonitor(service);
    }

    /**
     * Builds a notification-state event from package com.chat that carries a Notification with the
     * given title and text; a non-null action adds a content intent starting an activity with that
     * action, and null leaves the notification without one.
     */
    private AccessibilityEvent event(CharSequence title, CharSequence text, String action) {
        Notification.Builder builder = new Notification.Builder(service, "n").setContentTitle(title).setContentText(text);
        if (action != null) {
            // The intent's action is what startedActivity() later reads back to tell which
            // notification was sent.
            builder.setContentIntent(PendingIntent.getActivity(service, 0, new Intent(action), PendingIntent.FLAG_IMMUTABLE));
        }
        Notification notification = builder.build();
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
        event.setPackageName("com.chat");
        event.setParcelableData(notification);
        return event;
    }

    /**
     * Pops the next recorded activity start, so each start is seen once and null means nothing new
     * was started.
     */
    private static Intent startedActivity() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void idle(long ms) {
        // Moves the main looper clock forward by ms, running timers and animation frames that fall
        // due in that span.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Turns reminders on with the given way; an empty whitelist becomes null, and the keyword test
     * shows that null lets every package through.
     */
    private void remind(String way, String... whitelist) {
        monitor.remindEnabled = true;
        monitor.remindWay = way;
        monitor.whitelist = whitelist.length == 0 ? null : new HashSet<>(Arrays.asList(whitelist));
    }

    @Test
    public void verificationCodeIsCopied() {
        // Reminders stay off here, so the only effects are the clipboard and the toast.
        monitor.autoCopyVerifyCode = true;
        // The code AB12CD is taken out of the body text and set as the first item of the primary
        // clip.
        monitor.onNotificationEvent(event("Bank", "您的验证码是 AB12CD，请勿泄露", "open"));
        ClipboardManager clipboard = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("AB12CD", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制验证码: AB12CD", ShadowToast.getTextOfLatestToast());
        // Reminders are off: no side message.
        assertNull(center.sideMessageView);
        // An event with no title, text or ticker is not counted.
        monitor.onNotificationEvent(event(null, null, "open"));
        // The count of 1 comes from the first event alone.
        assertEquals(1, monitor.notificationCount);
    }

    @Test
    public void reminderAsToastOnlyForWhitelistedPackages() {
        // com.chat is not on this whitelist, so no toast appears at all.
        remind("toast", "com.other");
        monitor.onNotificationEvent(event("Tom", "hello", "open"));
        assertEquals(0, ShadowToast.shownToastCount());
        remind("toast", "com.chat");
        monitor.onNotificationEvent(event("Tom", "hello", "open"));
        // The toast joins title and text with a newline.
        assertEquals("Tom\nhello", ShadowToast.getTextOfLatestToast());
        assertNull(center.sideMessageView);
        // Styled text is read too.
        SpannableString bold = new SpannableString("Ann");
        bold.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, 0);
        // Spanned title and text are read as plain strings, so the bold span leaves the toast text
        // unchanged.
        monitor.onNotificationEvent(event(bold, bold, "open"));
        assertEquals("Ann\nAnn", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keywordSendsTheContentIntent() {
        remind("toast");
        monitor.jumpKeywords = new String[]{"meeting", "lunch"};
        // The text contains "lunch", one of the keywords, so the content intent is sent and its
        // activity starts with action lunch.
        monitor.onNotificationEvent(event("Boss", "lunch at noon", "lunch"));
        assertEquals("lunch", startedActivity().getAction());
        monitor.onNotificationEvent(event("Boss", "see you", "other"));
        assertNull(startedActivity());
        // Without a content intent the error shows and the reminder still follows.
        monitor.onNotificationEvent(event("Boss", "meeting now", null));
        // Four toasts: one reminder each for the first two events, then for the third the
        // missing-intent error followed by its reminder.
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals("Boss\nmeeting now", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sideMessageSlidesInAndClickSendsTheIntent() {
        remind("side_message");
        monitor.onNotificationEvent(event("Tom", "hello", "open"));
        // The side message view is created on the first event and held by the center.
        SideMessageView view = center.sideMessageView;
        View message = view.getChildAt(0);
        // The message starts fully transparent and slides in; after 400 ms it has alpha 1 and
        // translation 0.
        assertEquals(0f, message.getAlpha(), 0f);
        idle(400);
        assertTrue(view.isAttachedToWindow());
        assertEquals(1f, message.getAlpha(), 0f);
        assertEquals(0f, message.getTranslationX(), 0f);
        // A click sends the content intent and then starts the removal; 400 ms later the view is
        // empty, detached from the window and released by the center.
        message.performClick();
        assertEquals("open", startedActivity().getAction());
        idle(400);
        assertEquals(0, view.getChildCount());
        assertFalse(view.isAttachedToWindow());
        assertNull(center.sideMessageView);
    }

    @Test
    public void sideMessageLeavesAfterItsDuration() {
        remind("side_message");
        // 40 characters: 40 * 150 = 6000 ms.
        monitor.onNotificationEvent(event("Tom", "0123456789012345678901234567890123", "open"));
        SideMessageView view = center.sideMessageView;
        // At 6000 ms the message is still shown; 900 ms more covers its exit, after which the view
        // is empty and the center holds none.
        idle(6000);
        assertEquals(1, view.getChildCount());
        idle(900);
        assertEquals(0, view.getChildCount());
        assertNull(center.sideMessageView);
    }

    @Test
    public void sideMessageCanBeSwipedAway() {
        remind("side_message");
        monitor.onNotificationEvent(event("Tom", "hello", "open"));
        SideMessageView view = center.sideMessageView;
        View message = view.getChildAt(0);
        idle(400);
        // All events share one timestamp; the move to 280 is small, and the jump to -2000 carries
        // the message far off to the left before release.
        long t = SystemClock.uptimeMillis();
        message.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        message.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 280, 100, 0));
        message.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, -2000, 100, 0));
        message.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, -2000, 100, 0));
        idle(400);
        // After the release and 400 ms the message is gone.
        assertEquals(0, view.getChildCount());
        // A swipe is no click.
        assertNull(startedActivity());
        assertNull(center.sideMessageView);
    }

    @Test
    public void listsAndRulesAreSavedInTheWorkspace() throws Exception {
        // saveSet writes a file named after the key under the workspace's set folder, and a fresh
        // SetStore reads the same set back.
        SetStore store = new SetStore();
        Set<String> set = new HashSet<>(Arrays.asList("com.a", "com.b"));
        assertTrue(store.saveSet("nos_blacklist", set));
        assertEquals(set, new SetStore().loadSet("nos_blacklist"));
        File file = new File(UiUtils.getWorkspacePath() + "/set/nos_blacklist");
        // Saving an empty set deletes the file instead of writing an empty one, and loading a
        // missing file gives null rather than an empty set.
        assertTrue(store.saveSet("nos_blacklist", new HashSet<String>()));
        assertFalse(file.exists());
        assertNull(store.loadSet("nos_blacklist"));

        Map<String, ArrayList<MinuteSecondPair>> rules = new HashMap<>();
        // The game rule holds two pairs, which performActions applies below; com.mute has an empty
        // list that must survive the round trip.
        rules.put("com.game", new ArrayList<>(Arrays.asList(new MinuteSecondPair(0, 3), new MinuteSecondPair(1, 40))));
        rules.put("com.mute", new ArrayList<MinuteSecondPair>());
        assertTrue(new ScenarioStore().saveScenarios(rules));
        // A bad line is skipped and the others load.
        Path path = Paths.get(UiUtils.getWorkspacePath(), "scenario_mode", "scenario_mode");
        // Puts a com.bad line with a single number in front of the saved lines; the loaded keys
        // must still equal the saved ones, so com.bad is dropped.
        Files.write(path, ("com.bad,0\n" + new String(Files.readAllBytes(path))).getBytes());
        Map<String, ArrayList<MinuteSecondPair>> loaded = new ScenarioStore().loadScenarios();
        assertEquals(rules.keySet(), loaded.keySet());
        assertEquals(0, loaded.get("com.mute").size());
        // Pair (0, 3) sets the music volume to 3 and pair (1, 40) sets screen brightness to 40, as
        // the next two checks show.
        monitor.performActions(loaded.get("com.game"));
        AudioManager audio = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(40, Settings.System.getInt(service.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        // An empty rule map saves successfully, and loading then gives null rather than an empty
        // map.
        assertTrue(new ScenarioStore().saveScenarios(new HashMap<String, ArrayList<MinuteSecondPair>>()));
        assertNull(new ScenarioStore().loadScenarios());
    }

    @Test
    public void withoutAValidSignNoPreferenceTurnsAHelperOn() {
        // The blacklist set and a scenario rule exist on disk and every switch is on, but the sign
        // is a forged value, so activation must fail.
        new SetStore().saveSet("nos_blacklist", new HashSet<>(Arrays.asList("com.a")));
        new ScenarioStore().saveScenarios(new HashMap<>(Map.of("com.a", new ArrayList<MinuteSecondPair>())));
        PreferenceHelper.edit().putBoolean("notification_remind", true).putBoolean("auto_copy_verify_code", true)
                .putBoolean("scenario_mode", true).putString("nos_count", "MTIz").putString("sign", "forged").commit();
        // loadNosState checks the stored sign; each key's change is then passed to the service the
        // way the preference listener would pass it.
        new SettingsLoader(service).loadNosState();
        monitor = service.notificationMonitor;
        for (String key : new String[]{"notification_remind", "auto_copy_verify_code", "scenario_mode", "nos_blacklist"}) {
            service.onSharedPreferenceChanged(PreferenceHelper.getPreferences(), key);
        }
        // Nothing turned on, and neither the scenario rules nor the blacklist were loaded, even
        // though their files exist.
        assertFalse(monitor.remindEnabled || monitor.autoCopyVerifyCode);
        assertNull(monitor.scenarioRules);
        assertNull(monitor.blacklist);
    }

    @Test
    public void preferencesReloadTheHelpersBehindTheCheck() {
        // Activation is set directly so the sign check does not block the reload.
        service.nosActivated = true;
        new SetStore().saveSet("notification_whitelist", new HashSet<>(Arrays.asList("com.chat")));
        PreferenceHelper.edit().putBoolean("notification_remind", true).putString("remind_way", "toast")
                .putBoolean("notification_auto_jump", true).putString("jump_keywords", "a,b").commit();
        // One key change reloads the whole reminder group: the whitelist from the set store, the
        // remind way, and the jump keywords split at commas, "a,b" giving {"a", "b"}.
        monitor.onPreferenceChanged(PreferenceHelper.getPreferences(), "notification_remind");
        assertTrue(monitor.remindEnabled);
        assertEquals(new HashSet<>(Arrays.asList("com.chat")), monitor.whitelist);
        assertEquals("toast", monitor.remindWay);
        assertArrayEquals(new String[]{"a", "b"}, monitor.jumpKeywords);
        PreferenceHelper.edit().putBoolean("notification_remind", false).commit();
        monitor.onPreferenceChanged(PreferenceHelper.getPreferences(), "notification_remind");
        // Switching reminders off resets the whitelist and keywords to null, not to empty values.
        assertFalse(monitor.remindEnabled);
        assertNull(monitor.whitelist);
        assertNull(monitor.jumpKeywords);
    }
}
