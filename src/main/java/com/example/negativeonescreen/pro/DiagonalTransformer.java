/*
 * Page transform for pages at or below position 0 that moves them diagonally: at -0.5 a 1080x1920
 * page shifts right 540 and down 960 pixels, while positive positions are left untouched.
 */
package com.example.negativeonescreen.pro;

import android.view.View;

public final class DiagonalTransformer implements PageAnimation{
    @Override
    public final boolean isPagingEnabled() {
        return true;
    }

    @Override
    public final void transformPage(View page, float position) {
        if (position <= 0) {
            page.setTranslationX(-page.getWidth() * position);
            page.setTranslationY(-page.getHeight() * position);
        }
    }
}
