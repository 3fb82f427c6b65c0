/*
 * Runs the shell command stored in command with root and shows the icon of the app named by
 * packageName; both public fields are read without a null check.
 */
package com.example.xf.negativeonescreen.pro.nositem.shortcut;

import android.view.View;
import android.widget.ImageView;

import com.example.negativeonescreen.pro.IconItem;
import com.example.negativeonescreen.pro.IconLoader;
import com.example.negativeonescreen.pro.R;
import com.example.negativeonescreen.pro.RootShell;
import com.example.negativeonescreen.pro.ToastHelper;

public class RootApp extends IconItem {
    public String command;
    public String packageName;

    @Override
    public final void loadIcon(ImageView ivIcon) {
        IconLoader.getInstance().loadIcon(ivIcon, packageName);
    }

    @Override
    public void onClick(View view) {
        if (!RootShell.isRooted()) {
            // Without root nothing is run and only a warning appears.
            ToastHelper.getInstance().showWarning(R.string.toast_root_permission_is_required);
        } else if (RootShell.execute(command)) {
            // The panel collapses only when execute reports success; a failed command leaves it
            // open with no message.
            getHost().getSettings().collapse();
        }
    }
}
