/*
 * Takes a system screenshot through an accessibility global action, in two steps. onClick checks
 * the API level and that OverlayService is enabled as an accessibility service, then sets
 * pendingScreenshot and collapses the panel. onClose sends the action afterwards, so the
 * screenshot is requested only after the panel has closed.
 */
package com.example.xf.negativeonescreen.pro.nositem.shortcut;

import android.accessibilityservice.AccessibilityService;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.example.negativeonescreen.pro.IconItem;
import com.example.xf.negativeonescreen.pro.OverlayService;
import com.example.negativeonescreen.pro.R;
import com.example.negativeonescreen.pro.SystemPermissions;
import com.example.negativeonescreen.pro.ToastHelper;

public class SystemScreenshot extends IconItem {
    /**
     * Set by a successful click and cleared before the screenshot action is sent, so each click sends the
     * action at most once.
     */
    private boolean pendingScreenshot;
    @Override
    public final void loadIcon(ImageView ivIcon) {
        ivIcon.setImageResource(R.drawable.ic_capture);
    }

    @Override
    public void onClick(View view) {
        // The take-screenshot global action needs API 28, so earlier versions only get a warning.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            ToastHelper.getInstance().showWarning(R.string.toast_only_available_on_api_28);
        } else if (!new SystemPermissions(view.getContext()).isAccessibilityServiceEnabled(OverlayService.class.getSimpleName())) {
            ToastHelper.getInstance().showWarning(R.string.toast_overlay_permission_is_required);
        } else {
            pendingScreenshot = true;
            getHost().getSettings().collapse();
        }
    }

    @Override
    public final void onClose() {
        // onClose also runs when the panel closes without a click; the flag is false then, so an
        // ordinary close takes no screenshot.
        if (pendingScreenshot) {
            pendingScreenshot = false;
            // Sent once the menu has closed
            getHost().getSettings().sendAction(AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT);
        }
    }
}
