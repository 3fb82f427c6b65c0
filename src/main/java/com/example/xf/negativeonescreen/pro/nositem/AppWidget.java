/*
 * Popup item that hosts one app widget by id. createView builds an AppWidgetHelper and its view,
 * onShow forwards to the helper once it exists, and deleteResources frees the id in the host's
 * AppWidgetHost.
 */
package com.example.xf.negativeonescreen.pro.nositem;

import android.view.View;
import android.view.ViewGroup;

import com.example.negativeonescreen.pro.AppWidgetHelper;
import com.example.negativeonescreen.pro.PopupItem;
import com.example.negativeonescreen.pro.WidgetHostView;

public class AppWidget extends PopupItem {
    public AppWidgetHelper appWidgetHelper;
    public int appWidgetId;
    public View itemView;
    public String provider;

    @Override
    public final void onShow() {
        // Null until createView has run.
        if (this.appWidgetHelper != null) {
            this.appWidgetHelper.onShow();
        }
    }

    @Override
    public final void deleteResources() {
        getHost().getSettings().getAppWidgetHost().deleteAppWidgetId(this.appWidgetId);
    }

    @Override
    public final View createView(ViewGroup parent) {
        this.appWidgetHelper = new AppWidgetHelper(parent.getContext(), this);
        this.itemView = this.appWidgetHelper.createView();
        return this.itemView;
    }

    @Override
    public final void applyColors(int bg, int text) {
        // Skipped when the inherited textColor is -10 or the view is not a WidgetHostView.
        // Otherwise only a changed colour is pushed, starting from the host view's first child.
        if (this.textColor != -10 && (this.itemView instanceof WidgetHostView)) {
            WidgetHostView hostView = (WidgetHostView) this.itemView;
            if (hostView.textColor != text) {
                hostView.textColor = text;
                hostView.applyTextColor(hostView.getChildAt(0));
            }
        }
    }
}
