/*
 * Posted on a SideMessageView to slide out each child that is in the shown phase (action 2) and
 * has stayed longer than its display duration.
 */
package com.example.negativeonescreen.pro;

import android.os.SystemClock;
import android.view.View;

final class ExpiryChecker implements Runnable {
    final SideMessageView sideMessageView;

    ExpiryChecker(SideMessageView sideMessageView) {
        this.sideMessageView = sideMessageView;
    }

    @Override
    public final void run() {
        long now = SystemClock.uptimeMillis();
        for (int i = this.sideMessageView.getChildCount() - 1; i >= 0; i--) {
            View child = this.sideMessageView.getChildAt(i);
            SideMessageLayoutParams params = (SideMessageLayoutParams) child.getLayoutParams();
            // startTime was reset when the entry animation ended, so the wait counts from when the
            // message came to rest.
            if (params.action == 2 && now - params.startTime > params.displayDuration) {
                this.sideMessageView.slideChild(child, false);
            }
        }
    }
}
