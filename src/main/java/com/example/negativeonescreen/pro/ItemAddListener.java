/*
 * ItemPickerDialog calls this after it has already dismissed itself.
 */
package com.example.negativeonescreen.pro;

/**
 * Receives the item picked in an ItemPickerDialog.
 */
public interface ItemAddListener {
    void onItemChosen(PopupItem item);
}
