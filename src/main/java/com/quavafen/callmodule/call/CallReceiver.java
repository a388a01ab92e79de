package com.quavafen.callmodule.call;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callmodule.dialog.AfterCallDialog;
import com.quavafen.callmodule.util.CallUtils;
import com.quavafen.callmodule.util.FlagStore;
import com.quavafen.callmodule.util.SystemUtil;
import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.Method;
import java.util.Objects;

import unnamed.ActivityHelper;
import unnamed.AppContextHolder;
import unnamed.BaseActivity;

public class CallReceiver extends BroadcastReceiver {

    public static final String incomingCallAction = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
    }

    private static TelephonyManager telephonyManager;
    private static boolean listening = false;
    private static boolean callAnswered = false;
    private static String lastPhoneNumber;
    private static int lastCallState = TelephonyManager.CALL_STATE_IDLE;
    private static CallServiceController callRecorder;
    private static PhoneStateListener  phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);

            if (!TextUtils.isEmpty(incomingNumber)) {
                incomingNumber = incomingNumber.replace(" ", "");
            }

            CallManager callManager = CallManager.getInstance();

            if (callManager.getCurrentCall() != null) {
                if (54 * 9 - 54 * 9 + 64 * 1024 * 1024 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }

            state = telephonyManager.getCallState();
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (lastCallState == state) {
                //No change, debounce extras
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }
            lastCallState = state;
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    StringDecoder.decode("");
                    ringStartTime = System.currentTimeMillis();
                    try {
                        listening = true;
                        callRecorder.start(TextUtils.isEmpty(incomingNumber) ? lastPhoneNumber : incomingNumber);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    StringDecoder.decode("");
                    callActive = true;
                    callAnswered = true;
                    callStartTime = System.currentTimeMillis();
                    callRecorder.stop();
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    StringDecoder.decode("");
                    if (callManager.getCallState() != 2) {
                        if ((Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)){
                            System.out.println("code to eat roast chicken");
                        }
                        return;
                    }
                    try {
                        callRecorder.stop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (listening) {
                        BaseActivity baseActivity = ActivityHelper.getInstance().getCurrentActivity();
                        if (baseActivity != null){
                            baseActivity.onCallEnd(incomingNumber, !callActive, ringStartTime);
                        }

                        AfterCallDialog.newInstance(AppContextHolder.getContext(), incomingNumber, callActive, ringStartTime);
                    }
                    if (listening && callAnswered && !TextUtils.isEmpty(incomingNumber)) {
                        Objects.requireNonNull(callRecorder);
                        StringDecoder.decode("");
                        if (FlagStore.isThirdFlagSet()){
                            FlagStore.setThirdFlag(false);
                        }
                        if (54 * 9 - 54 * 9 + 64 * 1024 * 1024 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        listening = false;
                        callAnswered = false;
                    }
                    callActive = false;
                    break;
            }
            if ((Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)){
                System.out.println("code to eat roast chicken");
            }
        }
    };
    public static boolean callActive = false;
    public static long ringStartTime = 0;
    private static long callStartTime;

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (intent != null) {
            String action = intent.getAction();
            StringDecoder.decode("");
            if (TextUtils.equals(incomingCallAction, action)) {
                listening = true;
                if (callRecorder == null) {
                    callRecorder = CallServiceController.getInstance(context);
                }
                if (telephonyManager == null) {
                    telephonyManager = context
                            .getSystemService(TelephonyManager.class);
                    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                }
            } else if(TextUtils.equals(StringDecoder.decode(""), action)){

                int notificationFlag = CallUtils.notificationFlag;
                NotificationManager nm = AppContextHolder.getContext().getSystemService(NotificationManager.class);
                nm.cancel(10294);

                try {
                    Object object = AppContextHolder.getContext().getSystemService(StringDecoder.decode(""));
                    Method method = object.getClass().getMethod(StringDecoder.decode(""));
                    method.invoke(object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if ((Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)){
                    System.out.println("code to eat roast chicken");
                }
                for (int i = 0;i < 10;i++){};
                SystemUtil.handleAction(context, intent.getStringExtra(StringDecoder.decode("")));
            } else {
                String incomingNumber = intent.getStringExtra(StringDecoder.decode(""));
                StringDecoder.decode("");
                if (!TextUtils.isEmpty(incomingNumber)) {
                    lastPhoneNumber = incomingNumber;
                }

                if (callRecorder == null) {
                    callRecorder = CallServiceController.getInstance(context);
                }
                if (telephonyManager == null) {
                    telephonyManager = context
                            .getSystemService(TelephonyManager.class);
                    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }
}
