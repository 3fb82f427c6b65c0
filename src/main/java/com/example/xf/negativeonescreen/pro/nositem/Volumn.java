/*
 * Turns a popup item into a colored slider bound to the music stream volume. createView creates
 * the slider and registers this object as its callback. updateView sets the padding, takes the
 * maximum from the stream's max volume and applies the color. onShow copies the current volume
 * onto the slider, and each progress change writes straight back to the stream. getAudioManager
 * reads from the slider's context, so every method except createView needs the slider to exist.
 */
package com.example.xf.negativeonescreen.pro.nositem;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.example.negativeonescreen.pro.ColorSeekBar;
import com.example.negativeonescreen.pro.PopupItem;
import com.example.negativeonescreen.pro.RootShell;
import com.example.negativeonescreen.pro.SeekBarCallback;
import com.example.negativeonescreen.pro.UiUtils;
import com.example.negativeonescreen.pro.VolumnSettingPage;

public class Volumn extends PopupItem implements SeekBarCallback {

    @Override
    public final boolean isSelectable() {
        return true;
    }

    private ColorSeekBar slider;

    public int color = 0xff3f51b5;
    public boolean toastVolumnDailog;

    @Override
    public final void updateView() {
        slider.setPadding(
                (int) UiUtils.dpToPx(17), 0,
                (int) UiUtils.dpToPx(17), 0
        );
        // Slider steps match volume steps one to one, so progress is passed to setStreamVolume
        // unchanged.
        slider.setMax(getAudioManager().getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        slider.setColor(color);
    }

    @Override
    public final void onStopTracking() {
        if (toastVolumnDailog) {
            // When the flag is set, a volume-up key event is sent through the root shell after the
            // drag ends.
            RootShell.execute("input keyevent " + KeyEvent.KEYCODE_VOLUME_UP);
        }
    }

    @Override
    public final void showSettings() {
        new VolumnSettingPage(this).start();
    }

    @Override
    public final void onShow() {
        AudioManager manager = getAudioManager();
        slider.setProgress(manager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Override
    public final void onProgressChanged(int progress) {
        getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    private AudioManager getAudioManager() {
        return (AudioManager) slider.getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public final View createView(ViewGroup parent) {
        slider = new ColorSeekBar(parent.getContext());
        slider.callback = this;
        return slider;
    }
}
