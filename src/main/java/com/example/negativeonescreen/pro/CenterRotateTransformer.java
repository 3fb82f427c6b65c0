/*
 * Page transform that keeps each page in place and turns it about its vertical center axis, fading
 * it as it moves away from position 0.
 */
package com.example.negativeonescreen.pro;

import android.view.View;

public final class CenterRotateTransformer implements PageAnimation {
    @Override
    public final boolean isPagingEnabled() {
        return false;
    }

    @Override
    public final void transformPage(View page, float position) {
        page.setPivotX(page.getWidth() / 2);
        page.setPivotY(page.getHeight() / 2);
        page.setTranslationX(-page.getWidth() * position);
        // At position 0.5 the page is shifted back by half its width, has alpha 0.5 and is rotated
        // 45 degrees about Y.
        page.setAlpha(position > 0 ? 1 - position : 1 + position);
        page.setCameraDistance(page.getResources().getDisplayMetrics().density * 16000);
        page.setRotationY(90f * position);
    }
}
