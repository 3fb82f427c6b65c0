/*
 * Shows and switches Wi-Fi as a toggle. isOpen reads the current state from WifiManager. onToggle
 * flips that state through a root shell command when root is available. Otherwise it calls
 * WifiManager on a background executor and then refreshes on the main thread.
 */
package com.example.xf.negativeonescreen.pro.nositem.notification;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ImageView;

import com.example.negativeonescreen.pro.AppExecutors;
import com.example.negativeonescreen.pro.R;
import com.example.negativeonescreen.pro.RootShell;
import com.example.negativeonescreen.pro.ToggleItem;

public class Wifi extends ToggleItem {
    @Override
    public final void loadIcon(ImageView ivIcon) {
        ivIcon.setImageResource(R.drawable.ic_wifi);
    }

    @Override
    public final boolean isOpen() {
        // Only WIFI_STATE_ENABLED counts as open, so the enabling, disabling and unknown states
        // all read as off.
        return ((WifiManager) ivIcon.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getWifiState() == WifiManager.WIFI_STATE_ENABLED;
    }

    @Override
    public final void onToggle(View view) {
        if (RootShell.isRooted()) {
            // The command asks for the opposite of the current state; when Wi-Fi is enabled this
            // runs "svc wifi disable".
            RootShell.execute("svc wifi " + (isOpen() ? "disable" : "enable"));
        } else {
            AppExecutors.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    ((WifiManager) ivIcon.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(!isOpen());
                    // The state changed off the main thread, so onShow is posted back to the main
                    // thread to redraw with the new state.
                    AppExecutors.getInstance().postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            onShow();
                        }
                    });
                }
            });
        }
    }
}
