/*
 * Lists FileItem rows, each showing the name, a line joining extension and MIME type, and a radio
 * button that is checked only on selectedPosition. items and selectedPosition are public fields,
 * and assigning them does not refresh the rows by itself.
 */
package com.example.negativeonescreen.pro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class RadioDetailAdapter extends BaseItemAdapter {

    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;

    public List<FileItem> items;
    /**
     * An int field starts at 0, so the first row shows as checked until another position is set.
     */
    public int selectedPosition;

    public RadioDetailAdapter(View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        RadioDetailHolder radioHolder = (RadioDetailHolder) holder;
        // The position tag lets the shared click and long-click listeners find the FileItem.
        radioHolder.itemView.setTag(Integer.valueOf(position));
        FileItem item = this.items.get(position);
        radioHolder.titleView.setText(item.name);
        radioHolder.subtitleView.setText(item.extension + "  |  " + item.mimeType);
        // Every bind sets the checked state both ways, so recycled rows never carry over a stale
        // check.
        radioHolder.radioButton.setChecked(this.selectedPosition == position);
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RadioDetailHolder holder = new RadioDetailHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_radio_detail_item, parent, false));
        holder.itemView.setOnClickListener(this.clickListener);
        holder.itemView.setOnLongClickListener(this.longClickListener);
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
