package com.example.negativeonescreen.pro;

import android.appwidget.AppWidgetHost;
import android.view.accessibility.AccessibilityEvent;

/**
 * TODO(service): the service's state and the panel-wide switches items reach through
 * IconHost.getSettings().
 */
public abstract class AccessibilityHolder extends BaseAccessibilityService {
    public static Workspace screen;
    public NotificationMonitor notificationMonitor;
    public TriggerView triggerView;
    public TriggerView rightTriggerView;
    public SuspensionBallView suspensionBall;
    public boolean reversed;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        screen = new Workspace();
        screen.settings = this;
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    public void collapse() {
    }

    public void lockScreen() {
    }

    public void sendAction(int action) {
    }

    public void onAppLaunched() {
    }

    public void onActionBarClick() {
    }

    public AppWidgetHost getAppWidgetHost() {
        return null;
    }

    public void setEyeProtection(boolean on) {
    }

    public boolean isEyeProtection() {
        return false;
    }

    public void setFullscreen(boolean on) {
    }

    public boolean isFullscreenMode() {
        return false;
    }

    public void setKeepLandscape(boolean on) {
    }

    public boolean isKeepLandscape() {
        return false;
    }

    public void setKeepPortrait(boolean on) {
    }

    public boolean isKeepPortrait() {
        return false;
    }

    public void setKeepScreenOn(boolean on) {
    }

    public boolean isKeepScreenOn() {
        return false;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
