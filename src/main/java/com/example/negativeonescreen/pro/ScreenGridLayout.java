package com.example.negativeonescreen.pro;

import android.content.Context;
import android.view.ViewGroup;

/**
 * TODO(items): a grid of columnCount columns.
 */
public final class ScreenGridLayout extends ViewGroup {
    public int columnCount = 4;

    public ScreenGridLayout(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
