/*
 * Sends a previous-track media key press through the base class's audio manager to whatever
 * handles media keys.
 */
package com.example.xf.negativeonescreen.pro.nositem.shortcut;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.example.negativeonescreen.pro.AudioPopupItem;
import com.example.negativeonescreen.pro.R;

public class LastOne extends AudioPopupItem {
    @Override
    public final void loadIcon(ImageView ivIcon) {
        ivIcon.setImageResource(R.drawable.ic_skip_previous);
    }

    @Override
    public void onClick(View view) {
        long eventTime = SystemClock.uptimeMillis();
        // A key press is a DOWN event followed by an UP event; both use one uptime value as down
        // time and event time, with repeat count 0, so together they form a single press.
        getAudioManager().dispatchMediaKeyEvent(new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS, 0));
        getAudioManager().dispatchMediaKeyEvent(new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS, 0));
    }
}
