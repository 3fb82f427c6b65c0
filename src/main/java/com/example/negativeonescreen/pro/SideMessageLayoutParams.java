/*
 * Per-child state for SideMessageView's slide animations: phase (0 idle, 1 entering, 2 shown, 3
 * exiting), phase start time, start translation, display duration, and a flag for an entry that
 * has not begun.
 */
package com.example.negativeonescreen.pro;

import android.view.ViewGroup;

public final class SideMessageLayoutParams extends ViewGroup.LayoutParams {
    boolean needsStart;
    long displayDuration;
    long startTime = 0;
    int action = 0;
    float startTranslation;

    public SideMessageLayoutParams(long displayDuration) {
        super(WRAP_CONTENT, WRAP_CONTENT);
        this.displayDuration = displayDuration;
    }
}
