/*
 * Frame loop for SideMessageView's slide animations. Each run advances every child by progress =
 * elapsed / animationDuration, eased by the view's interpolator. It then reposts itself after 16
 * ms while any child is still within its animation time; otherwise it clears animationRunning. A
 * finished entry becomes shown and schedules ExpiryChecker, and a finished exit removes the child
 * and notifies the listener.
 */
package com.example.negativeonescreen.pro;

import android.os.SystemClock;
import android.view.View;

final class SlideAnimator implements Runnable {
    final SideMessageView sideMessageView;

    SlideAnimator(SideMessageView sideMessageView) {
        this.sideMessageView = sideMessageView;
    }

    @Override
    public final void run() {
        SideMessageLayoutParams params;
        long now = SystemClock.uptimeMillis();
        boolean animationOver = true;
        for (int i = this.sideMessageView.getChildCount() - 1; i >= 0; i--) {
            View child = this.sideMessageView.getChildAt(i);
            params = (SideMessageLayoutParams) child.getLayoutParams();
            if (params.needsStart) {
                params.needsStart = false;
                // On the first frame for a new child, it starts one width off toward its side and
                // becomes visible.
                params.startTranslation = (float) (child.getWidth() * this.sideMessageView.factor);
                params.action = 1;
                child.setAlpha(1.0f);
            }
            // A 300 ms duration with 150 ms elapsed gives 0.5.
            float progress = ((float) (now - params.startTime)) / ((float) this.sideMessageView.animationDuration);
            if (progress >= 1.0f) {
                if (params.action == 3) {
                    child.setTranslationX((float) (-child.getWidth()));
                    params.action = 0;
                    // Iterating backward keeps removeViewAt from shifting children not yet
                    // visited.
                    this.sideMessageView.removeViewAt(i);
                    if (this.sideMessageView.listener != null) {
                        this.sideMessageView.listener.onItemRemoved(child, i);
                    }
                } else if (params.action == 1) {
                    child.setTranslationX(0.0f);
                    params.action = 2;
                    // startTime now clocks display time; the check is posted 100 ms past
                    // displayDuration so the strict > test in ExpiryChecker passes.
                    params.startTime = now;
                    this.sideMessageView.postDelayed(this.sideMessageView.expiryChecker, params.displayDuration + 100);
                }
            } else {
                float delta;
                if (params.action == 1) {
                    // The entry offset falls from startTranslation at progress 0 to 0 at progress
                    // 1.
                    delta = params.startTranslation * (1.0f - this.sideMessageView.interpolator.getInterpolation(progress));
                    child.setTranslationX(delta);
                } else if (params.action == 3) {
                    delta = ((float) (child.getWidth() * this.sideMessageView.factor)) + params.startTranslation * (1.0f - this.sideMessageView.interpolator.getInterpolation(progress));
                    child.setTranslationX(delta);
                }
                // Any child still within animationDuration of its startTime keeps the loop
                // running, whatever its phase.
                animationOver = false;
            }
        }
        if (animationOver) {
            this.sideMessageView.animationRunning = false;
        } else {
            this.sideMessageView.postDelayed(this, 16);
        }
    }
}
