package com.example.negativeonescreen.pro;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

/**
 * TODO(pickers): a panel around a RecyclerView that shows the list once it is filled.
 */
public abstract class RecyclerPanel extends FrameLayout {
    public RecyclerView recyclerView;

    public RecyclerPanel(Context context) {
        super(context);
        recyclerView = new RecyclerView(context);
        addView(recyclerView);
    }

    public void showList() {
    }
}
