/*
 * Gives icon items the system AudioManager, looked up through the icon's context, so it needs
 * ivIcon from createView.
 */
package com.example.negativeonescreen.pro;

import android.content.Context;
import android.media.AudioManager;

public abstract class AudioPopupItem extends IconItem {
    protected final AudioManager getAudioManager() {
        return (AudioManager) this.ivIcon.getContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
