/*
 * Creates a default EdgeEffect from the given RecyclerView's context; the view is used for nothing
 * else.
 */
package com.example.negativeonescreen.pro;

import android.support.v7.widget.RecyclerView;
import android.widget.EdgeEffect;

public final class EdgeEffectFactory {

    public static EdgeEffect createEdgeEffect(final RecyclerView recyclerView) {
        return new EdgeEffect(recyclerView.getContext());
    }
}
