/*
 * A page transformer that squashes the page moving off to the left.
 */
package com.example.negativeonescreen.pro;

import android.view.View;

/**
 * A page leaving the middle is squeezed against the edge it moves to, while the incoming page
 * slides in normally.
 */
public final class CompressAnimation implements PageAnimation {
    @Override
    public boolean isPagingEnabled() {
        return true;
    }

    @Override
    public void transformPage(View page, float position) {
        // position -0.25 keeps three quarters of the width, pressed to the left edge.
        boolean leaving = position < 0;
        page.setPivotX(0);
        // The translation cancels the pager's own shift, and scaling from pivot 0 narrows the
        // page, down to zero width at -1. Pages at or right of the centre are reset to normal.
        page.setTranslationX(leaving ? -page.getWidth() * position : 0);
        page.setScaleX(leaving ? Math.max(0f, 1 + position) : 1f);
    }
}
