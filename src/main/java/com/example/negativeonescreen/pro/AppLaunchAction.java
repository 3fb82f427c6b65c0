package com.example.negativeonescreen.pro;

import android.view.View;

/**
 * TODO(pickers): what to do with an activity picked in an AppListScreen.
 */
public final class AppLaunchAction implements ItemClickListener {
    public AppLaunchAction(AppListScreen screen, LaunchItem item, View view) {
    }

    @Override
    public void onClick(int which) {
    }
}
