/*
 * Builds PendingIntents for the home-screen widgets, either for the app's launch activity or for a
 * named activity class. Both paths start the activity in a new task, pick a request code from the
 * widget type so each type keeps its own PendingIntent, and wrap the creation call in the
 * SensorsData push hooks before and after. IntentType holds the two type values callers pass in.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

class WidgetPendingIntentUtil {
    static PendingIntent createLaunchPendingIntent(Context context, String intentType) {
        // The package must declare a launch activity, since the returned intent is used without a
        // null check.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // NEW_TASK is needed because a widget starts the activity from outside any existing
        // activity task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(StringDecoder.decode(""));
        int requestCode = getRequestCode(intentType);
        // The SensorsData hooks run just before and just after getActivity, with the same
        // arguments, so the created PendingIntent can be tracked.
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // With FLAG_UPDATE_CURRENT, a matching PendingIntent with the same request code is kept
        // and its extras are replaced instead of a second one being made.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return pendingIntent;
    }

    private static int getRequestCode(String intentType) {
        // One type value maps to 2 and every other value, null included, to 3; for example the
        // matching type gives 2 and any other string gives 3.
        int requestCode = StringDecoder.decode("").equals(intentType) ? 2 : 3;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return requestCode;
    }

    static PendingIntent createComponentPendingIntent(Context context, String intentType, String className) {
        Intent intent = new Intent();
        // Explicit component in the calling context's package, so className must name an activity
        // there.
        intent.setComponent(new ComponentName(context, className));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int requestCode = getRequestCode(intentType);
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return pendingIntent;
    }

    /**
     * Source-only marker, discarded at compile time, whose two constants are the widget type
     * values callers pass as intentType.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IntentType {

        String type1X1 = StringDecoder.decode("");
        String type3X1 = StringDecoder.decode("");
    }
}
