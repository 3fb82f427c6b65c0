/*
 * Offers two color rows for a battery item's high-level and low-level colors, each seeded from the
 * battery's current values. A change closes the battery first and stores the new color. The
 * battery is then relaid out, shown again and its host marked dirty.
 */
package com.example.negativeonescreen.pro;

import com.example.xf.negativeonescreen.pro.nositem.Battery;

public final class BatterySettingsMenu extends BaseSettingsMenu
{
    private ColorPreference highColorItem;
    private ColorPreference lowColorItem;

    public BatterySettingsMenu(final Battery battery) {
        super(battery);
        (this.highColorItem = new ColorPreference()).setValue(android.R.id.title, this.context.getString(R.string.high_color));
        this.highColorItem.setValue(R.id.color, battery.highLevelColor);
        (this.lowColorItem = new ColorPreference()).setValue(android.R.id.title, this.context.getString(R.string.low_color));
        this.lowColorItem.setValue(R.id.color, battery.lowLevelColor);
        this.addItem(this.highColorItem);
        this.addItem(this.lowColorItem);
    }

    /**
     * Any preference other than the high color row is treated as the low color row.
     */
    @Override
    public final boolean onSettingChanged(final int n, final Object o, final Preference preference) {
        final Battery battery = (Battery) item;
        // Closed before the color field changes, then rebuilt by updateLayout(true) and onShow
        // below.
        battery.onClose();
        if (preference == highColorItem) {
            battery.highLevelColor = (int) o;
        } else {
            battery.lowLevelColor = (int) o;
        }
        battery.updateLayout(true);
        battery.onShow();
        battery.getHost().markDirty();
        return true;
    }
}
