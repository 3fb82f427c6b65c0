/*
 * Caches the icon, title, subtitle and detail views of a titled row, of which TitledListAdapter
 * fills the title and subtitle.
 */
package com.example.negativeonescreen.pro;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class TitledItemHolder extends ItemViewHolder {

    public ImageView ivIcon;
    public TextView titleView;
    public TextView subtitleView;
    public TextView detailView;

    public TitledItemHolder(View view) {
        super(view);
        this.ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.subtitleView = (TextView) view.findViewById(R.id.subtitle);
        this.detailView = (TextView) view.findViewById(R.id.detail);
    }

}
