/*
 * Raises media volume one step per click, using the audio manager from the AudioPopupItem base.
 */
package com.example.xf.negativeonescreen.pro.nositem.shortcut;

import android.media.AudioManager;
import android.view.View;
import android.widget.ImageView;

import com.example.negativeonescreen.pro.AudioPopupItem;
import com.example.negativeonescreen.pro.R;

public class AddVolumn extends AudioPopupItem {
    @Override
    public final void loadIcon(ImageView ivIcon) {
        ivIcon.setImageResource(R.drawable.ic_volume_plus);
    }

    @Override
    public void onClick(View view) {
        // FLAG_SHOW_UI brings up the system volume panel, and the menu is not collapsed, so each
        // further click steps up again.
        getAudioManager().adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
    }
}
