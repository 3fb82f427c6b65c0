/*
 * Holds the icon, title, size line and select button of one file row, looked up once by id; the
 * size line is found under the summary id.
 */
package com.example.negativeonescreen.pro;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class FileItemHolder extends ItemViewHolder {

    public ImageView ivIcon;
    public TextView titleView;
    public TextView sizeView;
    public TextView selectView;

    public FileItemHolder(View view) {
        super(view);
        this.ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.sizeView = (TextView) view.findViewById(R.id.summary);
        this.selectView = (TextView) view.findViewById(R.id.select);
    }

}
