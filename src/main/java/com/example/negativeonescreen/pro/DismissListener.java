/*
 * A callback with no arguments and a single method, usable as a lambda.
 */
package com.example.negativeonescreen.pro;

/**
 * Told when an ActionDialogBuilder closes.
 */
public interface DismissListener {
    void onDismiss();
}
