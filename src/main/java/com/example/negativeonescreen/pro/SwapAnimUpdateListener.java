/*
 * Moves two views sideways in opposite directions on each animation frame, by the animator's
 * integer value, so they cross over.
 */
package com.example.negativeonescreen.pro;

import android.animation.ValueAnimator;
import android.view.View;

final class SwapAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final AdapterHost host;
    final View view1;
    final View view2;

    SwapAnimUpdateListener(AdapterHost adapterHost, View view, View view2) {
        host = adapterHost;
        view1 = view;
        this.view2 = view2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int value = (Integer) valueAnimator.getAnimatedValue();
        view1.setTranslationX(value);
        // The offset is mirrored: a value of 40 moves view1 by +40 px and view2 by -40 px.
        view2.setTranslationX(-value);
    }
}
