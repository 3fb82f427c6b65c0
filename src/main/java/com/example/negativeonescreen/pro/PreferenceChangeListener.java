package com.example.negativeonescreen.pro;

/**
 * Receives a changed setting row of a ColumnDialog: the key its value is held under, the new value
 * and the row. Returning true keeps the new value.
 */
public interface PreferenceChangeListener {
    boolean onSettingChanged(int id, Object value, Preference preference);
}
