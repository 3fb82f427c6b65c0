/*
 * Settings page for a Text item with an integer text size capped at 50 and switches for bold and
 * italic, each starting from the item's current value. onSettingChanged matches the preference by
 * identity and writes the field. It then closes, lays out again and shows the item, and marks its
 * host dirty.
 */
package com.example.negativeonescreen.pro;

import com.example.xf.negativeonescreen.pro.nositem.Text;

public final class TextSettingPage extends BaseSettingsMenu
    implements PreferenceChangeListener {
    /**
     * Created at its declaration, so it exists before the constructor sets its title and maximum.
     */
    private Preference textSizeItem = new IntPreference();
    private Preference boldItem, italicItem;

    public TextSettingPage(Text text) {
        super(text);
        textSizeItem.setValue(android.R.id.title, context.getString(R.string.text_size));
        textSizeItem.putExtra("max_value", Integer.valueOf(50));
        textSizeItem.setValue(R.id.setting_item_action, Integer.valueOf(text.textSize));
        boldItem = new BoolSettingItem();
        boldItem.setValue(android.R.id.title, context.getString(R.string.bold));
        // Switch rows take their state through R.id.setting_item_swich rather than
        // setting_item_action.
        boldItem.setValue(R.id.setting_item_swich, Boolean.valueOf(text.bold));
        italicItem = new BoolSettingItem();
        italicItem.setValue(android.R.id.title, context.getString(R.string.italic));
        italicItem.setValue(R.id.setting_item_swich, Boolean.valueOf(text.italic));
        addItem(textSizeItem);
        addItem(boldItem);
        addItem(italicItem);
    }

    @Override
    public final boolean onSettingChanged(int itemId, Object value, Preference preference) {
        Text item = (Text) this.item;
        if (preference == textSizeItem) {
        	item.textSize = ((Integer)value).intValue();
        } else if (preference == boldItem) {
        	item.bold = ((Boolean)value).booleanValue();
        } else {
            item.italic = ((Boolean)value).booleanValue();
        }
        item.onClose();
        item.updateLayout(true);
        item.onShow();
        item.getHost().markDirty();
        return true;
    }
}
