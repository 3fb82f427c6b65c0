/*
 * Opens a scanner shortcut in one fixed app by sending that app's own action with a launcher extra
 * set, and shows that package's icon.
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

public class WechatScan extends IconItem {
    @Override
    public final void loadIcon(ImageView ivIcon) {
        IconLoader.getInstance().loadIcon(ivIcon, "com.tencent.mm");
    }

    @Override
    public void onClick(View view) {
        // setPackage restricts the intent to that single package; the panel collapses only when
        // launchIntent reports success, otherwise an error toast shows.
        if (UiUtils.launchIntent(view, new Intent("com.tencent.mm.action.BIZSHORTCUT").setPackage("com.tencent.mm").putExtra("LauncherUI.From.Scaner.Shortcut", true), false))
            getHost().getSettings().collapse();
        else ToastHelper.getInstance().showError(R.string.toast_operation_failed);
    }
}
