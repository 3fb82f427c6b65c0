/*
 * RecyclerView adapter base whose holder type is bounded by ItemViewHolder. Subclasses supply
 * holder creation and binding.
 */
package com.example.negativeonescreen.pro;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * The project's name for RecyclerView.Adapter. Redeclaring the two abstract methods with the
 * ItemViewHolder bound lets raw subclasses override them with ItemViewHolder parameters.
 */
public abstract class BaseItemAdapter<VH extends ItemViewHolder> extends RecyclerView.Adapter<VH> {
    @Override
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * Receives a holder made by onCreateViewHolder and the adapter position to fill it from.
     */
    @Override
    public abstract void onBindViewHolder(VH holder, int position);
}
