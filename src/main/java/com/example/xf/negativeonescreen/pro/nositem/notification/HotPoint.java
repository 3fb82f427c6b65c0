/*
 * Toggle for the Wi-Fi hotspot that only reads the hotspot state and never changes it. A tap opens
 * the system tethering settings activity by its explicit component name and collapses the panel,
 * or shows a toast if that activity can't be launched.
 */
package com.example.xf.negativeonescreen.pro.nositem.notification;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ImageView;

import java.lang.reflect.Method;

import com.example.negativeonescreen.pro.R;
import com.example.negativeonescreen.pro.ToastHelper;
import com.example.negativeonescreen.pro.ToggleItem;
import com.example.negativeonescreen.pro.UiUtils;

public class HotPoint extends ToggleItem {

    @Override
    public final void loadIcon(ImageView imageView) {
        imageView.setImageResource(R.drawable.notify_hotpoint);
    }

    @Override
    public final void onToggle(View v) {
        ComponentName compName = new ComponentName("com.android.settings",
                "com.android.settings.Settings$TetherSettingsActivity");
        Intent intent = new Intent().setComponent(compName);
        if (UiUtils.launchIntent(v, intent, false)) {
            getHost().getSettings().collapse();
            return;
        }
        ToastHelper.getInstance().show(R.string.msg_settings_not_exists);
    }

    @Override
    public final boolean isOpen() {
        try {
            WifiManager manager = (WifiManager) ivIcon.getContext().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            // getWifiApState and the WIFI_AP_STATE_ENABLED constant are both looked up by
            // reflection on the manager's runtime class, and the boxed state is compared with the
            // constant.
            Method method = manager.getClass().getDeclaredMethod("getWifiApState");
            Object invoke = method.invoke(manager);
            int i = (int) manager.getClass().getDeclaredField("WIFI_AP_STATE_ENABLED")
                    .get(manager);
            return invoke.equals(i);
        } catch (Exception ignored) {
        }
        // Any reflection failure, such as the method or field not existing on that class, reports
        // the hotspot as off.
        return false;
    }
}
