/*
 * Settings page for a Note with one integer preference, its text size in sp from 5 to 20. A change
 * is written to the note, which is then closed, laid out again and shown, and its host is marked
 * dirty.
 */
package com.example.negativeonescreen.pro;

import com.example.xf.negativeonescreen.pro.nositem.Note;

public final class NoteSettingPage extends BaseSettingsMenu {
    public NoteSettingPage(Note note) {
        super(note);
        IntPreference intPreference = new IntPreference();
        intPreference.setValue(android.R.id.title, context.getString(R.string.text_size));
        intPreference.setValue(R.id.setting_item_action, Integer.valueOf(note.textSize));
        intPreference.putExtra("max_value", Integer.valueOf(20));
        intPreference.putExtra("min_value", Integer.valueOf(5));
        intPreference.putExtra("unit", "sp");
        addItem(intPreference);
    }

    @Override
    public final boolean onSettingChanged(int itemId, Object value, Preference preference) {
        // The page has a single preference, so every change is taken as a new text size whatever
        // the itemId; value must be an Integer.
        Note item = (Note) this.item;
        item.textSize = ((Integer)value).intValue();
        item.onClose();
        item.updateLayout(true);
        item.onShow();
        item.getHost().markDirty();
        return true;
    }
}
