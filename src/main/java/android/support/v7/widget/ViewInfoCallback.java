package android.support.v7.widget;

import android.support.v7.widget.RecyclerView.ItemAnimator.ItemHolderInfo;

import com.example.negativeonescreen.pro.ItemViewHolder;

/**
 * ViewInfoStore.ProcessCallback under the names RecyclerAnimatorListener gives its steps. Every
 * holder of the project's lists is an ItemViewHolder.
 */
interface ViewInfoCallback extends ViewInfoStore.ProcessCallback {
    void onAnimationCleared(ItemViewHolder holder);

    void onChangeFinished(ItemViewHolder holder, ItemHolderInfo preInfo, ItemHolderInfo postInfo);

    void onChangeStarted(ItemViewHolder holder, ItemHolderInfo preInfo, ItemHolderInfo postInfo);

    void onRemoveFinished(ItemViewHolder holder, ItemHolderInfo preInfo, ItemHolderInfo postInfo);

    @Override
    default void unused(RecyclerView.ViewHolder holder) {
        onAnimationCleared((ItemViewHolder) holder);
    }

    @Override
    default void processAppeared(RecyclerView.ViewHolder holder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
        onChangeFinished((ItemViewHolder) holder, preInfo, postInfo);
    }

    @Override
    default void processPersistent(RecyclerView.ViewHolder holder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
        onChangeStarted((ItemViewHolder) holder, preInfo, postInfo);
    }

    @Override
    default void processDisappeared(RecyclerView.ViewHolder holder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
        onRemoveFinished((ItemViewHolder) holder, preInfo, postInfo);
    }
}
