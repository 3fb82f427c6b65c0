/*
 * PageContainer calls transformPage on every page at each scroll. A false isPagingEnabled switches
 * on middle-on-top drawing.
 */
package com.example.negativeonescreen.pro;

import android.view.View;

/**
 * Transforms a page of the panel for its scroll position: 0 is centred, -1 one page to the left,
 * 1 one page to the right.
 */
public interface PageAnimation {
    boolean isPagingEnabled();

    void transformPage(View page, float position);
}
