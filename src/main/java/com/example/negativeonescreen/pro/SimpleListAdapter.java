/*
 * Shows a list of TextItem objects as centered, clickable text rows, reusing IconItemHolder with
 * its icon hidden. Each row's view tag holds its TextItem, so the shared click listener can tell
 * which entry was tapped. A null list gives zero rows.
 */
package com.example.negativeonescreen.pro;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class SimpleListAdapter
        extends BaseItemAdapter
{
    public List<TextItem> items;
    private View.OnClickListener clickListener;

    public SimpleListAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder itemViewHolder, int n) {
        // Every row is created by onCreateViewHolder below, so the cast to IconItemHolder holds at
        // every position.
        final IconItemHolder iconItemHolder = (IconItemHolder) itemViewHolder;
        final TextItem textItem = items.get(n);
        iconItemHolder.itemView.setTag(textItem);
        iconItemHolder.titleView.setText(textItem.name);
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        final IconItemHolder iconItemHolder = new IconItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.text_item, viewGroup, false));
        iconItemHolder.itemView.setOnClickListener(clickListener);
        iconItemHolder.ivIcon.setVisibility(View.GONE);
        iconItemHolder.titleView.setGravity(Gravity.CENTER);
        return iconItemHolder;
    }
}
