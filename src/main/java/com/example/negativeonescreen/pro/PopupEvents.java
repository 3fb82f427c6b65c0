package com.example.negativeonescreen.pro;

import android.view.View;

/**
 * Receives the clicked view, and a call with no arguments when an item is dismissed.
 */
public interface PopupEvents {
    void onItemClick(View view);

    void onItemDismiss();
}
