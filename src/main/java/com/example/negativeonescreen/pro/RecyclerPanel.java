package com.example.negativeonescreen.pro;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A panel around a RecyclerView: a spinner shows until showList() reveals the filled list.
 */
public abstract class RecyclerPanel extends FrameLayout {
    public RecyclerView recyclerView;
    private ProgressBar progressBar;

    public RecyclerPanel(Context context) {
        super(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setVisibility(INVISIBLE);
        addView(recyclerView);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showList() {
        progressBar.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
    }
}
