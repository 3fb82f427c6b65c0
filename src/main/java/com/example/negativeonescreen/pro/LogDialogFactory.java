/*
 * The source is read on each show, not at construction, so every opening shows its current text
 * before the builder shows the dialog.
 */
package com.example.negativeonescreen.pro;

import android.content.Context;
import android.view.View;

/**
 * Shows the text of a TextSource, read when the dialog opens.
 */
public final class LogDialogFactory extends AlertDialogBuilder {
    private final TextSource source;

    public LogDialogFactory(Context context, TextSource source) {
        super(context);
        this.source = source;
    }

    @Override
    public void show(View anchor, int gravity) {
        setMessage(String.valueOf(source.getText()));
        super.show(anchor, gravity);
    }
}
