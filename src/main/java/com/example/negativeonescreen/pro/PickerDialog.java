package com.example.negativeonescreen.pro;

import android.content.Context;

/**
 * TODO(dialogs): picks a whole number between minValue and maxValue.
 */
public final class PickerDialog extends AlertDialogBuilder {
    public ValueChangeListener listener;
    public int minValue;
    public int maxValue;

    public PickerDialog(Context context) {
        super(context);
    }

    public final PickerDialog setMinValue(int minValue) {
        this.minValue = minValue;
        return this;
    }

    public final PickerDialog setCurrentValue(int value) {
        return this;
    }
}
