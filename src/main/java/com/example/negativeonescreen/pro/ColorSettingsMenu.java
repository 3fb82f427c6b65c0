/*
 * Abstract settings dialog for a whole PopupContainer. Its first row edits the container's
 * background color, and subclasses append their own rows through createItems. Every change marks
 * the container dirty and relays out each item in its list.
 */
package com.example.negativeonescreen.pro;

public abstract class ColorSettingsMenu
        extends ColumnDialog implements PreferenceChangeListener
{
    private ColorPreference colorItem;
    protected PopupContainer host;

    public ColorSettingsMenu(final PopupContainer host) {
        super(host.screenLayout.getContext());
        this.host = host;
        this.changeListener = this;
        (this.colorItem = new ColorPreference()).setValue(android.R.id.title, this.context.getString(R.string.other_color));
        this.colorItem.setValue(R.id.color, host.bgColor);
        this.addPreference(this.colorItem);
        // createItems runs inside this constructor, before the subclass's own constructor body and
        // field initializers, so it cannot rely on them.
        final Preference[] items = this.createItems();
        for (int i = 0; i < items.length; ++i) {
            this.addPreference(items[i]);
        }
    }

    protected abstract Preference[] createItems();

    @Override
    public boolean onSettingChanged(int n, Object o, Preference preference) {
        host.markDirty();
        final Preference colorItem = this.colorItem;
        if (preference == colorItem) {
            host.bgColor = (int) o;
        }
        // With a null list no item is refreshed. Otherwise each item gets updateLayout(false).
        if (host.list != null) {
            for (int i = 0; i < host.list.size(); ++i) {
                ((PopupItem) host.list.get(i)).updateLayout(false);
            }
        }
        return true;
    }
}
