/*
 * Groups child PopupItems and lays them out in a ScreenGridLayout with columnCount columns. The
 * lifecycle calls (colours, show, close, resource deletion, view updates) are each passed on to
 * every child. createView must run first, because it creates the list when null and builds the
 * grid; every other method except isSelectable uses list, and showSettings and updateView also use
 * gridLayout, without a null check.
 */
package com.example.xf.negativeonescreen.pro.nositem;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.example.negativeonescreen.pro.FolderGridView;
import com.example.negativeonescreen.pro.PopupItem;
import com.example.negativeonescreen.pro.ScreenGridLayout;

import java.util.ArrayList;
import java.util.List;

public class Folder extends PopupItem {
    public List<Object> list;
    public ScreenGridLayout gridLayout;
    /**
     * Applied to the grid on each updateView call, not at creation.
     */
    public int columnCount = 4;

    public Folder() {
    }

    @Override
    public final void applyColors(int primaryColor, int secondaryColor) {
        for (int i = list.size() - 1; i >= 0; i--) {
            ((PopupItem) list.get(i)).applyColors(primaryColor, secondaryColor);
        }
    }

    @Override
    public final void onClose() {
        for (int i = 0; i < list.size(); i++) {
            ((PopupItem) list.get(i)).onClose();
        }
    }

    @Override
    public final void onShow() {
        for (int i = 0; i < list.size(); i++) {
            ((PopupItem) list.get(i)).onShow();
        }
    }

    @Override
    public final void deleteResources() {
        for (int i = 0; i < list.size(); i++) {
            ((PopupItem) list.get(i)).deleteResources();
        }
    }

    @Override
    public final View createView(ViewGroup parent) {
        if (list == null)
            list = new ArrayList<>();
        gridLayout = new ScreenGridLayout(parent.getContext());

        for (int i = 0; i < list.size(); i++) {
            PopupItem item = (PopupItem) list.get(i);
            // Each child is attached to this folder's host before it builds its view, so its own
            // callbacks (for example collapsing settings) reach the same host.
            item.attach(getHost());

            item.setDetached();
            gridLayout.addView(item.getView(gridLayout));
        }
        return gridLayout;
    }

    @Override
    public final boolean isSelectable() {
        // Safe before createView; true as soon as any child is selectable, and false for a missing
        // or empty list.
        if (list != null) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (((PopupItem) list.get(i)).isSelectable()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void showSettings() {
        // Opens the folder's grid settings popup, centred on the grid layout.
        new FolderGridView(this).show(gridLayout, Gravity.CENTER);
    }

    @Override
    public final void updateView() {
        for (int i = list.size() - 1; i >= 0; i--) {
            ((PopupItem) list.get(i)).updateView();
        }
        boolean isChanged;
        // A relayout is requested in both branches; the branch only decides whether the grid's
        // column count is updated first.
        if (gridLayout.columnCount != columnCount) {
            gridLayout.columnCount = columnCount;
            gridLayout.requestLayout();
            isChanged = true;
        } else {
            isChanged = false;
        }
        if (!isChanged) {
            gridLayout.requestLayout();
        }
    }
}
