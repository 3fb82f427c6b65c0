/*
 * Shows a list of MinuteSecondPair rows. Each row's icon and label come from the OptionSource,
 * looked up by the pair's minute field, and its summary shows the second field. The adapter is
 * each row's click listener and passes the tapped row's position, stored as the view tag, to
 * OptionSource.setValueAt.
 */
package com.example.negativeonescreen.pro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class CountListAdapter extends BaseItemAdapter<ItemViewHolder> implements View.OnClickListener {

    private List<MinuteSecondPair> items;
    private OptionSource listener;

    public CountListAdapter(List<MinuteSecondPair> items, OptionSource listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        IconTextViewHolder textHolder = (IconTextViewHolder) holder;
        MinuteSecondPair pair = this.items.get(position);
        textHolder.itemView.setTag(Integer.valueOf(position));
        // Without a listener, only the summary text is filled in, and the icon and title keep
        // whatever the recycled view last showed.
        if (this.listener != null) {
            textHolder.ivIcon.setImageResource(this.listener.getValueAt(pair.minute));
            textHolder.titleView.setText(this.listener.getLabelAt(pair.minute));
        }
        textHolder.summaryView.setText(String.valueOf(pair.second));
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IconTextViewHolder holder = new IconTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_icon_text_item, parent, false));
        // One listener, this adapter, serves all rows; the row's tag tells onClick which position
        // was tapped.
        holder.itemView.setOnClickListener(this);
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
    public final void onClick(View v) {
        if (this.listener != null) {
            // The tag holds the position from the last bind of this view, as set in
            // onBindViewHolder.
            this.listener.setValueAt((Integer) v.getTag());
        }
    }
}
