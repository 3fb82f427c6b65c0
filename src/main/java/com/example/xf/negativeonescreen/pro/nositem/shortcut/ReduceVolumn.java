/*
 * Lowers media volume one step per click, mirroring AddVolumn but with ADJUST_LOWER.
 */
package com.example.xf.negativeonescreen.pro.nositem.shortcut;

import android.media.AudioManager;
import android.view.View;
import android.widget.ImageView;

import com.example.negativeonescreen.pro.AudioPopupItem;
import com.example.negativeonescreen.pro.R;

public class ReduceVolumn extends AudioPopupItem {
    @Override
    public final void loadIcon(ImageView ivIcon) {
        ivIcon.setImageResource(R.drawable.ic_volume_remove);
    }

    @Override
    public void onClick(View view) {
        // The system volume panel is shown and the menu stays open, so each click lowers the music
        // stream by one more step.
        getAudioManager().adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }
}
