/*
 * Shows a list of PopupItem views, each hosted inside a MirrorView row. A bind swaps the row's
 * content only when it differs, and requests a new layout in that case.
 */
package com.example.negativeonescreen.pro;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class ViewListAdapter extends BaseItemAdapter<ItemViewHolder> {
    private List<Object> views;

    public ViewListAdapter(List<Object> views) {
        this.views = views;
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        MirrorView mirrorView = (MirrorView) holder.itemView;
        // The list holds plain Objects, and each one is cast to PopupItem and asked for its view
        // with a null argument.
        View content = ((PopupItem) this.views.get(position)).getView(null);
        // Skipping an unchanged view avoids a needless relayout when the same row is bound again.
        if (mirrorView.content != content) {
            mirrorView.content = content;
            mirrorView.requestLayout();
        }
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder = new ViewListHolder(this, new MirrorView(parent.getContext()));
        // The background color is set once when the view is created, and binds do not change it.
        holder.itemView.setBackgroundColor(570425344);
        return holder;
    }

    @Override
    public final int getItemCount() {
        if (this.views == null) {
            return 0;
        }
        return this.views.size();
    }
}
