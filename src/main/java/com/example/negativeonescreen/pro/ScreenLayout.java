package com.example.negativeonescreen.pro;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The layout of one page; visibleWidth is the width left for its children inside the padding.
 */
public abstract class ScreenLayout extends ViewGroup {
    public int visibleWidth;

    public ScreenLayout(Context context) {
        super(context);
    }
}
