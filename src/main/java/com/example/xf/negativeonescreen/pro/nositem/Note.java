package com.example.xf.negativeonescreen.pro.nositem;

import android.view.View;
import android.view.ViewGroup;

import com.example.negativeonescreen.pro.PopupItem;

/**
 * TODO(items)
 */
public class Note extends PopupItem {
    public String content;
    public int textSize = 14;
    @Override
    protected View createView(ViewGroup parent) {
        return new View(parent.getContext());
    }
}
