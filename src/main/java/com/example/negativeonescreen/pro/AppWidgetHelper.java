/*
 * Creates and refreshes the view of an AppWidget item. createView first allocates and binds a
 * widget id when the item has a provider but no id. It then asks AppWidgetManager for the provider
 * info and returns a centred TextView with the item's name when there is none. onShow starts the
 * shared host listening and swaps that placeholder for the real host view once info exists. Both
 * methods read the item's appWidgetId and itemView. Both also go through
 * AccessibilityHolder.instance, so they need the service to be running.
 */
package com.example.negativeonescreen.pro;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.xf.negativeonescreen.pro.nositem.AppWidget;

/**
 * Binds an AppWidget item to its widget: a new item gets a widget id of the service's
 * AppWidgetHost bound to its provider, and the view comes from that host.
 */
public final class AppWidgetHelper {
    final Context context;
    final AppWidget item;

    public AppWidgetHelper(Context context, AppWidget item) {
        this.context = context;
        this.item = item;
    }

    /**
     * Without the right to bind silently, the system asks the user, and the item shows its name
     * until the widget is bound.
     */
    private void bind() {
        // The new id is stored on the item and the host is marked dirty before binding is tried.
        // The id therefore stays on the item even when binding has to wait for the user.
        int id = AccessibilityHolder.instance.getAppWidgetHost().allocateAppWidgetId();
        item.appWidgetId = id;
        item.getHost().markDirty();
        ComponentName provider = ComponentName.unflattenFromString(item.provider);
        // bindAppWidgetIdIfAllowed returns false when silent binding is not permitted. The system
        // bind screen is then started as a new task, since context need not be an activity.
        if (!AppWidgetManager.getInstance(context).bindAppWidgetIdIfAllowed(id, provider)) {
            context.startActivity(new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, provider)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public final View createView() {
        // An id of 0 means no widget has been allocated yet. An item without a provider is never
        // bound and stays a placeholder.
        if (item.appWidgetId == 0 && item.provider != null) {
            bind();
        }
        AppWidgetProviderInfo info = AppWidgetManager.getInstance(context).getAppWidgetInfo(item.appWidgetId);
        if (info == null) {
            TextView placeholder = new TextView(context);
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setText(item.name);
            return placeholder;
        }
        return AccessibilityHolder.instance.getAppWidgetHost().createView(context, item.appWidgetId, info);
    }

    /**
     * The widget gets updates while the panel shows it. A placeholder gives way to the widget once
     * the user has allowed binding it.
     */
    public final void onShow() {
        AccessibilityHolder.instance.getAppWidgetHost().startListening();
        View placeholder = item.itemView;
        // A view that is already an AppWidgetHostView is left alone. A placeholder is replaced
        // only once its id has provider info.
        if (!(placeholder instanceof AppWidgetHostView) && AppWidgetManager.getInstance(context).getAppWidgetInfo(item.appWidgetId) != null) {
            item.itemView = createView();
            // The new view takes over the placeholder's outline clipping and shape, then goes into
            // the same parent in its place.
            item.itemView.setClipToOutline(placeholder.getClipToOutline());
            item.itemView.setOutlineProvider(placeholder.getOutlineProvider());
            ViewGroup card = (ViewGroup) placeholder.getParent();
            card.removeView(placeholder);
            card.addView(item.itemView);
            item.updateLayout(false);
        }
    }
}
