/*
 * Opens the URI held in data with an ACTION_VIEW intent and shows the icon of the app named by
 * packageName. Both public fields are read without a null check, so they must be set before the
 * item is shown or clicked.
 */
package com.example.xf.negativeonescreen.pro.nositem.shortcut;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.example.negativeonescreen.pro.IconItem;
import com.example.negativeonescreen.pro.IconLoader;
import com.example.negativeonescreen.pro.R;
import com.example.negativeonescreen.pro.ToastHelper;
import com.example.negativeonescreen.pro.UiUtils;

public class Alipay extends IconItem {
    public String data;
    public String packageName;

    @Override
    public final void loadIcon(ImageView ivIcon) {
        IconLoader.getInstance().loadIcon(ivIcon, packageName);
    }

    @Override
    public void onClick(View view) {
        // A successful launch collapses the settings panel; if launchIntent reports failure, the
        // panel stays open and an error toast appears.
        if (UiUtils.launchIntent(view, new Intent(Intent.ACTION_VIEW, Uri.parse(data)), false))
            getHost().getSettings().collapse();
        else ToastHelper.getInstance().showError(R.string.toast_operation_failed);
    }
}
