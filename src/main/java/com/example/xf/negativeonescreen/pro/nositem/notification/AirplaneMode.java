/*
 * Toggle for airplane mode, with its state read from the global setting. With root it writes that
 * setting and broadcasts the change; otherwise it opens the wireless settings screen, or shows a
 * toast if the screen can't be opened.
 */
package com.example.xf.negativeonescreen.pro.nositem.notification;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.example.negativeonescreen.pro.R;
import com.example.negativeonescreen.pro.RootShell;
import com.example.negativeonescreen.pro.ToastHelper;
import com.example.negativeonescreen.pro.ToggleItem;
import com.example.negativeonescreen.pro.UiUtils;

public class AirplaneMode extends ToggleItem {

    @Override
    public final void loadIcon(ImageView imageView) {
        imageView.setImageResource(R.drawable.notify_webhook);
    }

    @Override
    public final void onToggle(View v) {
        if (RootShell.isRooted()) {
            // isOpen is read while the command is built, before it runs, so both parts use the old
            // state; for example, with airplane mode off this writes 1 and broadcasts state true.
            String cmd = "settings put global airplane_mode_on " + (isOpen() ? 0 : 1)
                    + ";am broadcast -a android.intent.action.AIRPLANE_MODE --ez state " + !isOpen();
            RootShell.execute(cmd);
        } else {
            Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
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
            // Any failure reading the setting reports the mode as off.
            return Settings.Global.getInt(ivIcon.getContext().getContentResolver(),
                    Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
        } catch (Exception ignored) {
        }
        return false;
    }
}
