/*
 * Page transform that holds pages at or below position 0 in place and fades them linearly, so
 * position -0.25 gives alpha 0.75; later pages are unchanged.
 */
package com.example.negativeonescreen.pro;

import android.view.View;

public final class FadeTransformer implements PageAnimation{
    @Override
    public final boolean isPagingEnabled() {
        return true;
    }

    @Override
    public final void transformPage(View page, float position) {
        if (position <= 0) {
            page.setTranslationX(-page.getWidth() * position);
            page.setAlpha(1 + position);
        }
    }
}
