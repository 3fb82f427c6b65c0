package com.example.negativeonescreen.pro;

import android.view.View;

/**
 * A container that shows an item menu for a view and takes new items.
 */
public interface ViewHost {
    void showAt(View anchor);

    void addItem(PopupItem item);
}
