package com.example.negativeonescreen.pro;

import android.content.Context;

/**
 * TODO(dialogs): a column of setting rows.
 */
public class ColumnDialog extends AlertDialogBuilder {
    public PreferenceChangeListener changeListener;

    public ColumnDialog(Context context) {
        super(context);
    }

    public final void addPreference(Preference preference) {
    }

    public boolean onItemClick(Preference preference) {
        return false;
    }
}
