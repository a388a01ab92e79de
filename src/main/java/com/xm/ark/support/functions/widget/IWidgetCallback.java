/*
 * The four methods take the same arguments as the AppWidgetProvider lifecycle callbacks, plus a
 * type that tells which widget kind fired.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

/**
 * 桌面小部件的生命周期回调；type：1 是应用部件，2 是 1x1 空部件
 */
public interface IWidgetCallback {

    void onEnable(Context context, int type);

    void onDisable(Context context, int type);

    void onReceive(Context context, Intent intent, int type);

    void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int type);
}
