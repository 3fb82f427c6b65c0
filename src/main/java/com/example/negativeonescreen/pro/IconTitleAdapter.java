/*
 * Lists rows built from two parallel arrays that setData replaces together. titles sets the row
 * count and each row's text, and icons gives the image at the same index. The adapter is each
 * row's click listener and forwards taps to the listener passed in, with the row's position as the
 * view tag.
 */
package com.example.negativeonescreen.pro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class IconTitleAdapter extends BaseItemAdapter<ItemViewHolder> implements View.OnClickListener {

    private View.OnClickListener clickListener;

    private int[] icons;
    private String[] titles;

    public IconTitleAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        IconItemHolder iconHolder = (IconItemHolder) holder;
        iconHolder.itemView.setTag(Integer.valueOf(position));
        // A null icons array hides the icon on every row.
        iconHolder.ivIcon.setVisibility(this.icons == null ? View.GONE : View.VISIBLE);
        // When icons is shorter than titles, rows at or past icons.length show the icon view but
        // get no image here.
        if (this.icons != null && position < this.icons.length) {
            iconHolder.ivIcon.setImageResource(this.icons[position]);
        }
        iconHolder.titleView.setText(this.titles[position]);
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IconItemHolder holder = new IconItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_icon_title_item, parent, false));
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    public final void setData(int[] icons, String[] titles) {
        this.icons = icons;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // Only titles decides the row count, so icons may be null or a different length.
        if (this.titles == null) {
            return 0;
        }
        return this.titles.length;
    }

    @Override
    public final void onClick(View v) {
        // With no listener, taps are ignored.
        if (this.clickListener != null) {
            this.clickListener.onClick(v);
        }
    }
}
