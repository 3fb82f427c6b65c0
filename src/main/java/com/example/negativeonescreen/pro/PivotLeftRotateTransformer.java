package com.example.negativeonescreen.pro;

import android.view.View;

/**
 * Page transformer that swings each page in 3D around its left edge, while fading it out as it
 * leaves the centre.
 */
public final class PivotLeftRotateTransformer implements PageAnimation {
    @Override
    public final boolean isPagingEnabled() {
        return false;
    }

    @Override
    public final void transformPage(View page, float position) {
            page.setPivotX(0);
            page.setPivotY(page.getHeight() / 2);
            page.setTranslationX(-page.getWidth() * position);
            page.setAlpha(position > 0 ? 1 - position : 1 + position);
            // Camera distance scales with density, e.g. density 3 gives 48000, keeping the 3D
            // rotation the same on every screen.
            page.setCameraDistance(page.getResources().getDisplayMetrics().density * 16000);
            page.setRotationY(90f * position);
    }
}
