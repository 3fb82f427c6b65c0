/*
 * Builds a settings dialog of three integer sliders for an app drawer's icon size, text size and
 * column count, each seeded from the drawer's current value. When a slider changes, the new value
 * is written into the matching drawer field. The drawer is then closed, relaid out with
 * updateLayout(true) and shown again, and its host is marked dirty.
 */
package com.example.negativeonescreen.pro;

import com.example.xf.negativeonescreen.pro.nositem.AppDrawer;

public final class AppDrawerSettingsMenu
        extends BaseSettingsMenu
{
    private IntPreference columnItem;
    private IntPreference iconSizeItem;
    private IntPreference textSizeItem;

    /**
     * Each slider carries its range and unit as extras. The text size slider sets no min_value.
     */
    public AppDrawerSettingsMenu(final AppDrawer appDrawer) {
        super(appDrawer);
        (iconSizeItem = new IntPreference()).setValue(android.R.id.title, this.context.getString(R.string.icon_size));
        this.iconSizeItem.putExtra("max_value", 150);
        this.iconSizeItem.putExtra("min_value", 5);
        this.iconSizeItem.putExtra("unit", "dp");
        this.iconSizeItem.setValue(R.id.seekbar, appDrawer.iconSize);
        (this.textSizeItem = new IntPreference()).setValue(android.R.id.title, this.context.getString(R.string.text_size));
        this.textSizeItem.putExtra("max_value", 20);
        this.textSizeItem.putExtra("unit", "sp");
        this.textSizeItem.setValue(R.id.seekbar, appDrawer.textSize);
        (this.columnItem = new IntPreference()).setValue(android.R.id.title, this.context.getString(R.string.column));
        this.columnItem.putExtra("max_value", 8);
        this.columnItem.putExtra("min_value", 1);
        this.columnItem.setValue(R.id.seekbar, appDrawer.column);
        this.addItem(this.iconSizeItem);
        this.addItem(this.textSizeItem);
        this.addItem(this.columnItem);
    }

    /**
     * Any preference other than the two size sliders is taken as the column slider. The value
     * arrives as an Object and is unboxed by the int cast.
     */
    @Override
    public final boolean onSettingChanged(final int n, final Object o, final Preference preference) {
        final AppDrawer appDrawer = (AppDrawer) item;
        if (preference == iconSizeItem) {
            appDrawer.iconSize = (int) o;
        } else if (preference == textSizeItem) {
            appDrawer.textSize = (int) o;
        } else {
            appDrawer.column = (int) o;
        }
        // The field is already updated at this point, so the close, relayout and show sequence
        // rebuilds the drawer with the new value.
        appDrawer.onClose();
        appDrawer.updateLayout(true);
        appDrawer.onShow();
        appDrawer.getHost().markDirty();
        return true;
    }
}
