/*
 * Toggle for NFC, with its state read from the default adapter. With root it runs the svc nfc
 * command to enable or disable NFC. Otherwise it opens the NFC settings screen and collapses the
 * panel on success, or shows a toast when the screen can't be opened.
 */
package com.example.xf.negativeonescreen.pro.nositem.notification;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.example.negativeonescreen.pro.R;
import com.example.negativeonescreen.pro.RootShell;
import com.example.negativeonescreen.pro.ToastHelper;
import com.example.negativeonescreen.pro.ToggleItem;
import com.example.negativeonescreen.pro.UiUtils;

public class NFC extends ToggleItem {

    @Override
    public final void loadIcon(ImageView imageView) {
        imageView.setImageResource(R.drawable.notify_nfc);
    }

    @Override
    public final void onToggle(final View v) {
        if (RootShell.isRooted()) {
            // The command runs opposite to the current state: on yields disable, off yields
            // enable.
            String cmd = "svc nfc " + (isOpen() ? "disable" : "enable");
            RootShell.execute(cmd);
        } else {
            Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
            if (UiUtils.launchIntent(v, intent, false)) {
                getHost().getSettings().collapse();
                return;
            }
            ToastHelper.getInstance().show(R.string.msg_settings_not_exists);
        }
    }

    @Override
    public final boolean isOpen() {
        NfcManager manager = (NfcManager) ivIcon.getContext().getSystemService(Context.NFC_SERVICE);
        NfcAdapter adapter = manager.getDefaultAdapter();
        // A device with no NFC adapter gets null here and is reported as off.
        return adapter != null && adapter.isEnabled();
    }
}
