package com.example.negativeonescreen.pro;

/**
 * TODO(dialogs)
 */
public final class BoolSettingItem extends Preference {
}
