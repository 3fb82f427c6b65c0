/*
 * Skips to the next track by dispatching a media key press through the audio manager from the
 * AudioPopupItem base.
 */
package com.example.xf.negativeonescreen.pro.nositem.shortcut;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.example.negativeonescreen.pro.AudioPopupItem;
import com.example.negativeonescreen.pro.R;

public class NextOne extends AudioPopupItem {
    @Override
    public final void loadIcon(ImageView ivIcon) {
        ivIcon.setImageResource(R.drawable.ic_skip_next);
    }

    @Override
    public void onClick(View view) {
        long eventTime = SystemClock.uptimeMillis();
        // DOWN then UP with identical timestamps makes one complete, non-repeating press of
        // KEYCODE_MEDIA_NEXT; the UP closes the press that the DOWN opened, so the order matters.
        getAudioManager().dispatchMediaKeyEvent(new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT, 0));
        getAudioManager().dispatchMediaKeyEvent(new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT, 0));
    }
}
