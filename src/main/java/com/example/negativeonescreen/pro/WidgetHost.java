/*
 * An AppWidgetHost with host id 256 whose onCreateView returns a WidgetHostView, so hosted widgets
 * appear in that view class. It keeps the SettingsLoader it is given in settings.
 */
package com.example.negativeonescreen.pro;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

/**
 * 自定义的 AppWidgetHost，为应用小部件创建自定义的视图
 */
public final class WidgetHost extends AppWidgetHost {
	
	final SettingsLoader settings;

	public WidgetHost(SettingsLoader settings,Context context) {
		super(context, 256);
		this.settings = settings;
	}

	@Override
	protected final AppWidgetHostView onCreateView(Context context,int id, AppWidgetProviderInfo info) {
		
		//创建自定义响应应用小部件事件的视图，
		return new WidgetHostView(context);
	}
}
