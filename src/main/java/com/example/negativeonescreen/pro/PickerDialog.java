package com.example.negativeonescreen.pro;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

/**
 * Picks a whole number between minValue and maxValue. On OK the number typed, moved into that
 * range, goes to listener.setValue; text that is no number keeps the dialog open.
 */
public final class PickerDialog extends AlertDialogBuilder {
    public ValueChangeListener listener;
    public int minValue;
    public int maxValue = Integer.MAX_VALUE;
    public final EditText valueView;

    public PickerDialog(Context context) {
        super(context);
        valueView = new EditText(context);
        valueView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        valueView.setSelectAllOnFocus(true);
        setView(valueView);
        setNegativeButton(R.string.cancel, null);
        setPositiveButton(R.string.ok, new DialogCallback() {
            @Override
            public void onDialogButtonClick(int id, AlertDialogBuilder dialog) {
                int value;
                try {
                    value = Integer.parseInt(valueView.getText().toString().trim());
                } catch (NumberFormatException e) {
                    return;
                }
                dismiss();
                if (listener != null) {
                    listener.setValue(Math.max(minValue, Math.min(maxValue, value)));
                }
            }
        });
    }

    public final PickerDialog setMinValue(int minValue) {
        this.minValue = minValue;
        return this;
    }

    public final PickerDialog setCurrentValue(int value) {
        valueView.setText(String.valueOf(value));
        return this;
    }
}
