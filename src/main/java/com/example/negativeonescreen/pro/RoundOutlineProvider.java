package com.example.negativeonescreen.pro;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounds the corners of a view's outline by cornerRadius pixels.
 */
public final class RoundOutlineProvider extends ViewOutlineProvider {
    public float cornerRadius;

    public RoundOutlineProvider() {
    }

    public RoundOutlineProvider(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
    }
}
