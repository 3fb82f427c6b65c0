/*
 * Toggle for mobile data, with its state read by reflection on the connectivity manager. With root
 * it runs svc data to enable or disable data. Otherwise it opens the data roaming settings screen
 * and collapses the panel on success, or shows a toast when the screen can't be opened.
 */
package com.example.xf.negativeonescreen.pro.nositem.notification;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import java.lang.reflect.Method;

import com.example.negativeonescreen.pro.R;
import com.example.negativeonescreen.pro.RootShell;
import com.example.negativeonescreen.pro.ToastHelper;
import com.example.negativeonescreen.pro.ToggleItem;
import com.example.negativeonescreen.pro.UiUtils;

public class Traffic extends ToggleItem {

    @Override
    public final void loadIcon(ImageView imageView) {
        imageView.setImageResource(R.drawable.notify_traffic);
    }

    @Override
    public final void onToggle(final View v) {
        if (RootShell.isRooted()) {
            // The command runs opposite to the current state: on yields disable, off yields
            // enable.
            String cmd = "svc data " + (isOpen() ? "disable" : "enable");
            RootShell.execute(cmd);
        } else {
            Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
            if (UiUtils.launchIntent(v, intent, false)) {
                getHost().getSettings().collapse();
                return;
            }
            ToastHelper.getInstance().show(R.string.msg_settings_not_exists);
        }
    }

    @Override
    public final boolean isOpen() {
        try {
            ConnectivityManager manager =
                    (ConnectivityManager) ivIcon.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // getMobileDataEnabled is looked up by name as a public method and its boxed result is
            // unboxed; any exception, including a missing method, falls through to report data as
            // off.
            Method method = manager.getClass().getMethod("getMobileDataEnabled");
            return (Boolean) method.invoke(manager);
        } catch (Exception ignored) {
        }
        return false;
    }
}
