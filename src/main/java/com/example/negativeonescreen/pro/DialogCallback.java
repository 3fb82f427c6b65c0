/*
 * Callback for dialog buttons; getDialogId gives 0 unless an implementation overrides it.
 */
package com.example.negativeonescreen.pro;

/**
 * Receives the button clicks of an AlertDialogBuilder: 1 is the positive button, 2 the negative
 * one.
 */
public interface DialogCallback {
    default int getDialogId() {
        return 0;
    }

    void onDialogButtonClick(int id, AlertDialogBuilder dialog);
}
