package com.example.negativeonescreen.pro;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

/**
 * One setting row of a ColumnDialog. Values are kept under view ids: the title under
 * android.R.id.title, the row's value under the other key it was set with. A change is reported
 * to the dialog under that same key and kept when the listener returns true.
 */
public abstract class Preference {
    protected final SparseArray<Object> values = new SparseArray<>();
    protected final HashMap<String, Object> extras = new HashMap<>();
    ColumnDialog dialog;
    View view;
    private TextView titleView;

    public Preference setValue(int key, Object value) {
        values.put(key, value);
        if (view != null) {
            bind();
        }
        return this;
    }

    public Preference putExtra(String key, Object value) {
        extras.put(key, value);
        if (view != null) {
            bind();
        }
        return this;
    }

    /**
     * The key of the row's value: the first key other than the title.
     */
    protected int getValueKey() {
        for (int i = 0; i < values.size(); i++) {
            if (values.keyAt(i) != android.R.id.title) {
                return values.keyAt(i);
            }
        }
        return 0;
    }

    protected final Object getValue() {
        return values.get(getValueKey());
    }

    protected final int getInt(String extra, int defaultValue) {
        Object value = extras.get(extra);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    /**
     * Builds the row: the title, then the widget that shows the value.
     */
    final View createView(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight((int) UiUtils.dpToPx(48));
        row.setPadding((int) UiUtils.dpToPx(20), 0, (int) UiUtils.dpToPx(20), 0);
        titleView = new TextView(context);
        titleView.setTextSize(15);
        titleView.setTextColor(0xDE000000);
        row.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(createValueView(context));
        view = row;
        bind();
        return row;
    }

    private void bind() {
        Object title = values.get(android.R.id.title);
        titleView.setText(title == null ? null : title.toString());
        bindValue();
    }

    protected abstract View createValueView(Context context);

    protected abstract void bindValue();

    /**
     * Opens the row's editor, or changes the value at once.
     */
    protected abstract void edit(View anchor);

    /**
     * Reports a new value under the key; the row keeps it when the listener agrees.
     */
    protected final void change(int key, Object value) {
        if (dialog.dispatchChange(key, value, this)) {
            if (key == android.R.id.summary) {
                putExtra("entry_value", value);
            } else {
                setValue(key, value);
            }
        }
    }
}
