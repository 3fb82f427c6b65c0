/*
 * Provides a container whose children sit at free positions and sizes, taken from each item's x,
 * y, width and height through ScreenLayoutParams. As the ScreenEditListener it handles editing:
 * moveItem sends an item to the end of the list, and updateBounds writes new bounds into an item
 * and relays it out. Both mark the shared AccessibilityHolder.screen as dirty and return false
 * when the list is null. The list and screenLayout fields are inherited from PopupContainer.
 */
package com.example.xf.negativeonescreen.pro.nositem;

import android.view.View;
import android.view.ViewGroup;

import com.example.negativeonescreen.pro.AccessibilityHolder;
import com.example.negativeonescreen.pro.ActionDialogBuilder;
import com.example.negativeonescreen.pro.ItemColorMenu;
import com.example.negativeonescreen.pro.PopupContainer;
import com.example.negativeonescreen.pro.PopupItem;
import com.example.negativeonescreen.pro.PositionSizeSettings;
import com.example.negativeonescreen.pro.ScreenEditListener;
import com.example.negativeonescreen.pro.ScreenLayout;
import com.example.negativeonescreen.pro.FreeScreenLayout;
import com.example.negativeonescreen.pro.ScreenLayoutParams;
import com.example.negativeonescreen.pro.UiUtils;

public class FreeScreen extends PopupContainer implements ScreenEditListener {
    /**
     * Passed with yUnit to FreeScreenLayout.setScreenSize when the layout is created; a later
     * change needs a new layout.
     */
    public int width = 32;
    public int yUnit;

    public FreeScreen() {
    }

    @Override
    public final boolean moveItem(int index) {
        if (list != null) {
            AccessibilityHolder.screen.dirty = true;
            // remove returns the item and add appends it, e.g. moving index 1 turns [A, B, C] into
            // [A, C, B].
            list.add(list.remove(index));
            return true;
        }
        return false;
    }

    @Override
    public final boolean updateBounds(int index, int x, int y, int width, int height) {
        if (list != null) {
            PopupItem item = (PopupItem) list.get(index);
            item.x = x;
            item.y = y;
            item.width = width;
            item.height = height;
            // The bounds are stored on the item before updateLayout runs, so the relayout sees the
            // new values.
            item.updateLayout(false);
            AccessibilityHolder.screen.dirty = true;
            return true;
        }
        return false;
    }

    @Override
    public final ItemColorMenu createPopup(View v) {
        // The child's position in screenLayout is used as its list index, so view order and list
        // order must stay in step.
        return new PositionSizeSettings(this, (PopupItem) list.get(screenLayout.indexOfChild(v)), ActionDialogBuilder.STYLE_DEFAULT);
    }

    @Override
    public final ScreenLayout createLayout(ViewGroup parent) {
        FreeScreenLayout screenLayout = new FreeScreenLayout(parent.getContext());
        // Uses the shorter display side, e.g. 1080 on a 1080 × 2400 screen, so the same value
        // results in either orientation.
        screenLayout.setScreenSize(Math.min(UiUtils.getDisplayMetrics().heightPixels,
                        UiUtils.getDisplayMetrics().widthPixels),
                width, yUnit);
        // With clipping to padding off, children can still draw into the 35 dp bottom padding set
        // next.
        screenLayout.setClipToPadding(false);
        screenLayout.setPadding(0, 0, 0, (int) UiUtils.dpToPx(35));
        return screenLayout;
    }

    @Override
    public final boolean isRoundedOutline() {
        return true;
    }

    @Override
    public final ViewGroup.LayoutParams createLayoutParams(PopupItem item) {
        return new ScreenLayoutParams(item.x, item.y, item.width, item.height);
    }
}
