/*
 * Shows a single-choice list of labels with the row at index checked. setData replaces the labels
 * and index together and refreshes every row. Taps go to the given listener, with the position as
 * the view tag.
 */
package com.example.negativeonescreen.pro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class RadioListAdapter extends BaseItemAdapter<ItemViewHolder> {


    private View.OnClickListener clickListener;

    private CharSequence[] labels;
    private int index;


    public RadioListAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        RadioItemHolder radioHolder = (RadioItemHolder) holder;
        radioHolder.itemView.setTag(Integer.valueOf(position));
        radioHolder.titleView.setText(this.labels[position]);
        // An index of -1, or one at or past labels.length, leaves every row unchecked.
        radioHolder.radioButton.setChecked(position == this.index);
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RadioItemHolder holder = new RadioItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_radio_item, parent, false));
        holder.itemView.setOnClickListener(this.clickListener);
        return holder;
    }

    public final void setData(CharSequence[] labels, int index) {
        this.labels = labels;
        this.index = index;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // Null labels give zero rows, so the list stays empty until setData is called.
        if (this.labels == null) {
            return 0;
        }
        return this.labels.length;
    }
}
