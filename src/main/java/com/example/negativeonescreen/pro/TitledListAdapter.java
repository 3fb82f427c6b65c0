/*
 * Lists RssItem entries with the title in textColor and the publish date below it in a faded form
 * of the same color. Each row's tag is the item's link, so the shared click listener receives the
 * link.
 */
package com.example.negativeonescreen.pro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class TitledListAdapter extends BaseItemAdapter<ItemViewHolder> {

    private View.OnClickListener clickListener;

    public List<RssItem> items;

    /**
     * The default of 0 is a fully transparent color, so titles are invisible until a color is
     * assigned.
     */
    public int textColor;


    public TitledListAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        TitledItemHolder postHolder = (TitledItemHolder) holder;
        RssItem item = this.items.get(position);
        postHolder.itemView.setTag(item.link);
        postHolder.titleView.setTextColor(this.textColor);
        postHolder.titleView.setText(item.title);
        // Same color as the title at 60% opacity
        postHolder.subtitleView.setTextColor(this.textColor & 16777215 | -1728053248);
        postHolder.subtitleView.setText(item.pubDate);
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TitledItemHolder holder = new TitledItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_tlv_item, parent, false));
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
