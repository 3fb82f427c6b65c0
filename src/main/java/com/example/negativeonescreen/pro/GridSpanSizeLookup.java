/*
 * Tells a GridLayoutManager how many columns each position of an AppGridAdapter takes. It reads
 * the item type straight from the adapter's items list on every call.
 */
package com.example.negativeonescreen.pro;

import android.support.v7.widget.GridLayoutManager.SpanSizeLookup;
import android.support.v7.widget.GridLayoutManager;

final class GridSpanSizeLookup extends SpanSizeLookup {

    final GridLayoutManager layoutManager;

    final AppGridAdapter adapter;

    GridSpanSizeLookup(AppGridAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    // Header rows (type 1) take the full row width
    @Override
    public final int getSpanSize(int position) {
        // With a span count of 4, a type 1 header takes 4 columns and fills its row, while each
        // tile takes 1, so four tiles share a row.
        return this.adapter.items.get(position).type == 1 ? this.layoutManager.getSpanCount() : 1;
    }
}
