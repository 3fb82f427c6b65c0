/*
 * Caches the title and radio button of a single-choice row, which RadioListAdapter fills on each
 * bind.
 */
package com.example.negativeonescreen.pro;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

final class RadioItemHolder extends ItemViewHolder {

    public RadioButton radioButton;
    public TextView titleView;

    public RadioItemHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.radioButton = (RadioButton) view.findViewById(R.id.radioButton);
    }

}
