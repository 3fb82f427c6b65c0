package com.example.negativeonescreen.pro;

import android.content.Context;
import android.view.View;

/**
 * TODO(dialogs)
 */
public final class ColorPickerDialog extends AlertDialogBuilder {
    public ColorPickListener colorListener;

    public ColorPickerDialog(Context context) {
        super(context);
    }

    public final ColorPickerDialog setColor(int color) {
        return this;
    }

    public final void showForRequest(View anchor, int requestCode) {
    }
}
