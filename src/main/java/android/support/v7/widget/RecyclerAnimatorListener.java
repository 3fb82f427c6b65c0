/*
 * Routes each view-holder outcome that RecyclerView's ViewInfoStore reports after a layout pass
 * either to the item animator or to the recycler. Appearing and persistent holders are marked
 * non-recyclable and handed to the matching animate call. The animation runner is posted only when
 * that call returns true. Disappearing holders are taken out of the scrap before their animation
 * starts, and unused ones go straight back to the recycler through the layout manager.
 */
package android.support.v7.widget;

import android.support.v7.widget.RecyclerView.ItemAnimator.ItemHolderInfo;

public final class RecyclerAnimatorListener
        implements ViewInfoStore.ProcessCallback {
    final RecyclerView recyclerView;

    public RecyclerAnimatorListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void unused(RecyclerView.ViewHolder itemViewHolder) {
        // Holders with nothing to animate are removed from the layout and recycled at once.
        this.recyclerView.mLayout.removeAndRecycleView(itemViewHolder.itemView, this.recyclerView.mRecycler);
    }

    @Override
    public final void processAppeared(RecyclerView.ViewHolder itemViewHolder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
        // Marked non-recyclable before the animator receives it, so the holder is not recycled
        // while it animates.
        itemViewHolder.setIsRecyclable(false);
        if (recyclerView.mItemAnimator.animateAppearance(itemViewHolder, preInfo, postInfo)) {
            recyclerView.postAnimationRunner();
        }
    }

    @Override
    public final void processPersistent(RecyclerView.ViewHolder holder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
        holder.setIsRecyclable(false);
        // After a data-set change the holder is animated as a change from itself to itself.
        // Otherwise it is animated as a persistence move.
        if (recyclerView.mDataSetHasChangedAfterLayout) {
            if (recyclerView.mItemAnimator.animateChange(holder, holder, preInfo, postInfo)) {
                recyclerView.postAnimationRunner();
            }
        } else if (recyclerView.mItemAnimator.animatePersistence(holder, preInfo, postInfo)) {
            recyclerView.postAnimationRunner();
        }
    }

    @Override
    public final void processDisappeared(RecyclerView.ViewHolder itemViewHolder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
        // Taken out of the scrap list before the disappearance animation is started.
        recyclerView.mRecycler.unscrapView(itemViewHolder);
        recyclerView.animateDisappearance(itemViewHolder, preInfo, postInfo);
    }
}
