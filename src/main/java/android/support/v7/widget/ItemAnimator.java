/*
 * Abstract base for item animators. Subclasses supply the animate, run, end and isRunning methods,
 * while this class keeps the add, remove, move and change durations in milliseconds and a listener
 * that is told when a holder's animation ends. The static helpers copy a holder into an
 * ItemHolderInfo and fold its flags and any position change into an int.
 */
package android.support.v7.widget;

import android.support.v7.widget.RecyclerView.ItemAnimator.ItemAnimatorListener;
import android.support.v7.widget.RecyclerView.ItemAnimator.ItemHolderInfo;

import com.example.negativeonescreen.pro.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemAnimator {
    public ItemAnimatorListener listener = null;
    private ArrayList<Object> pendingItems = new ArrayList<>();
    long removeDuration = 120;
    public long addDuration = 120;
    public long moveDuration = 250;
    long changeDuration = 250;

    public static ItemHolderInfo obtainHolderInfo(ItemViewHolder viewHolder) {
        return new ItemHolderInfo().setFrom(viewHolder);
    }

    public static int buildAdapterFlags(ItemViewHolder viewHolder) {
        // Only the bits of mFlags under mask 14 (values 2, 4 and 8) are kept. An invalid holder
        // returns 4 alone. When bit 4 is clear and the old and current positions are both known
        // and differ, 2048 is added, so flags 2 with positions 3 then 5 give 2050.
        int flags = ((RecyclerView.ViewHolder) viewHolder).mFlags & 14;
        if (((RecyclerView.ViewHolder) viewHolder).isInvalid()) {
            return 4;
        }
        if ((flags & 4) == 0) {
            int oldPos = viewHolder.getOldPosition();
            int pos = viewHolder.getAdapterPosition();
            if (!(oldPos == -1 || pos == -1 || oldPos == pos)) {
                return flags | 2048;
            }
        }
        return flags;
    }

    public final void clearPending() {
        int count = this.pendingItems.size();
        for (int i = 0; i < count; i++) {
            this.pendingItems.get(i);
        }
        this.pendingItems.clear();
    }

    public abstract void runPendingAnimations();

    public abstract void endAnimations();

    public abstract boolean animateDisappearance(ItemViewHolder viewHolder, ItemHolderInfo itemHolderInfo, ItemHolderInfo itemHolderInfo2);

    public abstract boolean animateAppearance(ItemViewHolder viewHolder, ItemHolderInfo itemHolderInfo, ItemHolderInfo itemHolderInfo2);

    public abstract boolean animateChange(ItemViewHolder itemViewHolder, ItemViewHolder itemViewHolder2, ItemHolderInfo pre, ItemHolderInfo post);

    public abstract boolean animatePersistence(ItemViewHolder itemViewHolder, ItemHolderInfo itemHolderInfo, ItemHolderInfo itemHolderInfo2);

    public boolean canReuseViewHolder(ItemViewHolder holder) {
        return true;
    }

    public boolean canReuseWithPayloads(ItemViewHolder holder, List<Object> payloads) {
        // By default this falls back to the payload-free check, which accepts every holder unless
        // a subclass overrides it.
        return canReuseViewHolder(holder);
    }

    public abstract void endAnimation(ItemViewHolder viewHolder);

    public abstract boolean isRunning();

    public final void dispatchAnimationFinished(ItemViewHolder viewHolder) {
        // Does nothing when no listener is set.
        if (this.listener != null) {
            this.listener.onAnimationFinished(viewHolder);
        }
    }
}
