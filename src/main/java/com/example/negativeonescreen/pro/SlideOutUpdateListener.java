/*
 * On each animation frame, slides one view up by its own height scaled by the animated fraction.
 * It also moves an optional second view sideways by the animator's value.
 */
package com.example.negativeonescreen.pro;

import android.animation.ValueAnimator;
import android.view.View;

final class SlideOutUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final AdapterHost host;
    final View view;
    final View other;

    SlideOutUpdateListener(AdapterHost adapterHost, View view, View other) {
        host = adapterHost;
        this.view = view;
        this.other = other;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedFraction = valueAnimator.getAnimatedFraction();
        // With a height of 200 and a fraction of 0.5 the view sits at -100; at fraction 1 it is
        // fully above its slot.
        view.setTranslationY(-((float) view.getHeight()) * animatedFraction);
        if (other != null) {
            // The animated value is cast to int, so the animator must produce Integer values.
            other.setTranslationX((int) valueAnimator.getAnimatedValue());
        }
    }
}
