/*
 * Holds the icon and label views of a list row, found once when the holder is made so binding need
 * not search the row again.
 */
package com.example.negativeonescreen.pro;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row with an icon and a title, for the layouts widget_grid_item, icon_item, text_item,
 * view_icon_item and widget_icon_title_item.
 */
public final class IconItemHolder extends ItemViewHolder {
    public final ImageView ivIcon;
    public final TextView titleView;

    public IconItemHolder(View itemView) {
        super(itemView);
        // findViewById returns null for a layout that lacks the id, so either field may be null.
        this.ivIcon = (ImageView) itemView.findViewById(R.id.ivIcon);
        this.titleView = (TextView) itemView.findViewById(R.id.label);
    }
}
