package com.example.negativeonescreen.pro;

import android.view.View;

/**
 * TODO(pickers): offers the kinds of item that can be added.
 */
public final class ItemPickerDialog extends AlertDialogBuilder {
    public ItemAddListener listener;

    public ItemPickerDialog(View anchor) {
        super(anchor.getContext());
    }
}
