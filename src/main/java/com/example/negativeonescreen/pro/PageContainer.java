package com.example.negativeonescreen.pro;

import android.content.Context;
import android.view.ViewGroup;

/**
 * TODO(pages): holds one view per page side by side and scrolls between them.
 */
public final class PageContainer extends ViewGroup {
    public PageContainer(Context context) {
        super(context);
    }

    public int getPageCount() {
        return getChildCount();
    }

    public void scrollToPage(int page, boolean smooth) {
    }

    public void stopScroll() {
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
