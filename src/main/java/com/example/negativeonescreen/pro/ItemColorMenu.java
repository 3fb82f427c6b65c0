/*
 * Builds the action menu for a single popup item and carries out each entry. The built-in entries
 * come from a fixed icon array and the item_menu string array. A subclass may splice its own
 * entries in from position 2, and onClick maps a tapped position back either to a built-in case or
 * to onCustomItemClick. The same object also receives results from the color picker and the rename
 * input, and the edits it applies end with the item's host marked dirty.
 */
package com.example.negativeonescreen.pro;

import android.view.Gravity;
import android.view.View;

public abstract class ItemColorMenu
        extends ActionDialogBuilder implements ColorPickListener, TextConfirmListener, ItemClickListener
{
    private PopupContainer host;
    protected PopupItem item;
    protected View targetView;
    /**
     * Last menu position held by custom entries. With no custom entries it equals firstIndex,
     * which is then the built-in count.
     */
    private int lastIndex;
    /**
     * First menu position given to custom entries. It is reset to the built-in count when no
     * custom titles are supplied.
     */
    private int firstIndex = 2;


    public ItemColorMenu(final PopupContainer host, final PopupItem item, final int n) {
        super(item.getView(null).getContext(), n);
        this.host = host;
        this.item = item;
        this.targetView = item.getView(null);
        final int[] array = {R.drawable.settings2, R.drawable.rename, R.drawable.color, R.drawable.firstbackground, R.drawable.theme, R.drawable.firsttitle, R.drawable.close, R.drawable.title, R.drawable.help};
        final String[] stringArray = this.context.getResources().getStringArray(R.array.item_menu);
        // When custom titles are given, getCustomIcons must return at least as many icons, one per
        // title at the same index.
        final int[] customIcons = this.getCustomIcons();
        final String[] customTitles = this.getCustomTitles();
        if (customTitles != null && customTitles.length != 0) {
            // Merged list: positions below firstIndex keep built-ins, the next customTitles.length
            // positions hold custom entries, and the rest are built-ins shifted up. With two
            // custom titles lastIndex is 3, so positions 2 and 3 are custom and position 4 shows
            // built-in entry 2.
            final String[] array2 = new String[stringArray.length + customTitles.length];
            final int[] array3 = new int[array2.length];
            this.lastIndex = this.firstIndex + customTitles.length - 1;
            for (int i = 0; i < array2.length; ++i) {
                if (i < this.firstIndex) {
                    array3[i] = array[i];
                    array2[i] = stringArray[i];
                } else if (i > this.lastIndex) {
                    array3[i] = array[i - customTitles.length];
                    array2[i] = stringArray[i - customTitles.length];
                } else {
                    array3[i] = customIcons[i - this.firstIndex];
                    array2[i] = customTitles[i - this.firstIndex];
                }
            }
            this.setItems(array3, array2, this);
            return;
        }
        // Without custom entries both indexes equal the built-in count. No built-in position then
        // falls in the custom range or above it, so onClick uses positions unchanged.
        this.lastIndex = (this.firstIndex = stringArray.length);
        this.setItems(array, stringArray, this);
    }

    @Override
    public final void onColorSelected(int requestCode, final int color) {
        // Request codes are the ones passed to showForRequest in onClick: 0 for the background
        // color, 1 for the text color. The host is marked dirty for any code.
        if (requestCode == 0) {
            item.bgColor = color;
            item.updateLayout(false);
        }
        else if (requestCode == 1) {
            item.textColor = color;
            item.updateLayout(false);
        }
        item.getHost().markDirty();
    }

    protected abstract void onCustomItemClick(final int p0);

    protected abstract String[] getCustomTitles();

    protected abstract int[] getCustomIcons();

    /**
     * Lets subclasses relay out the item and mark its host dirty in one call.
     */
    protected void refreshItem() {
        this.item.updateLayout(false);
        this.item.getHost().markDirty();
    }

    @Override
    public final boolean onTextConfirmed(final String name) {
        this.item.name = name;
        this.item.updateLayout(false);
        this.item.getHost().markDirty();
        return true;
    }

    @Override
    public final void onClick(int n) {
        if (n >= this.firstIndex && n <= this.lastIndex) {
            this.onCustomItemClick(n - this.firstIndex);
            return;
        }
        // Built-in entries placed after the custom ones are mapped back to their own indexes
        if (n > this.lastIndex) {
            // With firstIndex 2 and lastIndex 3 the shift is 2, so position 4 becomes case 2.
            n -= this.lastIndex - this.firstIndex + 1;
        }
        switch (n) {
            case 0: {
                // The item is closed and its resources released before its view is detached from
                // the container's list and layout.
                this.item.onClose();
                this.item.deleteResources();
                final View view = this.item.getView(null);
                this.host.list.remove(this.item);
                this.host.screenLayout.removeView(view);
                this.item.getHost().markDirty();
                break;
            }
            case 1: {
                // -10 stands for the default color
                item.bgColor = -10;
                item.textColor = -10;
                item.leftMargin = (item.topMargin = (item.rightMargin = item.bottomMargin = 0));
                item.leftInset = (item.topInset = (item.rightInset = item.bottomInset = 0));
                refreshItem();
                return;
            }
            case 2: {
                new SpacingDialog(item, 1).show(targetView, Gravity.CENTER);
                return;
            }
            case 3: {
                new SpacingDialog(item, 0).show(targetView, Gravity.CENTER);
                return;
            }
            case 4: {
                // A default background (-10) opens the picker at -1, which is opaque white as an
                // ARGB int. Request code 0 routes the pick back to bgColor.
                final ColorPickerDialog colorPicker = new ColorPickerDialog(this.context).setColor((item.bgColor == -10) ? -1 : item.bgColor);
                colorPicker.colorListener = this;
                colorPicker.showForRequest(targetView, 0);
                return;
            }
            case 5: {
                // A default text color opens the picker at -16777216, which is opaque black
                // (0xFF000000). Request code 1 routes the pick to textColor.
                final ColorPickerDialog colorPicker = new ColorPickerDialog(this.context).setColor((item.textColor == -10) ? -16777216 : item.textColor);
                colorPicker.colorListener = this;
                colorPicker.showForRequest(targetView, 1);
                return;
            }
            case 6: {
                // Toggling the title uses the same close, updateLayout(true) and show sequence the
                // settings menus use when a layout value changes.
                this.item.showTitle = !this.item.showTitle;
                this.item.onClose();
                this.item.updateLayout(true);
                this.item.onShow();
                this.item.getHost().markDirty();
                return;
            }
            case 7: {
                // The input starts with the current name. onTextConfirmed stores the confirmed
                // text and relays out the item.
                final InputDialog textInput = new InputDialog(this.context).setMessage(this.item.name);
                textInput.confirmListener = this;
                textInput.setTitle(this.context.getString(R.string.rename)).show(this.targetView, Gravity.CENTER);
                return;
            }
            case 8: {
                this.item.showSettings();
                break;
            }
            default: {
                break;
            }
        }
    }
}
