/*
 * Reacts to notification accessibility events and to settings changes. onPreferenceChanged copies
 * preference values into the public fields, and onNotificationEvent reads those fields to decide
 * whether to copy a verification code, open the notification automatically, and show it as a toast
 * or as a NotificationCenter card. performActions applies volume and brightness actions given as
 * MinuteSecondPair lists, using the accessibility holder for system services.
 */
package com.example.negativeonescreen.pro;

import android.app.Notification;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NotificationMonitor {

    public boolean remindEnabled;//提醒功能总开关
    /**
     * Packages allowed to trigger reminders; null lets every package through. It is loaded only
     * while remindEnabled is true.
     */
    public Set<String> whitelist;
    /**
     * The value toast selects a toast; any other value selects a NotificationCenter card. When
     * read it defaults to side_message.
     */
    public String remindWay;
    /**
     * Keywords from a comma-separated preference; a notification containing any of them has its
     * content intent sent.
     */
    public String[] jumpKeywords;
    public boolean autoCopyVerifyCode;
    public Set<String> blacklist;

    public Map<String, ArrayList<MinuteSecondPair>> scenarioRules;
    public ArrayList<MinuteSecondPair> scenarioList;

    /**
     * Counts each notification that had a title, text or ticker, whether or not a reminder is
     * shown.
     */
    public int notificationCount;
    public int pendingCount;
    public CharSequence lastTicker;
    public AccessibilityHolder accessService;

    public NotificationMonitor(AccessibilityHolder accessService) {
        this.accessService = accessService;
    }

    public final void onNotificationEvent(AccessibilityEvent event) {
        // The event's parcelable data must be a Notification, since it is cast without a check.
        Notification notification = (Notification) event.getParcelableData();
        Bundle extras = notification.extras;
        // Read as CharSequence, since styled text is not stored as a String.
        String title = Objects.toString(extras.getCharSequence(Notification.EXTRA_TITLE), null);
        String text = Objects.toString(extras.getCharSequence(Notification.EXTRA_TEXT), null);
        CharSequence ticker = notification.tickerText;
        String content;

        // The title is joined with the text, or else with the ticker; without a title the text or
        // ticker is used alone. A notification with none of the three is ignored and not counted.
        if (!TextUtils.isEmpty(title)) {
            if (!TextUtils.isEmpty(text)) {
                content = title + "\n" + text;
            } else if (!TextUtils.isEmpty(ticker)) {
                content = title + "\n" + ticker;
            } else {
                content = title;
            }
        } else if (!TextUtils.isEmpty(text)) {
            content = text;
        } else if (!TextUtils.isEmpty(ticker)) {
            content = ticker.toString();
        } else {
            return;
        }

        notificationCount++;
        // Runs before the whitelist check, so codes are copied from every app. For content
        // "验证码：AB12" the lazy match skips to the first run of four or more digits or capitals and
        // copies AB12.
        if (autoCopyVerifyCode) {
            Matcher matcher = Pattern.compile("验证码.*?([0-9A-Z]{4,})").matcher(content);
            String code = matcher.find() ? matcher.group(1) : null;
            if (!TextUtils.isEmpty(code)) {
                ClipboardManager clipboard = (ClipboardManager) accessService.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("text", code));
                ToastHelper.getInstance().showToast("已复制验证码: " + code, 5000);
            }
        }

        CharSequence packageName = event.getPackageName();
        // With reminders off nothing further happens; a non-null whitelist also drops any package
        // it lacks.
        if (!remindEnabled || (whitelist != null && !whitelist.contains(packageName))) {
            return;
        }

        if (jumpKeywords != null) {
            for (int i = 0; i < jumpKeywords.length; i++) {
                if (content.contains(jumpKeywords[i])) {
                    try {
                        // Only the first matching keyword sends the intent; a failure is shown as
                        // an error toast.
                        notification.contentIntent.send();
                    } catch (Exception e) {
                        ToastHelper.getInstance().showError(e.getMessage());
                    }
                    break;
                }
            }
        }

        if ("toast".equals(remindWay)) {
            // Toast time is 150 ms per character, clamped to 4000 to 10000 ms: 20 characters give
            // 4000, 50 give 7500 and 100 give 10000.
            ToastHelper.getInstance().showToast(content, Math.max(4000, Math.min(10000, content.length() * 150)));
            return;
        }

        NotificationInfo notificationInfo = new NotificationInfo();

        notificationInfo.title = title;
        // The card's message prefers the ticker over the body text, while the toast uses the
        // combined content.
        notificationInfo.message = TextUtils.isEmpty(ticker) ? text : ticker.toString();
        notificationInfo.packageName = packageName == null ? null : packageName.toString();
        notificationInfo.largeIcon = notification.largeIcon;
        // Notification.getLargeIcon exists only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            notificationInfo.icon = notification.getLargeIcon();
        }
        notificationInfo.contentIntent = notification.contentIntent;

        // Card time has only a lower bound: 10 characters give 3000 ms and 40 give 6000.
        notificationInfo.duration = Math.max(3000, content.length() * 150);
        NotificationCenter.getInstance().show(notificationInfo);
    }

    public final void performActions(ArrayList<MinuteSecondPair> actions) {
        if (actions == null) {
            return;
        }
        // Actions run from last to first; minute selects the kind of action and second holds its
        // value. Any other minute value is ignored.
        for (int i = actions.size() - 1; i >= 0; i--) {
            MinuteSecondPair action = actions.get(i);
            switch (action.minute) {
                case 0:
                    AudioManager audioManager = (AudioManager) accessService.getSystemService(Context.AUDIO_SERVICE);
                    // Sets media volume directly to the given index, with no UI flags.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, action.second, 0);
                    break;
                case 1:
                    try {
                        ContentResolver resolver = accessService.getContentResolver();
                        // Writing system settings can throw without the needed permission; the
                        // error is printed and the remaining actions still run.
                        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, action.second);
                        resolver.notifyChange(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Returns true for the keys this monitor handles and false for any other key.
     */
    public final boolean onPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        switch (key) {
            case "notification_remind":
                // The flag is stored before the recursive calls because each dependent branch
                // reloads its value only while remindEnabled is true; turning it off clears all
                // three dependent fields.
                remindEnabled = sharedPreferences.getBoolean(key, false);
                if (!remindEnabled) {
                    whitelist = null;
                    remindWay = null;
                    jumpKeywords = null;
                } else {
                    onPreferenceChanged(sharedPreferences, "notification_whitelist");
                    onPreferenceChanged(sharedPreferences, "remind_way");
                    onPreferenceChanged(sharedPreferences, "notification_auto_jump");
                }
                return true;
            case "notification_whitelist":
                if (remindEnabled) {
                    whitelist = new SetStore().loadSet("notification_whitelist");
                }
                return true;
            case "remind_way":
                if (remindEnabled) {
                    remindWay = sharedPreferences.getString(key, "side_message");
                }
                return true;
            case "notification_auto_jump":
                if (remindEnabled) {
                    if (!sharedPreferences.getBoolean(key, false)) {
                        jumpKeywords = null;
                    } else {
                        // Keywords reload only while auto-jump is on; the jump_keywords case
                        // checks that flag again, so a direct keyword change is ignored while
                        // auto-jump is off.
                        onPreferenceChanged(sharedPreferences, "jump_keywords");
                    }
                }
                return true;
            case "jump_keywords":
                if (remindEnabled && sharedPreferences.getBoolean("notification_auto_jump", false)) {
                    String value = sharedPreferences.getString(key, null);
                    if (value != null) {
                        // A missing value keeps whatever keywords were loaded before.
                        jumpKeywords = value.split(",");
                    }
                }
                return true;
            case "auto_copy_verify_code":
                autoCopyVerifyCode = sharedPreferences.getBoolean(key, false);
                return true;
            case "scenario_mode":
                if (sharedPreferences.getBoolean(key, false)) {
                    scenarioRules = new ScenarioStore().loadScenarios();
                } else {
                    scenarioRules = null;
                }
                // Any change to scenario mode also clears scenarioList.
                scenarioList = null;
                return true;
            case "nos_blacklist":
                blacklist = new SetStore().loadSet("nos_blacklist");
                return true;
        }

        return false;
    }
}
