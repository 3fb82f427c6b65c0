/*
 * Toggles split-screen mode by asking the host settings to perform the matching accessibility
 * global action.
 */
package com.example.xf.negativeonescreen.pro.nositem.shortcut;

import android.accessibilityservice.AccessibilityService;
import android.view.View;
import android.widget.ImageView;

import com.example.negativeonescreen.pro.IconItem;
import com.example.negativeonescreen.pro.R;

public class SplitScreen extends IconItem {
    @Override
    public final void loadIcon(ImageView ivIcon) {
        ivIcon.setImageResource(R.drawable.ic_split_screen);
    }

    @Override
    public void onClick(View view) {
        // Unlike SystemScreenshot, this makes no API-level or accessibility-service check and does
        // not collapse the panel.
        getHost().getSettings().sendAction(AccessibilityService.GLOBAL_ACTION_TOGGLE_SPLIT_SCREEN);
    }
}
