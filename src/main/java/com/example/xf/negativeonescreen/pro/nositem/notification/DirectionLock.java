/*
 * Toggle that shows as on when auto-rotation is disabled, so "on" means the orientation is locked.
 * It flips the system accelerometer rotation setting when settings can be written; otherwise it
 * opens the permission screen.
 */
package com.example.xf.negativeonescreen.pro.nositem.notification;

import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.example.negativeonescreen.pro.R;
import com.example.negativeonescreen.pro.SystemPermissions;
import com.example.negativeonescreen.pro.ToggleItem;

public class DirectionLock extends ToggleItem {

    @Override
    public final void loadIcon(ImageView imageView) {
        imageView.setImageResource(R.drawable.notify_direction_lock);
    }

    @Override
    public final void onToggle(View v) {
        SystemPermissions perm = new SystemPermissions(v.getContext());
        String key = Settings.System.ACCELEROMETER_ROTATION;
        if (perm.canWriteSettings()) {
            // Locked (value 0, shown as on) writes 1 to unlock; unlocked writes 0 to lock.
            Settings.System.putInt(
                    v.getContext().getContentResolver(),
                    key, isOpen() ? 1 : 0);
        } else {
            perm.openWriteSettings();
            getHost().getSettings().collapse();
        }
    }

    @Override
    public final boolean isOpen() {
        try {
            // On a read failure the lock is reported as off.
            return Settings.System.getInt(ivIcon.getContext().getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION) == 0;
        } catch (Exception ignored) {
        }
        return false;
    }
}
