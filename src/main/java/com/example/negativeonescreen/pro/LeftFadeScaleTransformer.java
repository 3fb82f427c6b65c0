package com.example.negativeonescreen.pro;

import android.view.View;

/**
 * Page transformer that fades and shrinks only the outgoing page, around its left edge.
 */
public final class LeftFadeScaleTransformer implements PageAnimation{
    @Override
    public final boolean isPagingEnabled() {
        return true;
    }

    @Override
    public final void transformPage(View page, float position) {
        // Pages right of centre (position > 0) keep whatever properties were last set on them.
        if (position <= 0) {
            page.setPivotX(0);
            page.setPivotY(page.getHeight() / 2);
            page.setTranslationX(-page.getWidth() * position);
            page.setAlpha(1 + position);
            // position -0.5 gives alpha 0.5 and scale 0.75.
            page.setScaleX(0.5f * (position + 2));
            page.setScaleY(page.getScaleX());
        }
    }
}
