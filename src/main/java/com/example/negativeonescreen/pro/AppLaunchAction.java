/*
 * Handles the option chosen for an activity picked in an AppListScreen. Option 0 starts the item's
 * activity by its package and activity name, and any other option passes the item to the screen's
 * listener if one is set.
 */
package com.example.negativeonescreen.pro;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

/**
 * The actions of array activity_pick_options for an activity picked in an AppListScreen: 0 opens
 * the activity, 1 hands it to the screen's listener.
 */
public final class AppLaunchAction implements ItemClickListener {
    final AppListScreen screen;
    final LaunchItem item;
    final View view;

    public AppLaunchAction(AppListScreen screen, LaunchItem item, View view) {
        this.screen = screen;
        this.item = item;
        this.view = view;
    }

    @Override
    public void onClick(int which) {
        if (which == 0) {
            // The intent is explicit, built from the item's package and activity name. When
            // launchIntent returns false, a not-found toast is shown instead.
            if (!UiUtils.launchIntent(view, new Intent().setComponent(new ComponentName(item.packageName, item.activityName)), false)) {
                ToastHelper.getInstance().showToast(R.string.ERROR_ACTIVITY_NOT_FOUND);
            }
        } else if (screen.listener != null) {
            screen.listener.onAppPicked(item);
        }
    }
}
