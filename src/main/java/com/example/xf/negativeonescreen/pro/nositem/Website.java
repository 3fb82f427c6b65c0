/*
 * Icon item that opens a stored address in a browser. It collapses the panel when the launch
 * succeeds and shows a toast when no app can take the intent.
 */
package com.example.xf.negativeonescreen.pro.nositem;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.example.negativeonescreen.pro.IconItem;
import com.example.negativeonescreen.pro.R;
import com.example.negativeonescreen.pro.ToastHelper;
import com.example.negativeonescreen.pro.UiUtils;

public class Website extends IconItem {

    public String url;

    @Override
    public final void loadIcon(ImageView imageView) {
        imageView.setImageResource(R.drawable.notify_web);
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse(url.startsWith("http") ? url : "http://" + url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (UiUtils.launchIntent(v, intent, false)) {
            getHost().getSettings().collapse();
        } else {
            ToastHelper.getInstance().show(R.string.msg_browser_not_exists);
        }
    }
}
