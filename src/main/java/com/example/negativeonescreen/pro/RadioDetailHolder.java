/*
 * Caches the title, summary and radio button of a radio detail row, so RadioDetailAdapter fills
 * them without searching the layout on each bind.
 */
package com.example.negativeonescreen.pro;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

final class RadioDetailHolder extends ItemViewHolder {

    public RadioButton radioButton;
    public TextView subtitleView;
    public TextView titleView;

    public RadioDetailHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.subtitleView = (TextView) view.findViewById(R.id.summary);
        this.radioButton = (RadioButton) view.findViewById(R.id.radioButton);
    }

}
