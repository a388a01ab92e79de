/*
 * A started service that handles widget click intents, telling them apart by the EXTRA_TYPE extra.
 * onStartCommand reads the extras: the 1x1 click type goes to refreshWidget, and the 3x1 click
 * type is handled inline. Both paths report a statistics key-value pair and write a log line. A
 * Handler keeps message 1 cycling: each time it arrives, it redraws through
 * NewAppWidget.updateWidget and reposts itself three seconds later. onDestroy ends that cycle.
 */
package com.xm.ark.support.functions.widget;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.statistics.StatisticsManager;

public class AppWidgetUpdateService extends Service {

    public static final String EXTRA_TYPE = StringDecoder.decode("");
    public static final String EXTRA_TARGET_ACTIVITY_FULL_NAME = StringDecoder.decode("");

    // 3x1控件点击后是否启动一个界面
    public static final String EXTRA_START_DEFAULT_LAUNCH_ACTIVITY = StringDecoder.decode("");
    /**
     * These are the two values EXTRA_TYPE is compared against. A missing type, or one matching
     * neither, leaves onStartCommand doing nothing beyond the superclass call.
     */
    public static final String TYPE_3X1_CLICK = StringDecoder.decode("");
    public static final String TYPE_1X1_CLICK = StringDecoder.decode("");


    /**
     * The no-argument Handler binds to the looper of the thread constructing the service, so
     * handleMessage runs on that thread.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                NewAppWidget.updateWidget(AppWidgetUpdateService.this);
                // Reposting message 1 from its own handler makes a 3000 ms loop that calls
                // NewAppWidget.updateWidget with this service as context. It stops only when
                // message 1 is removed.
                sendEmptyMessageDelayed(1, 3 * 1000);
            }
            for (int i = 0; i < 10; i++) {
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        for (int i = 0; i < 10; i++) {
        }
        // Returning null makes the service unbindable, so it works only through startService-style
        // starts.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Reports the start to the Sensors Data push tracking helper before the intent is looked
        // at.
        PushAutoTrackHelper.onServiceStartCommand(this,intent,flags,startId);
        String TAG = NewAppWidget.TAG;
        StringDecoder.decode("");

        // a sticky restart delivers a null intent
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras != null) {
            String type = extras.getString(EXTRA_TYPE);
            extras.getString(EXTRA_TARGET_ACTIVITY_FULL_NAME);
            extras.getBoolean(EXTRA_START_DEFAULT_LAUNCH_ACTIVITY, false);

            // The constant is on the left of equals, so a null type from an absent extra falls
            // through both branches instead of throwing.
            if (TYPE_1X1_CLICK.equals(type)) {
                refreshWidget();
            }else if (TYPE_3X1_CLICK.equals(type)){
                StatisticsManager.getInstance(this).reportKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));

                Logger.logInfo(TAG, StringDecoder.decode(""));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }
        // Keeps whatever restart mode Service.onStartCommand returns by default rather than
        // choosing one here.
        int res = super.onStartCommand(intent, flags, startId);
        for (int i = 0; i < 10; i++) {
        }
        return res;
    }


    private void refreshWidget() {
        StatisticsManager.getInstance(this).reportKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));
        Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        String TAG = NewAppWidget.TAG;
        StringDecoder.decode("");
        // Clears any queued refresh so the 3-second loop does not keep redrawing with a destroyed
        // service as context.
        refreshHandler.removeMessages(1);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
