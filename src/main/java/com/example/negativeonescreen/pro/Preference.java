package com.example.negativeonescreen.pro;

import android.util.SparseArray;

import java.util.HashMap;

/**
 * TODO(dialogs): one setting row; values are kept under view ids, extras under names.
 */
public abstract class Preference {
    protected final SparseArray<Object> values = new SparseArray<>();
    protected final HashMap<String, Object> extras = new HashMap<>();

    public Preference setValue(int key, Object value) {
        values.put(key, value);
        return this;
    }

    public Preference putExtra(String key, Object value) {
        extras.put(key, value);
        return this;
    }
}
