/*
 * Callback through which a colour picker returns its result to the caller.
 */
package com.example.negativeonescreen.pro;

/**
 * Receives a colour picked in a ColorPickerDialog with the request code it was shown for.
 */
public interface ColorPickListener {
    void onColorSelected(int requestCode, int color);
}
