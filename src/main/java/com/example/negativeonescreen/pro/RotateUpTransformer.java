package com.example.negativeonescreen.pro;

import android.view.View;

/**
 * Tilts pages around their bottom centre, 90° per page of offset.
 */
public final class RotateUpTransformer implements PageAnimation{
    @Override
    public final boolean isPagingEnabled() {
        return false;
    }

    @Override
    public final void transformPage(View page, float position) {
        page.setPivotX(page.getWidth() / 2);
        page.setPivotY(page.getHeight());
        // position -0.5 gives a -45° rotation.
        page.setRotation(90* position);
    }
}
