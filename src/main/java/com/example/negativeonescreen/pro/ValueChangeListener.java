package com.example.negativeonescreen.pro;

/**
 * Receives the value confirmed in a PickerDialog.
 */
public interface ValueChangeListener {
    void setValue(int value);
}
