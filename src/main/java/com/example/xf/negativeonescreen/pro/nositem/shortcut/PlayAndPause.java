/*
 * Toggles media playback by sending a play/pause key press through the base class's audio manager.
 */
package com.example.xf.negativeonescreen.pro.nositem.shortcut;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.example.negativeonescreen.pro.AudioPopupItem;
import com.example.negativeonescreen.pro.R;

public class PlayAndPause extends AudioPopupItem {
    @Override
    public final void loadIcon(ImageView ivIcon) {
        ivIcon.setImageResource(R.drawable.ic_play_pause);
    }

    @Override
    public void onClick(View view) {
        long eventTime = SystemClock.uptimeMillis();
        // The key is sent as DOWN and then UP at one uptime timestamp, so it reads as a single
        // press; the item does not track whether playback is on.
        getAudioManager().dispatchMediaKeyEvent(new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 0));
        getAudioManager().dispatchMediaKeyEvent(new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 0));
    }
}
