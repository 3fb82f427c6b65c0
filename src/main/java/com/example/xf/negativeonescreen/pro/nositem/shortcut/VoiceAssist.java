/*
 * Starts the device's voice assistant. Most devices get an ACTION_VOICE_COMMAND intent. Devices
 * whose manufacturer string matches the checked value instead call SearchManager's launchAssist on
 * the search system service. Either way, success collapses the panel and failure shows an error
 * toast.
 */
package com.example.xf.negativeonescreen.pro.nositem.shortcut;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.negativeonescreen.pro.IconItem;
import com.example.negativeonescreen.pro.R;
import com.example.negativeonescreen.pro.ToastHelper;
import com.example.negativeonescreen.pro.UiUtils;

public class VoiceAssist extends IconItem {
    @Override
    public final void loadIcon(ImageView ivIcon) {
        ivIcon.setImageResource(R.drawable.ic_mic);
    }

    @Override
    public void onClick(View view) {
        // The comparison ignores case, so any capitalisation of the checked name takes the
        // reflection branch.
        if (!"Huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
            // Here launchIntent is given null rather than the clicked view.
            if (UiUtils.launchIntent(null, new Intent(Intent.ACTION_VOICE_COMMAND), false))
                getHost().getSettings().collapse();
            else ToastHelper.getInstance().showError(R.string.toast_operation_failed);
        } else {
            try {
                // Huawei devices: start the assistant through SearchManager.launchAssist via reflection
                Class.forName(SearchManager.class.getName()).getMethod("launchAssist", Bundle.class).invoke(view.getContext().getSystemService(Context.SEARCH_SERVICE), new Bundle());
                // The panel collapses only if invoke returned without throwing.
                getHost().getSettings().collapse();
            } catch (Exception e) {
                // A missing method, denied access or an exception thrown inside launchAssist all
                // end here with the same toast.
                ToastHelper.getInstance().showError(R.string.toast_operation_failed);
            }
        }
    }
}
