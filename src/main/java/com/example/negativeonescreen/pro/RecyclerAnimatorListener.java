package com.example.negativeonescreen.pro;

import android.support.v7.widget.RecyclerView;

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
        this.recyclerView.O0OOOooO.Ooo0o000(itemViewHolder.itemView, this.recyclerView.O0OOOOOo);
    }

    @Override
    public final void onChangeFinished(ItemViewHolder itemViewHolder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
        RecyclerView recyclerView = this.recyclerView;
        // Marked not recyclable before the animation is requested.
        itemViewHolder.setRecyclable(false);
        if (recyclerView.O0OOooOo.Ooo00OoO(itemViewHolder, preInfo, postInfo)) {
            recyclerView.Oo0Oo0Oo();
        }
    }

    @Override
    public final void onChangeStarted(ItemViewHolder holder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
        holder.setRecyclable(false);
        // The first branch passes the same holder as both the old and the new one.
        if (recyclerView.O0OOoOOo) {
            if (recyclerView.O0OOooOo.Ooo0o000(holder, holder, preInfo, postInfo)) {
                recyclerView.Oo0Oo0Oo();
            }
        } else if (recyclerView.O0OOooOo.Ooo00Ooo(holder, preInfo, postInfo)) {
            recyclerView.Oo0Oo0Oo();
        }
    }

    @Override
    public final void onRemoveFinished(ItemViewHolder itemViewHolder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
        // This call and the next run before the holder is marked not recyclable and handed on.
        recyclerView.O0OOOOOo.Ooo000OO(itemViewHolder);
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.Ooo00OoO(itemViewHolder);
        itemViewHolder.setRecyclable(false);
        if (recyclerView.O0OOooOo.Ooo00OO0(itemViewHolder, preInfo, postInfo)) {
            recyclerView.Oo0Oo0Oo();
        }
    }
}
