/*
 * The argument is the zero-based position of the row that was clicked.
 */
package com.example.negativeonescreen.pro;

/**
 * Receives the position of the entry clicked in an ActionDialogBuilder list.
 */
public interface ItemClickListener {
    void onClick(int which);
}
