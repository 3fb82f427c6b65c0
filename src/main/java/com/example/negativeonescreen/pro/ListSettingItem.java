/*
 * Shows the entry whose position in "entry_values" matches "entry_value". It edits the choice in a
 * checked ActionDialogBuilder list. Both arrays are read at the same index, so they must line up
 * one to one.
 */
package com.example.negativeonescreen.pro;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

/**
 * One choice out of the extras "entries" (the names shown) and "entry_values"; the extra
 * "entry_value" holds the current value. A choice is reported as its value String under
 * android.R.id.summary.
 */
public final class ListSettingItem extends Preference {
    private TextView valueView;

    @Override
    protected View createValueView(Context context) {
        valueView = new TextView(context);
        valueView.setTextSize(15);
        return valueView;
    }

    private int indexOfValue() {
        String[] entryValues = (String[]) extras.get("entry_values");
        // Uses equals, so an unknown or missing current value gives -1.
        return entryValues == null ? -1 : Arrays.asList(entryValues).indexOf(extras.get("entry_value"));
    }

    @Override
    protected void bindValue() {
        String[] entries = (String[]) extras.get("entries");
        int index = indexOfValue();
        // A position of -1, or one past the end of "entries", shows empty text.
        valueView.setText(entries == null || index < 0 || index >= entries.length ? null : entries[index]);
    }

    @Override
    protected void edit(View anchor) {
        final String[] entryValues = (String[]) extras.get("entry_values");
        new ActionDialogBuilder(anchor.getContext(), ActionDialogBuilder.STYLE)
                .setItems(null, (String[]) extras.get("entries"), new ItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The clicked row's position picks the value, not the shown name.
                        change(android.R.id.summary, entryValues[which]);
                    }
                })
                .setCheckedItem(indexOfValue())
                .show(anchor, Gravity.CENTER);
    }
}
