/*
 * Holds a container's popup items, builds its layout and places them in it, and shows a colour
 * menu anchored to a clicked view. getLayout builds the ScreenLayout once and adds any items
 * already in list. addItem appends to the list and writes to screenLayout, so getLayout must have
 * run first. onShow, onClose and deleteResources pass the call on to every item.
 */
package com.example.negativeonescreen.pro;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import java.util.ArrayList;
import java.util.List;

public abstract class PopupContainer implements ViewHost, PopupHost, PopupEvents, DismissListener {
    public String fileName;
    public List<Object> list;
    public int bgColor = Color.WHITE;
    public RoundOutlineProvider provider;
    public ScreenLayout screenLayout;
    /**
     * The open colour menu, or null once it reports dismissal through onDismiss.
     */
    private ItemColorMenu popup;

    @Override
    public final WidgetHostScreen getHost() {
        // Every container returns the same shared screen.
        return AccessibilityHolder.screen;
    }

    @Override
    public float getCornerRadius() {
        return 0f;
    }

    @Override
    public ViewOutlineProvider getOutlineProvider() {
        return null;
    }

    @Override
    public final int getBgColor() {
        return this.bgColor;
    }

    @Override
    public final void onItemClick(View v) {
        showAt(v);
    }

    protected abstract ItemColorMenu createPopup(View anchor);

    protected abstract ViewGroup.LayoutParams createLayoutParams(PopupItem item);

    protected abstract ScreenLayout createLayout(ViewGroup parent);

    @Override
    public final void markDirty() {
        AccessibilityHolder.screen.dirty = true;
    }

    public final void onClose() {
        if (list != null) {
            // Goes from last to first, as do onShow and deleteResources.
            for (int i = list.size() - 1; i >= 0; i--) {
                ((PopupItem) list.get(i)).onClose();
            }
        }
    }

    @Override
    public final void onDismiss() {
        popup = null;
    }

    @Override
    public final void showAt(View anchor) {
        // Each call builds a new menu and registers this as its listener, so onDismiss clears the
        // field and onItemDismiss can close the menu.
        this.popup = createPopup(anchor);
        this.popup.listener = this;
        this.popup.show(anchor, Gravity.TOP | Gravity.RIGHT);
    }

    @Override
    public final void onItemDismiss() {
        if (this.popup != null) {
            this.popup.dismiss();
        }
    }

    public final void onShow() {
        if (list != null) {
            for (int i = list.size() - 1; i >= 0; i--) {
                ((PopupItem) list.get(i)).onShow();
            }
        }
    }

    @Override
    public final void addItem(PopupItem item) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.add(item);
        // The item gets its host before getView, which reads the host for its outline. Its view is
        // added before updateLayout, which reads that view.
        item.attach(this);
        this.screenLayout.addView(item.getView(this.screenLayout), createLayoutParams(item));
        item.updateLayout(true);
        item.onShow();
        AccessibilityHolder.screen.dirty = true;
    }

    public void deleteResources() {
        if (this.list != null) {
            for (int i = this.list.size() - 1; i >= 0; i--) {
                ((PopupItem) this.list.get(i)).deleteResources();
            }
        }
    }

    public final ScreenLayout getLayout(ViewGroup parent) {
        // Built once. Later calls return the cached layout without re-adding items.
        if (this.screenLayout == null) {
            this.screenLayout = createLayout(parent);
            if (this.list != null) {
                for (int i = 0; i < this.list.size(); i++) {
                    PopupItem item = (PopupItem) this.list.get(i);
                    item.attach(this);
                    this.screenLayout.addView(item.getView(parent), createLayoutParams(item));
                    item.updateLayout(true);
                }
            }
        }
        return this.screenLayout;
    }
}
