package com.example.negativeonescreen.pro;

/**
 * TODO(dialogs)
 */
public final class ListSettingItem extends Preference {
}
