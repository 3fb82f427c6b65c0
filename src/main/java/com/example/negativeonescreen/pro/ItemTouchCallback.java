/*
 * Each framework override here is final and forwards to a shorter method. Holders are cast to
 * ItemViewHolder, and the RecyclerView and swipe direction are dropped where unused. Subclasses
 * must supply movement flags and onMove. The swipe and clear hooks default to doing nothing;
 * selection and drawing keep the framework's behaviour.
 */
package com.example.negativeonescreen.pro;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * ItemTouchHelper.Callback with the shorter signatures the project's callbacks override. Every
 * holder in the project's lists is an ItemViewHolder, so the casts below hold.
 */
public abstract class ItemTouchCallback extends ItemTouchHelper.Callback {
    /**
     * Takes no holder, so one set of drag and swipe flags applies to every row.
     */
    public abstract int getMovementFlags();

    public abstract boolean onMove(ItemViewHolder source, ItemViewHolder target);

    public void onSwiped(ItemViewHolder viewHolder) {
    }

    public void clearView(ItemViewHolder viewHolder) {
    }

    /**
     * An override that wants the framework's handling must still call super.
     */
    public void onSelectedChanged(ItemViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * By default the framework draws the holder moved by dX and dY.
     */
    public void onChildDraw(Canvas c, RecyclerView recyclerView, ItemViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return getMovementFlags();
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // A holder that is not an ItemViewHolder throws ClassCastException here.
        return onMove((ItemViewHolder) source, (ItemViewHolder) target);
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The direction is dropped, so subclasses cannot tell one swipe side from the other.
        onSwiped((ItemViewHolder) viewHolder);
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The framework resets the view's drag state first, so the subclass hook adds to that
        // reset rather than replacing it.
        super.clearView(recyclerView, viewHolder);
        clearView((ItemViewHolder) viewHolder);
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper passes a null holder when the selection ends, and casting null succeeds.
        onSelectedChanged((ItemViewHolder) viewHolder, actionState);
    }

    @Override
    public final void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        onChildDraw(c, recyclerView, (ItemViewHolder) viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
