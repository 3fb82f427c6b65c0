package com.example.negativeonescreen.pro;

import android.content.Context;
import android.view.View;

/**
 * TODO(items)
 */
public final class BrightnessView extends View {
    public SeekBarCallback listener;

    public BrightnessView(Context context) {
        super(context);
    }

    public final void setProgress(int progress) {
    }

    public final void setColor(int color) {
    }

    public final void setMaxValue(int max) {
    }
}
