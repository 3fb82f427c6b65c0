/*
 * Launches an intent stored as a URI string in data and shows the icon of the package in that
 * intent's component, falling back to a link icon.
 */
package com.example.xf.negativeonescreen.pro.nositem.shortcut;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.example.negativeonescreen.pro.IconItem;
import com.example.negativeonescreen.pro.IconLoader;
import com.example.negativeonescreen.pro.R;
import com.example.negativeonescreen.pro.ToastHelper;
import com.example.negativeonescreen.pro.UiUtils;

import java.net.URISyntaxException;

public class SystemShortcut extends IconItem {
    public String data;

    @Override
    public final void loadIcon(ImageView ivIcon) {
        try {
            // If data does not parse, or the parsed intent has no component, the parseUri
            // exception or the null getComponent result is caught below.
            IconLoader.getInstance().loadIcon(ivIcon, Intent.parseUri(data, 0).getComponent().getPackageName());
        } catch (Exception e) {
            ivIcon.setImageResource(R.drawable.ic_link);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // The string is parsed with flags 0; success collapses the panel, while a failed
            // launch and a malformed URI both end in the same error toast.
            if (UiUtils.launchIntent(view, Intent.parseUri(data, 0), false))
                getHost().getSettings().collapse();
            else ToastHelper.getInstance().showError(R.string.toast_operation_failed);
        } catch (URISyntaxException u) {
            ToastHelper.getInstance().showError(R.string.toast_operation_failed);
        }
    }
}
