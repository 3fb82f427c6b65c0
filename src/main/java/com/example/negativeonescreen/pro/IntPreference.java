/*
 * Shows an integer setting as right-aligned text and edits it in a PickerDialog. The picked value
 * goes back through change.
 */
package com.example.negativeonescreen.pro;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A whole number between the extras "min_value" (default 0) and "max_value", shown with the
 * extra "unit"; a click opens a PickerDialog.
 */
public final class IntPreference extends Preference {
    private TextView valueView;

    @Override
    protected View createValueView(Context context) {
        valueView = new TextView(context);
        valueView.setTextSize(15);
        valueView.setGravity(Gravity.END);
        return valueView;
    }

    @Override
    protected void bindValue() {
        Object unit = extras.get("unit");
        // Example: value 5 with unit "px" shows "5 px"; with no unit it shows just "5".
        valueView.setText(getValue() + (unit == null ? "" : " " + unit));
    }

    @Override
    protected void edit(View anchor) {
        // Read once, so the picker reports under the key that was current when editing began.
        final int key = getValueKey();
        PickerDialog picker = new PickerDialog(anchor.getContext());
        // Without a "max_value" extra the range runs up to Integer.MAX_VALUE.
        picker.setMinValue(getInt("min_value", 0)).maxValue = getInt("max_value", Integer.MAX_VALUE);
        picker.listener = new ValueChangeListener() {
            @Override
            public void setValue(int value) {
                change(key, value);
            }
        };
        Object title = values.get(android.R.id.title);
        // The stored value must be an Integer or the cast throws. A missing title passes null to
        // setTitle.
        picker.setCurrentValue((Integer) getValue())
                .setTitle(title == null ? null : title.toString()).show(anchor, Gravity.CENTER);
    }
}
