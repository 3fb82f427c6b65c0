/*
 * Describes an app widget entry by type, name and provider info. The constructor does not set
 * appWidgetId, so it stays 0 until assigned.
 */
package com.example.negativeonescreen.pro;

import android.appwidget.AppWidgetProviderInfo;

public final class WidgetItem
{
    public int appWidgetId;
    public AppWidgetProviderInfo providerInfo;
    public String name;
    public int type;

    public WidgetItem(final int type, final String name, final AppWidgetProviderInfo providerInfo) {
        this.type = type;
        this.name = name;
        this.providerInfo = providerInfo;
    }
}
