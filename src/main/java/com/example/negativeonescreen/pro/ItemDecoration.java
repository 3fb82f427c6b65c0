/*
 * The final four-argument override drops the parent and the state and forwards to a two-argument
 * method. Subclass offsets can therefore depend only on the child view.
 */
package com.example.negativeonescreen.pro;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView.ItemDecoration whose offsets depend on the child view alone.
 */
public abstract class ItemDecoration extends RecyclerView.ItemDecoration {
    public abstract void getItemOffsets(Rect outRect, View view);

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        getItemOffsets(outRect, view);
    }
}
