package com.example.xf.negativeonescreen.pro.nositem;

import android.view.View;
import android.view.ViewGroup;

import com.example.negativeonescreen.pro.PopupItem;

/**
 * TODO(items)
 */
public class RecentApp extends PopupItem {
    public int iconSize = 40;
    public int textSize = 10;
    public int column = 4;
    public int appShowCount = 8;
    @Override
    protected View createView(ViewGroup parent) {
        return new View(parent.getContext());
    }
}
