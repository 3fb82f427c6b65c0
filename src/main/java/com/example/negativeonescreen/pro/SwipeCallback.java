/*
 * Lets list rows be swiped away left or right but never dragged, and reports each swiped row's
 * adapter position to the activity given at construction, which decides what a swipe does.
 */
package com.example.negativeonescreen.pro;

import android.support.v7.widget.helper.ItemTouchHelper;

final class SwipeCallback extends ItemTouchCallback {
    /**
     * Set once in the constructor; receives every swipe through onItemSwiped.
     */
    final BaseListActivity owner;

    SwipeCallback(BaseListActivity baseListActivity) {
        super();
        owner = baseListActivity;
    }

    @Override
    public final int getMovementFlags() {
        // no drag, swipe only
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public final void onSwiped(ItemViewHolder itemViewHolder) {
        // The swiped item's adapter position goes to the owning activity.
        owner.onItemSwiped(itemViewHolder.getAdapterPosition());
    }

    @Override
    public final boolean onMove(ItemViewHolder itemViewHolder1, ItemViewHolder itemViewHolder2) {
        // Returning false refuses every move.
        return false;
    }

}
