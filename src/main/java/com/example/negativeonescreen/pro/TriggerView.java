package com.example.negativeonescreen.pro;

import android.content.Context;
import android.view.View;

/**
 * TODO(service): a strip on a screen edge that opens the panel.
 */
public final class TriggerView extends View {
    public TriggerView(Context context, AccessibilityHolder listener, int gravity, boolean visible, int width, int height, int offset, boolean doubleSlide, boolean multiGestures) {
        super(context);
    }
}
