/*
 * Rotates each page around its vertical edge nearest the middle, by 90 degrees per page of offset.
 * Neighbouring pages therefore meet at a right angle.
 */
package com.example.negativeonescreen.pro;

import android.view.View;

/**
 * The pages turn on the inside of a cube: each page swings around the edge it shares with the
 * middle, towards the viewer.
 */
public final class InCubeAnimation implements PageAnimation {
    @Override
    public boolean isPagingEnabled() {
        return false;
    }

    @Override
    public void transformPage(View page, float position) {
        // The camera distance scales with density, so the depth of the turn looks the same on
        // every screen.
        page.setCameraDistance(page.getResources().getDisplayMetrics().density * 16000);
        // position -0.5 turns the left page by 45° around its right edge.
        page.setPivotX(position > 0 ? 0 : page.getWidth());
        page.setPivotY(page.getHeight() / 2);
        // Example: at position 1 the right page stands edge-on at -90°; at 0 it is flat.
        page.setRotationY(-90f * position);
    }
}
