/*
 * Skeleton for widgets drawn with RemoteViews. generateWidgetView builds views for the subclass
 * layout under the app's package, lets bindViews fill them, and returns them. The IWidgetUpdater
 * lifecycle callbacks are empty here, so subclasses override only what they use. Protected helpers
 * build click PendingIntents through WidgetPendingIntentUtil and ask NewAppWidget to redraw.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.annotation.LayoutRes;

import com.quavafen.callshow.StringDecoder;

/**
 * 基于RemoteViews实现的微件显示
 */
public abstract class BaseWidgetView implements IWidgetViewGenerator, IWidgetUpdater {

    /**
     * 微件布局资源id
     */
    @LayoutRes
    protected abstract int getLayoutRes();

    /**
     * 将数据设置进微件view中，如title、icon、升级状态等
     * 在布局中已有的控件数据默认就是展示的数据，如布局中的标题就是标题
     *
     * @param widgetRemoteViews 仅想设置RemoteView到屏幕上的微件控件列表
     */
    protected abstract void bindViews(RemoteViews widgetRemoteViews);

    @Override
    public RemoteViews generateWidgetView(Context context) {
        // Each call starts a fresh RemoteViews, so the result carries only the actions bindViews
        // adds this time. bindViews must therefore set every value it wants shown.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), getLayoutRes());
        bindViews(remoteViews);
        return remoteViews;
    }

    @Override
    public void onEnable(Context context, int appWidgetId) {

    }

    @Override
    public void onDisable(Context context, int appWidgetId) {

    }

    @Override
    public void onReceive(Context context, Intent intent, int appWidgetId) {

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
            int[] appWidgetIds, int appWidgetId) {

    }

    /**
     * 生成一个点击pendingIntent
     *
     * @param componentNameStr 生成该pending的组件名
     */
    protected PendingIntent generateClickPendingIntent(Context context, String componentNameStr) {
        // Passes the given component name, plus a fixed string argument, to
        // WidgetPendingIntentUtil, which builds the PendingIntent.
        return WidgetPendingIntentUtil.createComponentPendingIntent(context,
                StringDecoder.decode(""), componentNameStr);
    }

    protected PendingIntent generateDefaultClickPendingIntent(Context context) {
        // Builds the fallback click intent through WidgetPendingIntentUtil's launch variant;
        // DemoWidgetViewController attaches it to its whole root.
        return WidgetPendingIntentUtil
                .createLaunchPendingIntent(context, StringDecoder.decode(""));
    }

    /**
     * 通知小组件数据发生变化
     */
    protected void notifyWidgetDataChange(Context context) {
        // Subclasses call this after storing new data, as DemoWidgetViewController.updateWidget
        // does, to have NewAppWidget redraw.
        NewAppWidget.updateWidget(context);
    }
}
