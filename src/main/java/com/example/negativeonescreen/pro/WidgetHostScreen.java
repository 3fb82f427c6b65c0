/*
 * Operations the shared widget screen offers: pages, edit, lock and fullscreen modes, scrolling
 * and dragging, and its AppWidgetHost with widget picking, reloading and refresh.
 * PopupContainer.getHost returns it.
 */
package com.example.negativeonescreen.pro;

import android.appwidget.AppWidgetHost;

public interface WidgetHostScreen {
    AppWidgetHost getAppWidgetHost();

    int getCurrentPage();

    int getPageCount();

    boolean hasWidgets();

    boolean isEditMode();

    void launchWidgetPicker();

    void reloadWidgets();

    void setEditMode(boolean z);

    void setWidgetsVisible(boolean z);

    boolean canAddWidget();

    boolean isFullscreenMode();

    boolean isLocked();

    void refreshWidgets();

    void setCurrentPage(int i);

    void setDragEnabled(boolean z);

    void setLocked(boolean z);

    void setScrollable(boolean z);
}
