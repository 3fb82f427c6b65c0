/*
 * Lets a PopupItem reach its container for shape, default colour, the screen and dirty marking.
 */
package com.example.negativeonescreen.pro;

import android.view.ViewOutlineProvider;

public interface PopupHost extends IconHost {
    float getCornerRadius();

    WidgetHostScreen getHost();

    ViewOutlineProvider getOutlineProvider();

    int getBgColor();

    boolean isRoundedOutline();

    void markDirty();
}
