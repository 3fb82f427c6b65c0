/*
 * Settings page for a OneSentence with an integer text size (5 to 20 sp) and a list for the update
 * period, whose names and values come from two string arrays. onSettingChanged routes by itemId:
 * summary carries the period string and setting_item_action carries the text size. Every change
 * marks the host dirty.
 */
package com.example.negativeonescreen.pro;

import com.example.xf.negativeonescreen.pro.nositem.OneSentence;

public final class SentenceSettingPage extends BaseSettingsMenu {
    public SentenceSettingPage(OneSentence oneSentence) {
        super(oneSentence);
        IntPreference intPreference = new IntPreference();
        intPreference.setValue(android.R.id.title, context.getString(R.string.text_size));
        intPreference.setValue(R.id.setting_item_action, Integer.valueOf(oneSentence.textSize));
        intPreference.putExtra("max_value", Integer.valueOf(20));
        intPreference.putExtra("min_value", Integer.valueOf(5));
        intPreference.putExtra("unit", "sp");
        ListSettingItem listPreference = new ListSettingItem();
        listPreference.setValue(android.R.id.title, context.getString(R.string.daily_sentence_update));
        String[] entries = context.getResources().getStringArray(R.array.sentence_update_periods_name);
        String[] values = context.getResources().getStringArray(R.array.sentence_update_periods_value);
        listPreference.putExtra("entries", entries);
        listPreference.putExtra("entry_values", values);
        // The current period is passed as a string, the same type as the entry values.
        listPreference.putExtra("entry_value", String.valueOf(oneSentence.updatePeriod));
        addItem(intPreference);
        addItem(listPreference);
    }

    @Override
    public final boolean onSettingChanged(int itemId, Object value, Preference preference) {
        OneSentence item = (OneSentence) this.item;
        // Only a text size change rebuilds the item; a period change just stores the value.
        if (itemId != android.R.id.summary) {
        	if (itemId == R.id.setting_item_action) {
        		item.textSize = (Integer)value;
        		item.onClose();
        		item.updateLayout(true);
        		item.onShow();
        	}
        } else {
        	// The chosen value string is parsed as an integer; a value that is not a number throws
        	// NumberFormatException.
        	item.updatePeriod = Integer.valueOf((String) value);
        }
        // Reached for any itemId, including ids that neither branch handles.
        item.getHost().markDirty();
        return true;
    }

}
