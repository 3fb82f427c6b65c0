/*
 * Single-method interface; implementers return the CharSequence to display.
 */
package com.example.negativeonescreen.pro;

/**
 * Supplies the text a dialog shows.
 */
public interface TextSource {
    CharSequence getText();
}
