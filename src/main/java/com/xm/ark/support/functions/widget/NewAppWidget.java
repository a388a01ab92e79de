/*
 * Supplies widget views from a static IWidgetUpdateListener when one is registered. Otherwise it
 * uses a default layout looked up by resource name, falling back to the bundled new_app_widget
 * layout. Enabling and disabling write flags through WidgetSpUtil. When two stored flags are both
 * set, enabling also requests the EmptyWidget shortcut through AppWidgetUtils. updateWidget lets
 * package code refresh every instance without knowing widget ids, by passing NULL_ID down to
 * updateWidgetView. Each lifecycle method then forwards to the listener with type 1.
 */
package com.xm.ark.support.functions.widget;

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
 * Implementation of App Widget functionality.
 */
public class NewAppWidget extends AppWidgetProvider {

    /**
     * Sentinel that updateWidgetView treats as "update every instance of this provider" instead of
     * a single widget id.
     */
    public static final int NULL_ID = -999;
    public static final String TAG = NewAppWidget.class.getSimpleName();

    /**
     * Callback that also supplies the widget's RemoteViews; WidgetApi installs an adapter over
     * IWidgetViewGenerator here.
     */
    public interface IWidgetUpdateListener extends IWidgetCallback {
        RemoteViews onWidgetUpdate(Context context);
    }

    /**
     * Shared by all instances. When it is null, updateWidgetView builds the default layout and all
     * lifecycle forwarding is skipped.
     */
    private static IWidgetUpdateListener updateListener;

    /**
     * 更新部件显示内容
     */
    private static void updateWidgetView(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // Construct the RemoteViews object
        if (appWidgetManager == null) {
            // updateWidget passes a null manager because it has none at hand, so one is fetched
            // from the application context.
            appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        }

        RemoteViews views;
        // A registered listener owns the views entirely, and its result is pushed unchanged.
        if (updateListener != null) {
            //用户自行管理
            views = updateListener.onWidgetUpdate(context);
        } else {
            //默认样式
            Logger.logDebug(TAG, StringDecoder.decode(""));
            String packageName = context.getPackageName();
            // The layout is looked up by name in the host app's package, so the app can supply its
            // own. getIdentifier returns 0 when nothing matches, which selects the bundled layout
            // below.
            int layoutId = context.getResources()
                    .getIdentifier(StringDecoder.decode(""),
                    StringDecoder.decode(""), context.getPackageName());
            if (layoutId <= 0) {
                layoutId = R.layout.new_app_widget;
            }
            for (int i = 0; i < 10; i++) {}
            views = new RemoteViews(packageName, layoutId);
        }

        Logger.logInfo(TAG, StringDecoder.decode("") + appWidgetId);

        // NULL_ID updates all instances at once; any other id updates just that widget.
        if (appWidgetId != NULL_ID) {
            appWidgetManager.updateAppWidget(appWidgetId, views);
        } else {
            appWidgetManager.updateAppWidget(new ComponentName(context, NewAppWidget.class), views);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    static void updateWidget(Context context) {
        updateWidgetView(context, null, NULL_ID);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void setIWidgetUpdateListener(IWidgetUpdateListener updateListener) {
        NewAppWidget.updateListener = updateListener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onDisabled(Context context) {
        StringDecoder.decode("");
        // Runs when the last instance is removed; the stored flag is cleared before the listener
        // is told.
        WidgetSpUtil.getInstance(context).clearFlag();
        // Enter relevant functionality for when the last widget is disabled
        if (updateListener != null) {
            updateListener.onDisable(context, 1);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onEnabled(Context context) {
        StringDecoder.decode("");
        WidgetSpUtil widgetSpUtil = WidgetSpUtil.getInstance(context);
        // The flag is marked before the checks below read WidgetSpUtil state.
        widgetSpUtil.markFlagEnabled();

        //记录统计事件
        StatisticsManager.getInstance(context).reportKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));

        //若用户已经达到开启状态
        if (widgetSpUtil.isFlagEnabled() && widgetSpUtil.isOptedOut()) {
            // Both flags must be set to request the EmptyWidget shortcut. A failure is printed and
            // swallowed, so the statistics event after it and the listener call still run.
            try {
                AppWidgetUtils.addAppWidgetShortCuts(context, EmptyWidget.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            StatisticsManager.getInstance(context).reportKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            //无走添加部件的流程,这里直接打印出不符合的条件
            if (!widgetSpUtil.isFlagEnabled()) {
                // Logs only the first failing condition, with isFlagEnabled checked before
                // isOptedOut.
                Logger.logDebug(TAG, StringDecoder.decode(""));
            } else if (!widgetSpUtil.isOptedOut()) {
                Logger.logDebug(TAG, StringDecoder.decode(""));
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        // The listener is told after the shortcut step, whatever that step's outcome was.
        if (updateListener != null) {
            updateListener.onEnable(context, 1);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // As in EmptyWidget, super dispatches to the lifecycle handlers before the listener sees
        // the raw intent.
        super.onReceive(context, intent);
        if (updateListener != null) {
            updateListener.onReceive(context, intent, 1);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        StringDecoder.decode("");
        // The passed manager is reused, so updateWidgetView fetches none. Each id is rendered by
        // its own call.
        for (int appWidgetId : appWidgetIds) {
            updateWidgetView(context, appWidgetManager, appWidgetId);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        // Called once with the full id array after every widget has been updated.
        if (updateListener != null) {
            updateListener.onUpdate(context, appWidgetManager, appWidgetIds, 1);
        }
        for (int i = 0; i < 10; i++) {}
    }


}
