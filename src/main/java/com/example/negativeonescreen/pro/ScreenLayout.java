package com.example.negativeonescreen.pro;

import android.content.Context;
import android.view.ViewGroup;

/**
 * TODO(items): the layout of one page.
 */
public class ScreenLayout extends ViewGroup {
    public int visibleWidth;

    public ScreenLayout(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
