package com.example.negativeonescreen.pro;

import android.content.Context;
import android.view.View;

/**
 * TODO(dialogs): a dialog shown over the window of its anchor view.
 */
public class AlertDialogBuilder {
    public Context context;
    public View anchorView;
    public View dialogView;
    public boolean cancelable = true;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public final View inflate(int layoutId) {
        return null;
    }

    public AlertDialogBuilder setView(View view) {
        return this;
    }

    public final View findViewById(int id) {
        return null;
    }

    public AlertDialogBuilder setMaskColor(int color) {
        return this;
    }

    public AlertDialogBuilder setTitle(int title) {
        return this;
    }

    public AlertDialogBuilder setTitle(String title) {
        return this;
    }

    public AlertDialogBuilder setMessage(int message) {
        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        return this;
    }

    public AlertDialogBuilder setPositiveButton(int text, DialogCallback callback) {
        return this;
    }

    public AlertDialogBuilder setNegativeButton(int text, DialogCallback callback) {
        return this;
    }

    public void dismiss() {
    }

    public void show(View anchor, int gravity) {
        this.anchorView = anchor;
    }
}
