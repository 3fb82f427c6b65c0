/*
 * Builds a ColumnDialog with two integer preferences for an icon item's sizes and acts as its
 * change listener. The preferences start from the item's current values, with their limits and
 * units passed as extras. Each change is written into the item, which is then laid out again, and
 * its host is marked dirty.
 */
package com.example.negativeonescreen.pro;

import android.view.View;

/**
 * The settings of an icon item: icon size (5 to 150 dp) and text size (0 to 20 sp, 0 hides the
 * title). A change lays the item out again and saves it.
 */
public final class IconSettingsMenu implements PreferenceChangeListener {
    private final IconItem item;
    private final ColumnDialog dialog;
    private final IntPreference iconSizeItem = new IntPreference();
    private final IntPreference textSizeItem = new IntPreference();

    public IconSettingsMenu(IconItem item) {
        this.item = item;
        // The dialog takes the icon view's context, so the item's view must exist before this menu
        // is created.
        dialog = new ColumnDialog(item.ivIcon.getContext());
        dialog.changeListener = this;
        iconSizeItem.setValue(android.R.id.title, dialog.context.getString(R.string.icon_size))
                .setValue(R.id.value, item.iconSize);
        iconSizeItem.putExtra("min_value", 5);
        iconSizeItem.putExtra("max_value", 150);
        iconSizeItem.putExtra("unit", "dp");
        textSizeItem.setValue(android.R.id.title, dialog.context.getString(R.string.text_size))
                .setValue(R.id.value, item.textSize);
        textSizeItem.putExtra("max_value", 20);
        textSizeItem.putExtra("unit", "sp");
        dialog.addPreference(iconSizeItem);
        dialog.addPreference(textSizeItem);
    }

    public final void show(View anchor, int gravity) {
        dialog.show(anchor, gravity);
    }

    @Override
    public boolean onSettingChanged(int id, Object value, Preference preference) {
        // Any preference other than icon size is taken as text size, which holds because the
        // dialog has only these two.
        if (preference == iconSizeItem) {
            item.iconSize = (Integer) value;
        } else {
            item.textSize = (Integer) value;
        }
        item.updateLayout(true);
        item.getHost().markDirty();
        // Returning true accepts every change.
        return true;
    }
}
