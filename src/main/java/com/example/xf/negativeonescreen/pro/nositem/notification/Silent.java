/*
 * Toggle for silent ringer mode. Reading and changing the ringer mode both go through the
 * notification policy access check. Without that access the item shows as off, and a tap opens the
 * access settings and collapses the panel.
 */
package com.example.xf.negativeonescreen.pro.nositem.notification;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.ImageView;

import com.example.negativeonescreen.pro.R;
import com.example.negativeonescreen.pro.SystemPermissions;
import com.example.negativeonescreen.pro.ToggleItem;

public class Silent extends ToggleItem {

    private AudioManager getAudioManager() {
        return (AudioManager) ivIcon.getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public final void loadIcon(ImageView imageView) {
        imageView.setImageResource(R.drawable.notify_silence);
    }

    @Override
    public final void onToggle(View v) {
        SystemPermissions perm = new SystemPermissions(ivIcon.getContext());
        if (perm.isNotificationPolicyGranted()) {
            // Silent goes back to normal; any other mode, including vibrate, becomes silent.
            int ringerMode = isOpen() ? AudioManager.RINGER_MODE_NORMAL : AudioManager.RINGER_MODE_SILENT;
            getAudioManager().setRingerMode(ringerMode);
        } else {
            perm.openNotificationPolicySettings();
            getHost().getSettings().collapse();
        }
    }

    @Override
    public final boolean isOpen() {
        SystemPermissions perm = new SystemPermissions(ivIcon.getContext());
        // Access is checked first, so without it the ringer mode is never read.
        return perm.isNotificationPolicyGranted() &&
                getAudioManager().getRingerMode() == AudioManager.RINGER_MODE_SILENT;
    }
}
