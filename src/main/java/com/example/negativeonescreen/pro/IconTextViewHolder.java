/*
 * Holder that looks up the icon, title and summary child views once by id, so binding code can set
 * them without repeated searches.
 */
package com.example.negativeonescreen.pro;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class IconTextViewHolder
        extends ItemViewHolder {
    ImageView ivIcon;
    TextView titleView;
    TextView summaryView;

    public IconTextViewHolder(View view) {
        super(view);
        ivIcon = view.findViewById(R.id.icon);
        titleView = view.findViewById(R.id.title);
        summaryView = view.findViewById(R.id.summary);
    }
}
