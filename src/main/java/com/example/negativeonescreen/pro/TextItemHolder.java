/*
 * Holder for a row whose whole item view is one TextView, kept typed so binders set its text
 * directly.
 */
package com.example.negativeonescreen.pro;

import android.widget.TextView;

/**
 * Row that is a single TextView, such as a letter header.
 */
public final class TextItemHolder extends ItemViewHolder {
    public final TextView titleView;

    public TextItemHolder(TextView titleView) {
        super(titleView);
        this.titleView = titleView;
    }
}
