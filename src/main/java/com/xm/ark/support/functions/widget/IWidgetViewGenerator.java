/*
 * Adds view building to the widget callbacks; RemoteViews is returned because the launcher draws
 * widgets in another process.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;
import android.widget.RemoteViews;

/**
 * 宿主提供的小部件视图
 */
public interface IWidgetViewGenerator extends IWidgetCallback {

    RemoteViews generateWidgetView(Context context);
}
