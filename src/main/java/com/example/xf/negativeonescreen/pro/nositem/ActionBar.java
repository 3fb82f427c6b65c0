/*
 * Popup item whose whole inflated bar forwards a click to the host's settings object.
 */
package com.example.xf.negativeonescreen.pro.nositem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.negativeonescreen.pro.PopupItem;
import com.example.negativeonescreen.pro.R;

public class ActionBar extends PopupItem implements View.OnClickListener {
    @Override
    public final View createView(ViewGroup parent) {
        // The parent is used only for layout parameters; attaching the view is left to the caller.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.actionbar_layout, parent, false);
        v.setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        getHost().getSettings().onActionBarClick();
    }
}
