/*
 * An AppGridAdapter with no long-click handling that tints the background of pinned tiles after
 * the normal bind.
 */
package com.example.negativeonescreen.pro;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

public final class HighlightAppGridAdapter extends AppGridAdapter {
    public HighlightAppGridAdapter(View.OnClickListener clickListener, GridLayoutManager gridLayoutManager) {
        super(clickListener, null, gridLayoutManager);
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Only type 0 tiles are tinted, and the cast expects every type 0 entry to be an
        // ActivityLaunchItem.
        if (holder.getItemViewType() == 0) {
            // Unpinned tiles are set to 0, which clears a tint left on a recycled view that was
            // pinned before.
            holder.itemView.setBackgroundColor(((ActivityLaunchItem) this.items.get(position)).pinned ? 855638016 : 0);
        }
    }
}
