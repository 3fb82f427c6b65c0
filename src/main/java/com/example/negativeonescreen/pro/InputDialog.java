/*
 * Wraps an EditText in an AlertDialogBuilder. setMessage seeds the field. The positive button's
 * callback reads the field on each click and hands the text to confirmListener, which is assigned
 * after construction and looked up at click time.
 */
package com.example.negativeonescreen.pro;

import android.content.Context;
import android.widget.EditText;

/**
 * A one-field text dialog. On the positive button the text goes to confirmListener, and the
 * dialog closes when that returns true.
 */
public final class InputDialog extends AlertDialogBuilder {
    public TextConfirmListener confirmListener;
    public EditText inputView;

    public InputDialog(Context context) {
        super(context);
        inputView = new EditText(context);
        setView(inputView);
        setNegativeButton(R.string.cancel, null);
        setPositiveButton(R.string.ok, new DialogCallback() {
            @Override
            public void onDialogButtonClick(int id, AlertDialogBuilder dialog) {
                // With no listener the dialog just closes. A listener that returns false keeps the
                // dialog open so the text can be corrected.
                if (confirmListener == null || confirmListener.onTextConfirmed(inputView.getText().toString())) {
                    dismiss();
                }
            }
        });
    }

    /**
     * Fills the field with the text to edit.
     */
    @Override
    public final InputDialog setMessage(String text) {
        inputView.setText(text);
        // Puts the cursor after the seeded text.
        inputView.setSelection(inputView.length());
        return this;
    }

    /**
     * Takes a string resource id for the positive button's label.
     */
    public final InputDialog setPositiveText(int text) {
        positiveButton.setText(text);
        return this;
    }
}
