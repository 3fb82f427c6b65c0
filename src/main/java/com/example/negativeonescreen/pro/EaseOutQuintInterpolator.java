/*
 * Quintic ease-out: (t−1)^5+1 maps 0 to 0 and 1 to 1, fast at first and slowing near the end.
 */
package com.example.negativeonescreen.pro;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator {
    @Override
    public final float getInterpolation(float input) {
	float shifted = input - 1.0F;
	return shifted * shifted * shifted * shifted * shifted + 1.0F;
    }
}
