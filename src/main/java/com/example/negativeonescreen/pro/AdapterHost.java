package com.example.negativeonescreen.pro;

import android.view.View;

/**
 * TODO(pages): edit mode of the panel's pages.
 */
public final class AdapterHost implements View.OnClickListener {
    public Workspace workspace;
    public PageContainer pageContainer;
    public PopupContainer selectedItem;
    public boolean proEnabled;

    public boolean isPageOccupied(int page) {
        return false;
    }

    @Override
    public void onClick(View v) {
    }
}
