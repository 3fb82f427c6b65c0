package com.example.negativeonescreen.pro;

import android.content.Context;

/**
 * TODO(items): places items by x, y, width and height in grid units.
 */
public final class ScreenLayout2 extends ScreenLayout {
    public ScreenLayout2(Context context) {
        super(context);
    }

    public final void setScreenSize(int basis, int width, int yUnit) {
    }
}
