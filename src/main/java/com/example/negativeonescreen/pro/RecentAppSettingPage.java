/*
 * Settings page for a RecentApp with four integer preferences: icon size (5 to 150 dp), text size
 * (max 20 sp), column count (1 to 8) and number of apps shown (1 to 8). Each preference starts
 * from the item's current field, stored under R.id.setting_item_action. onSettingChanged tells the
 * preferences apart by reference and copies the new value into the matching field. It then
 * rebuilds and shows the item and marks its host dirty.
 */
package com.example.negativeonescreen.pro;

import com.example.xf.negativeonescreen.pro.nositem.RecentApp;

public final class RecentAppSettingPage extends BaseSettingsMenu {
    /**
     * These are kept as fields so onSettingChanged can match the changed preference by identity.
     */
    private IntPreference iconSizeItem, columnItem, appCountItem, textSizeItem;

    public RecentAppSettingPage(RecentApp recentApp) {
        super(recentApp);
        iconSizeItem = new IntPreference();
        iconSizeItem.setValue(android.R.id.title, context.getString(R.string.icon_size));
        iconSizeItem.putExtra("max_value", Integer.valueOf(150));
        iconSizeItem.putExtra("min_value", Integer.valueOf(5));
        iconSizeItem.putExtra("unit", "dp");
        iconSizeItem.setValue(R.id.setting_item_action, Integer.valueOf(recentApp.iconSize));
        textSizeItem = new IntPreference();
        textSizeItem.setValue(android.R.id.title, context.getString(R.string.text_size));
        textSizeItem.putExtra("max_value", Integer.valueOf(20));
        textSizeItem.putExtra("unit", "sp");
        textSizeItem.setValue(R.id.setting_item_action, Integer.valueOf(recentApp.textSize));
        columnItem = new IntPreference();
        columnItem.setValue(android.R.id.title, context.getString(R.string.column_number));
        columnItem.putExtra("max_value", Integer.valueOf(8));
        columnItem.putExtra("min_value", Integer.valueOf(1));
        columnItem.setValue(R.id.setting_item_action, Integer.valueOf(recentApp.column));
        appCountItem = new IntPreference();
        appCountItem.setValue(android.R.id.title, context.getString(R.string.app_count));
        appCountItem.putExtra("max_value", Integer.valueOf(8));
        appCountItem.putExtra("min_value", Integer.valueOf(1));
        appCountItem.setValue(R.id.setting_item_action, Integer.valueOf(recentApp.appShowCount));
        // The order of these addItem calls sets the order in which the rows are added to the page.
        addItem(iconSizeItem);
        addItem(textSizeItem);
        addItem(columnItem);
        addItem(appCountItem);
    }

    @Override
    public final boolean onSettingChanged(int itemId, Object value, Preference preference) {
        RecentApp item = (RecentApp) this.item;
        // Preferences are compared with ==, so only these exact instances match. Any preference
        // that is not one of the first three falls through to the app-count branch.
        if (preference == iconSizeItem) {
            item.iconSize = ((Integer)value).intValue();
        } else if (preference == textSizeItem) {
        	item.textSize = (Integer)value;
        } else if (preference == columnItem) {
        	item.column = ((Integer)value).intValue();
        } else {
        	item.appShowCount = ((Integer)value).intValue();
        }
        item.onClose();
        item.updateLayout(true);
        item.onShow();
        item.getHost().markDirty();
        return true;
    }
}
