package com.example.negativeonescreen.pro;

import android.view.View;

/**
 * TODO(service)
 */
public final class CompressAnimation implements PageAnimation {
    @Override
    public boolean isPagingEnabled() {
        return true;
    }

    @Override
    public void transformPage(View page, float position) {
    }
}
