package com.example.negativeonescreen.pro;

import android.content.Context;
import android.view.View;

import com.example.xf.negativeonescreen.pro.nositem.AppWidget;

/**
 * TODO(pages): binds an AppWidget item to its widget.
 */
public final class AppWidgetHelper {
    public AppWidgetHelper(Context context, AppWidget item) {
    }

    public final View createView() {
        return null;
    }

    public final void onShow() {
    }
}
