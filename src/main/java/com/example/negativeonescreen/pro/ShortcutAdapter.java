package com.example.negativeonescreen.pro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Grid of IconItem tiles (toggles, shortcuts) with a single view type.
 */
public final class ShortcutAdapter extends BaseItemAdapter<ItemViewHolder> {

    private View.OnClickListener clickListener;

    public List<IconItem> items;

    public ShortcutAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        IconItemHolder iconHolder = (IconItemHolder) holder;
        IconItem item = this.items.get(position);
        // The tag is the IconItem itself, so the click listener gets the item rather than a
        // position.
        iconHolder.itemView.setTag(item);
        iconHolder.titleView.setText(item.name);
        // Each item draws its own icon into the view.
        item.loadIcon(iconHolder.ivIcon);
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IconItemHolder holder = new IconItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_grid_item, parent, false));
        holder.itemView.setOnClickListener(this.clickListener);
        return holder;
    }

    @Override
    public final int getItemCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }
}
