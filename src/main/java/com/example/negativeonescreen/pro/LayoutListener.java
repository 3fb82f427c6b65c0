/*
 * One-shot global layout listener: on the first layout pass it unregisters itself, then applies
 * the host's text color through the tree of the host's first child.
 */
package com.example.negativeonescreen.pro;

import android.view.ViewTreeObserver;

final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final WidgetHostView host;

    LayoutListener(WidgetHostView host) {
        this.host = host;
    }

    @Override
    public final void onGlobalLayout() {
        this.host.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.host.applyTextColor(this.host.getChildAt(0));
    }
}
