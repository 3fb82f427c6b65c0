/*
 * Settings page for a Volumn item with a color picker and a switch for toastVolumnDailog. A change
 * is routed by itemId, and the item is laid out again without the close and show steps that the
 * other pages run.
 */
package com.example.negativeonescreen.pro;

import com.example.xf.negativeonescreen.pro.nositem.Volumn;

public final class VolumnSettingPage extends BaseSettingsMenu {

    public VolumnSettingPage(PopupItem volumn) {
        super(volumn);
        // The constructor accepts any PopupItem, but this cast throws ClassCastException unless
        // the item is a Volumn.
        Volumn item = (Volumn) volumn;
        ColorPreference colorItem = new ColorPreference();
        colorItem.setValue(android.R.id.title, context.getString(R.string.colors));
        colorItem.setValue(R.id.setting_item_color, Integer.valueOf(item.color));
        BoolSettingItem flagItem = new BoolSettingItem();
        flagItem.setValue(android.R.id.title, context.getString(R.string.use_volume_dialog));
        flagItem.setValue(R.id.setting_item_swich, Boolean.valueOf(item.toastVolumnDailog));
        addItem(colorItem);
        addItem(flagItem);
    }

    @Override
    public final boolean onSettingChanged(int itemId, Object value, Preference preference) {
        Volumn item = (Volumn) this.item;
        // An itemId matching neither color nor switch changes no field, but the layout is still
        // rebuilt and the host marked dirty.
        if (itemId != R.id.setting_item_color) {
        	if (itemId == R.id.setting_item_swich) {
                item.toastVolumnDailog = ((Boolean)value).booleanValue();
           }
        } else {
            item.color = ((Integer)value).intValue();
        }
        item.updateLayout(true);
        item.getHost().markDirty();
        return true;
    }
}
