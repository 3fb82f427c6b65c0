/*
 * A plain holder for the MirrorView rows that ViewListAdapter creates.
 */
package com.example.negativeonescreen.pro;

import android.view.View;

final class ViewListHolder extends ItemViewHolder {
    ViewListHolder(ViewListAdapter adapter, View itemView) {
        super(itemView);
    }
}
