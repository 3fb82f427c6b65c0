package com.example.negativeonescreen.pro;

import android.appwidget.AppWidgetHost;

import java.util.ArrayList;
import java.util.List;

/**
 * TODO(pages): the panel's pages, saved under the workspace folder.
 */
public final class Workspace implements WidgetHostScreen {
    public final List<PopupContainer> items = new ArrayList<>();
    public boolean dirty;
    public int dragIndex = -1;
    public AccessibilityHolder settings;

    @Override
    public AppWidgetHost getAppWidgetHost() {
        return null;
    }

    @Override
    public int getCurrentPage() {
        return 0;
    }

    @Override
    public int getPageCount() {
        return items.size();
    }

    @Override
    public boolean hasWidgets() {
        return false;
    }

    @Override
    public boolean isEditMode() {
        return false;
    }

    @Override
    public void launchWidgetPicker() {
    }

    @Override
    public void reloadWidgets() {
    }

    @Override
    public void setEditMode(boolean z) {
    }

    @Override
    public void setWidgetsVisible(boolean z) {
    }

    @Override
    public boolean canAddWidget() {
        return false;
    }

    @Override
    public boolean isFullscreenMode() {
        return false;
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public void refreshWidgets() {
    }

    @Override
    public void setCurrentPage(int i) {
    }

    @Override
    public void setDragEnabled(boolean z) {
    }

    @Override
    public void setLocked(boolean z) {
    }

    @Override
    public void setScrollable(boolean z) {
    }
}
