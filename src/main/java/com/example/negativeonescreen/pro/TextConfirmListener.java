/*
 * Single-method callback an input dialog calls with the entered text.
 */
package com.example.negativeonescreen.pro;

/**
 * Receives the text confirmed in an InputDialog; returning true closes the dialog.
 */
public interface TextConfirmListener {
    boolean onTextConfirmed(String text);
}
