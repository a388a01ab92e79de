/*
 * Asks the home-screen launcher to pin an app widget, which is only possible on Android 8.0 (API
 * 26) and later. The one-argument overload pins NewAppWidget. The two-argument overload takes any
 * provider class and does nothing on older versions or when the launcher cannot pin. When pinning
 * succeeds, the launcher fires a broadcast back at the same provider class.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;

public class AppWidgetUtils {

    public static void addAppWidgetShortCuts(Context context) {
        addAppWidgetShortCuts(context, NewAppWidget.class);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    public static void addAppWidgetShortCuts(Context context, Class cls) {
        // requestPinAppWidget and isRequestPinAppWidgetSupported only exist from API 26, so older
        // devices skip the whole request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppWidgetManager appWidgetManager =
                    AppWidgetManager.getInstance(context.getApplicationContext());
            ComponentName componentName = new ComponentName(context, cls);
            Bundle bundle = new Bundle();
            // isRequestPinAppWidgetSupported is false when the current launcher cannot pin
            // widgets; the request is then skipped.
            if (appWidgetManager != null && appWidgetManager.isRequestPinAppWidgetSupported()) {
                Intent pinnedShortcutCallbackIntent = new Intent(context, cls);
                PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // The callback targets the provider class itself with request code 0.
                // FLAG_UPDATE_CURRENT makes repeated calls reuse one PendingIntent and update its
                // extras. The hook calls around it let the tracking helper record the creation.
                PendingIntent successCallback = PendingIntent.getBroadcast(context, 0, pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(successCallback, context, 0, pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // The empty bundle passes no extra options. componentName must name a widget
                // provider for the launcher to accept it.
                appWidgetManager.requestPinAppWidget(componentName, bundle, successCallback);
            } else {
                String TAG = NewAppWidget.TAG;
                StringDecoder.decode("");
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
