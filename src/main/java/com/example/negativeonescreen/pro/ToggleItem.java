/*
 * Icon item that flips a state on click and shows that state by icon opacity: full when isOpen is
 * true, 0.6 otherwise, refreshed after each onToggle.
 */
package com.example.negativeonescreen.pro;

import android.view.View;

public abstract class ToggleItem extends IconItem {
    @Override
    public final void onShow() {
        this.ivIcon.setAlpha(isOpen() ? 1.0f : 0.6f);
    }

    protected abstract boolean isOpen();

    @Override
    public boolean isSelectable() {
        return true;
    }

    protected abstract void onToggle(View view);

    @Override
    public final void onClick(View v) {
        onToggle(v);
        onShow();
    }
}
