package com.example.negativeonescreen.pro;

import android.view.ViewGroup;

/**
 * Position and size of an item in a FreeScreenLayout, in grid units.
 */
public final class ScreenLayoutParams extends ViewGroup.LayoutParams {
    public int x;
    public int y;

    public ScreenLayoutParams(int x, int y, int width, int height) {
        super(width, height);
        this.x = x;
        this.y = y;
    }
}
