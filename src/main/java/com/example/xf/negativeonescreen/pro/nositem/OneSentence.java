package com.example.xf.negativeonescreen.pro.nositem;

import android.view.View;
import android.view.ViewGroup;

import com.example.negativeonescreen.pro.PopupItem;

/**
 * TODO(items)
 */
public class OneSentence extends PopupItem {
    public int textSize = 14;
    public int updatePeriod = 1440;
    @Override
    protected View createView(ViewGroup parent) {
        return new View(parent.getContext());
    }
}
