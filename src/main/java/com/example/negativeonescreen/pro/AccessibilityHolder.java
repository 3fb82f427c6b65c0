/*
 * Runs the overlay side of the accessibility service. onCreate builds the shared Workspace, points
 * its settings back at this service, has SettingsLoader prepare the trigger views and then adds
 * them as windows; onDestroy takes these steps apart in reverse. A trigger gesture reaches
 * performAction, which opens the panel through expand, and collapse removes the panel window and
 * saves a changed workspace. The display switches share one overlay built by updateFlagWindow,
 * preference changes rebuild the triggers or reload icons, and accessibility events feed the
 * NotificationMonitor and hide the triggers while a listed app is in front.
 */
package com.example.negativeonescreen.pro;

import android.app.Notification;
import android.app.admin.DevicePolicyManager;
import android.appwidget.AppWidgetHost;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;

import com.example.xf.negativeonescreen.pro.receiver.DeviceReceiver;

/**
 * The service's state and the panel-wide switches items reach through IconHost.getSettings(). It
 * shows the trigger strips or the ball as overlay windows, and the panel of the Workspace's pages
 * in a third one while it is open.
 */
public abstract class AccessibilityHolder extends BaseAccessibilityService
        implements SharedPreferences.OnSharedPreferenceChangeListener, View.OnKeyListener {
    /**
     * Static, so one workspace is shared through the class; each onCreate replaces it, and
     * onDestroy saves it.
     */
    public static Workspace screen;
    public NotificationMonitor notificationMonitor;
    /**
     * Any of the three trigger views may be null; addTriggers, removeTriggers and the visibility
     * loop all skip null ones.
     */
    public TriggerView triggerView;
    public TriggerView rightTriggerView;
    public SuspensionBallView suspensionBall;
    /**
     * True while the panel is open from the right: the pages then run from right to left.
     */
    public boolean reversed;
    /**
     * Set by SettingsLoader.loadNosState when the activation sign is valid.
     */
    public boolean nosActivated;
    public SettingsLoader settingsLoader;
    public WindowManager windowManager;
    /**
     * The open panel's window and its pages; both null while the panel is closed.
     */
    public FrameLayout panelView;
    public PageContainer pageContainer;
    /**
     * Kept so setFullscreen can change the flag of the open panel's window in place.
     */
    private WindowManager.LayoutParams panelParams;
    /**
     * The single overlay of updateFlagWindow; it is null while every switch is off.
     */
    private View flagView;
    /**
     * Each setter stores its value and rebuilds the flag window; keepLandscape and keepPortrait
     * are never both true, because setting one clears the other.
     */
    private boolean keepScreenOn;
    private boolean eyeProtection;
    /**
     * Applies only to the panel window, read on each expand and by setFullscreen.
     */
    private boolean fullscreen;
    private boolean keepLandscape;
    private boolean keepPortrait;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        screen = new Workspace();
        // AdapterHost reads nosActivated and reversed through this back reference.
        screen.settings = this;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        settingsLoader = new SettingsLoader(this);
        settingsLoader.setupTrigger();
        settingsLoader.loadNosState();
        // The pack may have changed while the service was off.
        onSharedPreferenceChanged(PreferenceHelper.getPreferences(), "nos_iconpack");
        screen.load();
        addTriggers();
        // Registered only once the triggers are in their windows, because a trigger key change
        // removes them from the window manager and adds them again.
        PreferenceHelper.getPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDestroy() {
        // Unregistered first, so no preference change rebuilds the triggers while they are being
        // taken down.
        PreferenceHelper.getPreferences().unregisterOnSharedPreferenceChangeListener(this);
        // An open panel is closed first, so its pages get onClose and a dirty workspace is saved
        // by collapse.
        collapse();
        removeTriggers();
        // Clearing the four switches makes updateFlagWindow remove its overlay; fullscreen is left
        // as it is because it only affects the panel, which is already gone.
        keepScreenOn = eyeProtection = keepLandscape = keepPortrait = false;
        updateFlagWindow();
        // Saved whether or not collapse already saved it.
        screen.save();
        instance = null;
        super.onDestroy();
    }

    /**
     * Each trigger view that exists gets its own overlay window; the two strips bring their own
     * params, while the ball makes new ones on every call.
     */
    private void addTriggers() {
        if (triggerView != null) {
            windowManager.addView(triggerView, triggerView.params);
        }
        if (rightTriggerView != null) {
            windowManager.addView(rightTriggerView, rightTriggerView.params);
        }
        if (suspensionBall != null) {
            windowManager.addView(suspensionBall, suspensionBall.createLayoutParams());
        }
    }

    /**
     * Removes the same non-null views that addTriggers added, so the two calls must stay paired.
     */
    private void removeTriggers() {
        View[] views = {triggerView, rightTriggerView, suspensionBall};
        for (View view : views) {
            if (view != null) {
                windowManager.removeView(view);
            }
        }
    }

    /**
     * Opens the panel; fromRight lays the pages out from the right edge in reverse order.
     */
    public void expand(boolean fromRight) {
        // A second open request while the panel shows is ignored.
        if (panelView != null) {
            return;
        }
        reversed = fromRight;
        panelView = new FrameLayout(this);
        // Focusable in touch mode and given focus once it is added, so the back key reaches onKey.
        panelView.setFocusableInTouchMode(true);
        panelView.setOnKeyListener(this);
        // A new container is made on each open; the page layouts come from their PopupContainers.
        pageContainer = new PageContainer(this);
        pageContainer.reversed = fromRight;
        pageContainer.setAnimation(SettingsLoader.createAnimation());
        // Pages are added in the order of workspace.items, and each is told onShow;
        // PageContainer.reversed decides the order on screen.
        for (PopupContainer page : screen.items) {
            pageContainer.addView(page.getLayout(pageContainer));
            page.onShow();
        }
        panelView.addView(pageContainer);
        // A full-screen window without FLAG_NOT_FOCUSABLE, so it takes key input, which the back
        // handling needs.
        panelParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, UiUtils.getWindowType(),
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        if (fullscreen) {
            panelParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        windowManager.addView(panelView, panelParams);
        panelView.requestFocus();
        // Position 0 is the empty place beside the edge, so the first page slides in.
        pageContainer.scrollToPage(1, true);
    }

    /**
     * Closes the panel: the items get onClose, and a changed workspace is saved.
     */
    public void collapse() {
        // Does nothing when no panel is open, so onDestroy and onAppLaunched may call it at any
        // time.
        if (panelView == null) {
            return;
        }
        // Edit mode is switched off, so the next panel opens out of it.
        screen.setEditMode(false);
        for (PopupContainer page : screen.items) {
            page.onItemDismiss();
            page.onClose();
        }
        // The window goes first; then scrolling stops and the pages are detached, so every layout
        // has no parent when the next expand adds it again.
        windowManager.removeView(panelView);
        pageContainer.stopScroll();
        // The pages' layouts are kept by their containers and go into the next panel.
        pageContainer.removeAllViews();
        pageContainer = null;
        panelView = null;
        screen.stopListening();
        // Only a changed workspace is written here.
        if (screen.dirty) {
            screen.save();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Back on release closes the panel. Back on press returns true too, so neither half of the
        // back key passes on, while every other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            collapse();
            return true;
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Runs a gesture action by its value in gesture_values; "none" and unknown names do nothing.
     */
    public final void performAction(String action) {
        // A null action does nothing, the same as "none" or an unknown name.
        if (action == null) {
            return;
        }
        switch (action) {
            case "back":
                performGlobalAction(GLOBAL_ACTION_BACK);
                break;
            case "home":
                performGlobalAction(GLOBAL_ACTION_HOME);
                break;
            case "recents":
                performGlobalAction(GLOBAL_ACTION_RECENTS);
                break;
            case "notification":
                performGlobalAction(GLOBAL_ACTION_NOTIFICATIONS);
                break;
            // The left entry opens with pages laid out from the left (fromRight false), the right
            // entry from the right edge.
            case "left_open_nos":
                expand(false);
                break;
            case "right_open_nos":
                expand(true);
                break;
            default:
                break;
        }
    }

    /**
     * Locks at once while DeviceReceiver is an active device admin; otherwise asks to make it one.
     */
    public void lockScreen() {
        DeviceAdminHelper admin = new DeviceAdminHelper(this);
        if (admin.isActivated()) {
            admin.devicePolicyManager.lockNow();
            return;
        }
        // Opens the system screen that asks the user to make DeviceReceiver an admin;
        // FLAG_ACTIVITY_NEW_TASK is needed because a service has no task of its own to start an
        // activity in.
        startActivity(new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
                .putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, new ComponentName(this, DeviceReceiver.class))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * The action is a global action id: 7 toggles split screen, 9 takes a screenshot.
     */
    public void sendAction(int action) {
        performGlobalAction(action);
    }

    public void onAppLaunched() {
        collapse();
    }

    public void onActionBarClick() {
        screen.setEditMode(!screen.isEditMode());
    }

    public AppWidgetHost getAppWidgetHost() {
        return screen.getAppWidgetHost();
    }

    public void setEyeProtection(boolean on) {
        eyeProtection = on;
        updateFlagWindow();
    }

    public boolean isEyeProtection() {
        return eyeProtection;
    }

    public void setFullscreen(boolean on) {
        fullscreen = on;
        // The value is stored for the next expand; an open panel is updated at once by setting or
        // clearing only FLAG_FULLSCREEN in its kept params.
        if (panelView != null) {
            if (on) {
                panelParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            } else {
                panelParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            }
            windowManager.updateViewLayout(panelView, panelParams);
        }
    }

    public boolean isFullscreenMode() {
        return fullscreen;
    }

    public void setKeepLandscape(boolean on) {
        keepLandscape = on;
        // The &= !on clears portrait only when landscape is turned on: on = true gives
        // keepPortrait & false = false, while turning landscape off leaves portrait as it was.
        keepPortrait &= !on;
        updateFlagWindow();
    }

    public boolean isKeepLandscape() {
        return keepLandscape;
    }

    public void setKeepPortrait(boolean on) {
        keepPortrait = on;
        // Mirrors setKeepLandscape: turning portrait on clears landscape, and turning it off
        // leaves landscape as it was.
        keepLandscape &= !on;
        updateFlagWindow();
    }

    public boolean isKeepPortrait() {
        return keepPortrait;
    }

    public void setKeepScreenOn(boolean on) {
        keepScreenOn = on;
        updateFlagWindow();
    }

    public boolean isKeepScreenOn() {
        return keepScreenOn;
    }

    /**
     * One untouchable overlay carries the switches: it keeps the screen on, fixes the orientation,
     * and covers the screen with a warm tint for eye protection. It is gone while all are off.
     */
    private void updateFlagWindow() {
        if (!keepScreenOn && !eyeProtection && !keepLandscape && !keepPortrait) {
            if (flagView != null) {
                windowManager.removeView(flagView);
                flagView = null;
            }
            return;
        }
        // Only eye protection needs a window that covers the screen; for the other switches a 1x1
        // pixel window is enough to carry the screen-on flag and the orientation.
        int size = eyeProtection ? ViewGroup.LayoutParams.MATCH_PARENT : 1;
        // NOT_FOCUSABLE and NOT_TOUCHABLE let keys and touches pass through to whatever lies below
        // the overlay.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(size, size, UiUtils.getWindowType(),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | (keepScreenOn ? WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON : 0),
                PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        // The SENSOR variants fix landscape or portrait but still follow the device's rotation
        // within it; with both switches off the orientation is left to the app in front.
        lp.screenOrientation = keepLandscape ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : keepPortrait ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        // The view is added once and afterwards only laid out again with fresh params, so changing
        // switches never adds a second overlay.
        if (flagView == null) {
            flagView = new View(this);
            flagView.setBackgroundColor(eyeProtection ? 0x40FF9800 : 0);
            windowManager.addView(flagView, lp);
        } else {
            flagView.setBackgroundColor(eyeProtection ? 0x40FF9800 : 0);
            windowManager.updateViewLayout(flagView, lp);
        }
    }

    /**
     * Notification keys go to the monitor only while the activation sign is valid; trigger keys
     * rebuild the trigger windows. The panel reads its animation each time it opens.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // A null key, which SharedPreferences can send after clear(), is ignored.
        if (key == null) {
            return;
        }
        // When the monitor reports the key as handled, nothing else runs for it.
        if (nosActivated && notificationMonitor.onPreferenceChanged(prefs, key)) {
            return;
        }
        if (key.equals("nos_iconpack")) {
            IconLoader.getInstance().setIconPack(prefs.getString(key, null));
            // Pages are built once: their items load their icons again for the next open.
            for (PopupContainer page : screen.items) {
                // Only pages whose layout has been built and that hold a list are refreshed; every
                // list entry is treated as a PopupItem.
                if (page.screenLayout != null && page.list != null) {
                    for (Object item : page.list) {
                        ((PopupItem) item).updateView();
                    }
                }
            }
        }
        // Trigger, touch, window-level and ball keys rebuild every trigger window: remove them,
        // let setupTrigger make them again, and add them back. For example, a key "sb_a" rebuilds
        // the windows and "sb_v_a" does not.
        if (key.startsWith("trigger_") || key.startsWith("touch_") || key.equals("highest_level")
                || (key.startsWith("sb_") && !key.startsWith("sb_v_"))) {
            removeTriggers();
            settingsLoader.setupTrigger();
            addTriggers();
        }
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // Toasts arrive as the same event type without a Notification.
        if (event.getEventType() == AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED
                && event.getParcelableData() instanceof Notification) {
            notificationMonitor.onNotificationEvent(event);
        } else if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED && event.getPackageName() != null) {
            String packageName = event.getPackageName().toString();
            // Scenario rules are named after the app they apply to, and run when it comes to the
            // front.
            if (notificationMonitor.scenarioRules != null) {
                notificationMonitor.performActions(notificationMonitor.scenarioRules.get(packageName));
            }
            // The triggers are hidden while an app of nos_blacklist is in front.
            int visibility = notificationMonitor.blacklist != null && notificationMonitor.blacklist.contains(packageName)
                    ? View.GONE : View.VISIBLE;
            for (View view : new View[]{triggerView, rightTriggerView, suspensionBall}) {
                if (view != null) {
                    view.setVisibility(visibility);
                }
            }
        }
    }

    @Override
    public void onInterrupt() {
    }
}
