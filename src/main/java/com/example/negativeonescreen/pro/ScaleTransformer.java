package com.example.negativeonescreen.pro;

import android.view.View;

/**
 * Page transformer that shrinks pages as they move away from the centre, around the page centre.
 */
public final class ScaleTransformer implements PageAnimation{
    @Override
    public final boolean isPagingEnabled() {
        return false;
    }

    @Override
    public final void transformPage(View page, float position) {
        page.setPivotX(page.getWidth() / 2);
        page.setPivotY(page.getHeight() / 2);
        // Scale is 1 - |position| / 2: 1 at the centre and 0.5 at position ±1.
        if (position < 0) {
            page.setScaleX(0.5f * (position + 2));
        } else {
            page.setScaleX(0.5f * (2 - position));
        }
        page.setScaleY(page.getScaleX());
    }
}
