package com.example.negativeonescreen.pro;

import android.content.Context;
import android.widget.EditText;

/**
 * TODO(dialogs): a one-field text dialog.
 */
public final class InputDialog extends AlertDialogBuilder {
    public TextConfirmListener confirmListener;
    public EditText messageView;

    public InputDialog(Context context) {
        super(context);
        messageView = new EditText(context);
    }

    @Override
    public final InputDialog setMessage(String text) {
        return this;
    }

    public final InputDialog setPositiveText(int text) {
        return this;
    }
}
