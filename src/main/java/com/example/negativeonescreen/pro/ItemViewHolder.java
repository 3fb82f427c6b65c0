/*
 * Lets ItemTouchCallback cast every holder in the project's lists to one type.
 */
package com.example.negativeonescreen.pro;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The project's name for RecyclerView.ViewHolder; every holder of its lists extends it.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
