package com.example.negativeonescreen.pro;

import android.content.Context;

/**
 * TODO(dialogs): shows a text from a TextSource.
 */
public final class LogDialogFactory extends AlertDialogBuilder {
    public LogDialogFactory(Context context, TextSource source) {
        super(context);
    }
}
