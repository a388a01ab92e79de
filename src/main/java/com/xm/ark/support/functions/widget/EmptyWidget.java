/*
 * Shows a fixed widget layout and forwards its lifecycle broadcasts to one static IWidgetCallback.
 * Tapping the root view fires a PendingIntent built by WidgetPendingIntentUtil. The click target
 * and the callback are static fields set from outside through refreshWidget and setWidgetCallback,
 * so every instance the system creates shares them, and they last only as long as the process.
 * refreshWidget stores a target and pushes a fresh layout to all instances at once. onUpdate
 * rebuilds the layout for each widget id using the same click binding.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;

/**
 * @description 使用的桌面部件
 */
public class EmptyWidget extends AppWidgetProvider {

    /**
     * 对外提供的回调
     */
    private static IWidgetCallback callback;

    /**
     * Class opened when the widget is tapped; null makes the click fall back to the launch intent.
     * Only refreshWidget sets it, and bindClickIntent reads it each time, so later onUpdate calls
     * keep the last target.
     */
    private static Class<?> clickTarget;

    /**
     * Only attaches the click intent to the view with id root; it does not push the views, so
     * callers must call updateAppWidget afterwards.
     */
    private static void bindClickIntent(Context context, RemoteViews rootView) {
        PendingIntent pendingIntent;
        if (clickTarget != null) {
            // The target is passed by canonical name; getCanonicalName yields null for local and
            // anonymous classes.
            pendingIntent = WidgetPendingIntentUtil.createComponentPendingIntent(context,
                    StringDecoder.decode(""),
                    clickTarget.getCanonicalName());
        } else {
            pendingIntent = WidgetPendingIntentUtil.createLaunchPendingIntent(context, StringDecoder.decode(""));
        }
        rootView.setOnClickPendingIntent(R.id.root, pendingIntent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Stores the target before building the views so that bindClickIntent reads it. Then it
     * updates every instance of this provider through its ComponentName rather than by widget id.
     */
    static void refreshWidget(Context context, Class<?> clickTarget) {
        EmptyWidget.clickTarget = clickTarget;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.empty_widget);
        bindClickIntent(context, remoteViews);
        appWidgetManager.updateAppWidget(new ComponentName(context, EmptyWidget.class), remoteViews);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Replaces any earlier callback; null stops forwarding, since each handler checks for null
     * first.
     */
    public static void setWidgetCallback(IWidgetCallback widgetCallback) {
        callback = widgetCallback;
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        if (callback != null) {
            // This provider passes type 2 to onEnable and onDisable but type 1 to onReceive and
            // onUpdate.
            callback.onDisable(context, 2);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        //记录统计事件
        StatisticsManager.getInstance(context).reportKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));
        // Two key-value statistics events are reported when the first instance is enabled, before
        // the callback runs.
        StatisticsManager.getInstance(context).reportKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));
        if (callback != null) {
            callback.onEnable(context, 2);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive dispatches to onUpdate, onEnabled and the other handlers first, so for
        // those actions the callback is reached twice: once through the handler and once here with
        // the raw intent.
        super.onReceive(context, intent);
        if (callback != null) {
            callback.onReceive(context, intent, 1);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each id gets its own RemoteViews. An empty array skips the loop, but the callback below
        // still runs.
        for (int appWidgetId : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.empty_widget);
            bindClickIntent(context, remoteViews);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (callback != null) {
            callback.onUpdate(context, appWidgetManager, appWidgetIds, 1);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
