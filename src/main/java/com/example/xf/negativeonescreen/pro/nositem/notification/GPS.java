/*
 * Toggle for location, with its state taken from the location manager. With root it edits the
 * secure allowed-providers setting. Otherwise it opens the location settings screen and collapses
 * the panel, or shows a toast when no screen can be opened.
 */
package com.example.xf.negativeonescreen.pro.nositem.notification;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.example.negativeonescreen.pro.R;
import com.example.negativeonescreen.pro.RootShell;
import com.example.negativeonescreen.pro.ToastHelper;
import com.example.negativeonescreen.pro.ToggleItem;
import com.example.negativeonescreen.pro.UiUtils;

public class GPS extends ToggleItem {

    @Override
    public final void loadIcon(ImageView imageView) {
        imageView.setImageResource(R.drawable.notify_gps);
    }

    @Override
    public final void onToggle(final View v) {
        if (RootShell.isRooted()) {
            // Both providers move together: when on this yields "-gps,-network", when off
            // "+gps,+network".
            String cmd = "settings put secure location_providers_allowed " +
                    (isOpen() ? "-" : "+") + "gps," + (isOpen() ? "-" : "+") + "network";
            RootShell.execute(cmd);
        } else {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            if (UiUtils.launchIntent(v, intent, false)) {
                getHost().getSettings().collapse();
                return;
            }
            ToastHelper.getInstance().show(R.string.msg_settings_not_exists);
        }
    }

    @Override
    public final boolean isOpen() {
        LocationManager manager = (LocationManager) ivIcon.getContext()
                .getSystemService(Context.LOCATION_SERVICE);
        // Reported as on when either the GPS or the network provider is enabled, so one enabled
        // provider is enough for a tap to turn both off.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

}
