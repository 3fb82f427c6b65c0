/*
 * A dialog holding a scrollable vertical list of Preference rows. addPreference links each
 * preference to this dialog, builds its row and wires the click. Subclasses can take over clicks
 * through onItemClick. Preferences pass value changes through dispatchChange, so the listener can
 * accept or refuse them.
 */
package com.example.negativeonescreen.pro;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A column of setting rows. A click on a row goes to onItemClick first and, unless that handles
 * it, to the row's editor; a changed value goes to changeListener under the key it was set with.
 */
public class ColumnDialog extends AlertDialogBuilder {
    public PreferenceChangeListener changeListener;

    private final LinearLayout rows;

    public ColumnDialog(Context context) {
        super(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(rows);
        setView(scroll);
    }

    public final void addPreference(final Preference preference) {
        // Set before the row is built, so the preference already refers to this dialog while
        // creating its view and when it later dispatches a change.
        preference.dialog = this;
        View row = preference.createView(context);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!onItemClick(preference)) {
                    preference.edit(v);
                }
            }
        });
        rows.addView(row);
    }

    /**
     * Returns true when it handled the click itself, so the row opens no editor.
     */
    public boolean onItemClick(Preference preference) {
        return false;
    }

    /**
     * Without a listener every change is kept.
     */
    final boolean dispatchChange(int key, Object value, Preference preference) {
        // The result tells the preference whether the change was accepted; a listener returning
        // false refuses it.
        return changeListener == null || changeListener.onSettingChanged(key, value, preference);
    }
}
