package com.example.negativeonescreen.pro;

/**
 * TODO(dialogs)
 */
public final class IntPreference extends Preference {
}
