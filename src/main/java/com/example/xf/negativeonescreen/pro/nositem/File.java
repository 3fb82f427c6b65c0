/*
 * Provides an icon tile that opens the file at filePath in an app chosen by the system. On success
 * it collapses the host panel; otherwise it shows a not-found toast.
 */
package com.example.xf.negativeonescreen.pro.nositem;

import android.view.View;
import android.widget.ImageView;

import com.example.negativeonescreen.pro.IconItem;
import com.example.negativeonescreen.pro.R;
import com.example.negativeonescreen.pro.ToastHelper;
import com.example.negativeonescreen.pro.UiUtils;

public class File extends IconItem {
    public String filePath;

    public File() {
    }

    @Override
    public final void loadIcon(ImageView view) {
        view.setImageResource(R.drawable.file);
    }

    @Override
    public void onClick(View v) {
        // The wildcard MIME type lets any viewer that accepts the path's intent match.
        if (UiUtils.launchIntent(v, UiUtils.createViewIntent(filePath, "*/*"), false)) {
            getHost().getSettings().collapse();
        } else {
            ToastHelper.getInstance().showToast(R.string.ERROR_ACTIVITY_NOT_FOUND);
        }
    }
}
