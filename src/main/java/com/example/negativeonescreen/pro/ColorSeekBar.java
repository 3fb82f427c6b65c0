package com.example.negativeonescreen.pro;

import android.content.Context;
import android.view.View;

/**
 * TODO(items)
 */
public final class ColorSeekBar extends View {
    public SeekBarCallback callback;

    public ColorSeekBar(Context context) {
        super(context);
    }

    public final void setProgress(int progress) {
    }

    public final void setColor(int color) {
    }

    public final void setMax(int max) {
    }
}
