package com.example.negativeonescreen.pro;

/**
 * TODO(dialogs)
 */
public final class ColorPreference extends Preference {
}
