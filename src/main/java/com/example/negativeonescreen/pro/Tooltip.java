package com.example.negativeonescreen.pro;

import android.view.View;

/**
 * TODO(dialogs): settings of an icon item.
 */
public final class Tooltip {
    public Tooltip(IconItem item) {
    }

    public final void show(View anchor, int gravity) {
    }
}
