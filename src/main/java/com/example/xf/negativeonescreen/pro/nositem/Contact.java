/*
 * Provides an icon tile that opens the dialer filled in with the stored number. It builds a tel:
 * URI from number and launches ACTION_DIAL. On success it collapses the host's settings panel;
 * otherwise it shows a not-found toast.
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

public class Contact extends IconItem {
    public String number;

    public Contact() {
    }

    @Override
    public final void loadIcon(ImageView view) {
        view.setImageResource(R.drawable.call_phone);
    }

    @Override
    public void onClick(View view) {
        // ACTION_DIAL only fills in the number; the user still has to place the call.
        if (UiUtils.launchIntent(view, new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + number)), false)) {
            getHost().getSettings().collapse();
        } else {
            ToastHelper.getInstance().showToast(R.string.ERROR_ACTIVITY_NOT_FOUND);
        }
    }
}
