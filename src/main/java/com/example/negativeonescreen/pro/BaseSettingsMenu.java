/*
 * Base for item settings menus. It takes its context from the item's view and owns a ColumnDialog
 * whose change listener is this menu, so subclasses receive edits through onSettingChanged.
 */
package com.example.negativeonescreen.pro;

import android.content.Context;

public abstract class BaseSettingsMenu implements PreferenceChangeListener
{
    Context context;
    PopupItem item;
    private ColumnDialog dialog;

    public BaseSettingsMenu(PopupItem item) {
        this.item = item;
        this.context = item.getView(null).getContext();
        (this.dialog = new ColumnDialog(this.context)).changeListener = this;
    }

    public final void start() {
        // Gravity 17 is Gravity.CENTER, with the dialog anchored on the item's view.
        this.dialog.show(this.item.getView(null), 17);
    }

    protected final BaseSettingsMenu addItem(final Preference preference) {
        this.dialog.addPreference(preference);
        return this;
    }
}
