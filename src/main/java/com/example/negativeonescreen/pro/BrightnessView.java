/*
 * A ColorSeekBar whose touch reports go to its own listener field instead of the inherited
 * callback field.
 */
package com.example.negativeonescreen.pro;

import android.content.Context;

/**
 * The brightness slider: a ColorSeekBar that reports to listener.
 */
public final class BrightnessView extends ColorSeekBar {
    public SeekBarCallback listener;

    public BrightnessView(Context context) {
        super(context);
    }

    @Override
    SeekBarCallback getCallback() {
        return listener;
    }

    public final void setMaxValue(int max) {
        setMax(max);
    }
}
