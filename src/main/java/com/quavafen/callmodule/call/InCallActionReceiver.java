package com.quavafen.callmodule.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callmodule.ui.view.InCallNotifyViewAgent;
import com.quavafen.callmodule.util.FlagStore;
import com.quavafen.callshow.StringDecoder;

public class InCallActionReceiver extends BroadcastReceiver {

    public static final String callAction =  StringDecoder.decode("");
    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (TextUtils.equals(callAction, intent.getAction())) {
            boolean isHangUp = intent.getBooleanExtra(StringDecoder.decode(""), FlagStore.isSecondFlagSet());
            StringDecoder.decode("");
            if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        /* 6.0 以上响应通知栏操作 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((StringDecoder.decode("")).equals(intent.getStringExtra(StringDecoder.decode("")))) {
                if (CallManager.getInstance().isMuted()) {
                    CallManager.getInstance().setMuted(false);
                } else {
                    CallManager.getInstance().setMuted(true);
                }
                if (InCallNotifyViewAgent.getInstance()!=null){
                    InCallNotifyViewAgent.getInstance().updateVoiceState();
                }
            } else {
                CallManager.getInstance().hangUp();
            }
        }
        if (64 * 1024 * 1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
