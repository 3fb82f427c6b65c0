/*
 * Shows a grid of ResourceRef entries, where type 0 entries become black text headers and other
 * types become icon-only tiles drawn from the given Resources by id. Each tile's tag is the
 * entry's name, not its position, so the click listener receives the name. items is a public
 * field, and assigning it does not refresh the rows by itself.
 */
package com.example.negativeonescreen.pro;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public final class ResourceIconAdapter extends BaseItemAdapter<ItemViewHolder> {

    private Resources resources;
    private View.OnClickListener clickListener;

    public List<ResourceRef> items;

    public ResourceIconAdapter(Resources resources, View.OnClickListener clickListener) {
        this.resources = resources;
        this.clickListener = clickListener;
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            ((TextItemHolder) holder).titleView.setText(items.get(position).name);
            return;
        }
        IconItemHolder iconHolder = (IconItemHolder) holder;
        ResourceRef ref = this.items.get(position);
        // The tag is the resource name, so the listener gets the name rather than a position.
        iconHolder.itemView.setTag(ref.name);
        try {
            // Resources.getDrawable throws for an id it cannot resolve. The exception is logged
            // and ic_cancel is shown instead, so one bad entry does not break the grid.
            iconHolder.ivIcon.setImageDrawable(this.resources.getDrawable(ref.id));
        } catch (Exception e) {
            e.printStackTrace();
            iconHolder.ivIcon.setImageResource(R.drawable.ic_cancel);
        }
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        if (type == 0) {
            TextItemHolder holder = new TextItemHolder(new TextView(parent.getContext()));
            // The header color is set once when the view is created, since binds only change the
            // text.
            holder.titleView.setTextColor(Color.BLACK);
            return holder;
        }
        IconItemHolder holder = new IconItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_grid_item, parent, false));
        // Only tiles get the listener; headers are not clickable.
        holder.itemView.setOnClickListener(this.clickListener);
        // The shared grid layout's label is removed so tiles show only the icon.
        holder.itemView.findViewById(R.id.label).setVisibility(View.GONE);
        return holder;
    }

    @Override
    public final int getItemCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 0 selects a header in onCreateViewHolder and any other value selects an icon tile.
        return this.items.get(position).type;
    }
}
