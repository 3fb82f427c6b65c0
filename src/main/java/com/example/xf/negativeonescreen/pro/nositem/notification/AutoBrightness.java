/*
 * Toggle for automatic screen brightness, read from and written to the system brightness mode
 * setting. Writing needs the write-settings permission. Without it the permission screen is opened
 * and the panel collapsed, and nothing is changed.
 */
package com.example.xf.negativeonescreen.pro.nositem.notification;

import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.example.negativeonescreen.pro.R;
import com.example.negativeonescreen.pro.SystemPermissions;
import com.example.negativeonescreen.pro.ToggleItem;

public class AutoBrightness extends ToggleItem {

    @Override
    public final void loadIcon(ImageView imageView) {
        imageView.setImageResource(R.drawable.notify_brightness_auto);
    }

    @Override
    public final void onToggle(View v) {
        SystemPermissions perm = new SystemPermissions(v.getContext());
        if (perm.canWriteSettings()) {
            // The new mode is the opposite of the current one: automatic becomes manual, and
            // anything else becomes automatic.
            Settings.System.putInt(v.getContext().getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    isOpen() ? Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
                            : Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        } else {
            perm.openWriteSettings();
            getHost().getSettings().collapse();
        }
    }

    @Override
    public final boolean isOpen() {
        try {
            // A missing setting or any other failure counts as off.
            return Settings.System.getInt(ivIcon.getContext().getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE) ==
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Exception ignored) {
        }
        return false;

    }
}
