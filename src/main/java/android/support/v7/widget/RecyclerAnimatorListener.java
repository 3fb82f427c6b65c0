package android.support.v7.widget;

import android.support.v7.widget.RecyclerView.ItemAnimator.ItemHolderInfo;

import com.example.negativeonescreen.pro.ItemViewHolder;

/**
 * Passes holder animation events from the view-info callback to the given RecyclerView.
 */
public final class RecyclerAnimatorListener
        implements ViewInfoCallback {
    final RecyclerView recyclerView;

    public RecyclerAnimatorListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onAnimationCleared(ItemViewHolder itemViewHolder) {
        this.recyclerView.mLayout.removeAndRecycleView(itemViewHolder.itemView, this.recyclerView.mRecycler);
    }

    @Override
    public final void onChangeFinished(ItemViewHolder itemViewHolder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
        RecyclerView recyclerView = this.recyclerView;
        // Marked not recyclable before the animation is requested.
        itemViewHolder.setIsRecyclable(false);
        if (recyclerView.mItemAnimator.animateAppearance(itemViewHolder, preInfo, postInfo)) {
            recyclerView.postAnimationRunner();
        }
    }

    @Override
    public final void onChangeStarted(ItemViewHolder holder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
        holder.setIsRecyclable(false);
        // The first branch passes the same holder as both the old and the new one.
        if (recyclerView.mDataSetHasChangedAfterLayout) {
            if (recyclerView.mItemAnimator.animateChange(holder, holder, preInfo, postInfo)) {
                recyclerView.postAnimationRunner();
            }
        } else if (recyclerView.mItemAnimator.animatePersistence(holder, preInfo, postInfo)) {
            recyclerView.postAnimationRunner();
        }
    }

    @Override
    public final void onRemoveFinished(ItemViewHolder itemViewHolder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
        // This call and the next run before the holder is marked not recyclable and handed on.
        recyclerView.mRecycler.unscrapView(itemViewHolder);
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.animateDisappearance(itemViewHolder, preInfo, postInfo);
    }
}
