package com.quavafen.callmodule.call;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;

import androidx.annotation.RequiresApi;

import callshow.common.util.ActivityStarter;

import com.blankj.utilcode.util.RomUtils;
import com.quavafen.callmodule.ui.activity.CallActivity;
import com.quavafen.callmodule.util.FlagStore;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.common.MessageEvent;

import org.greenrobot.eventbus.EventBus;

@RequiresApi(api = Build.VERSION_CODES.M)
public class CallService extends InCallService {

    @Override
    public IBinder onBind(Intent intent) {
        CallManager.getInstance().setInCallService(this);
        IBinder binder = super.onBind(intent);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return binder;
    }

    @Override
    public void onCallAdded(Call call) {
        super.onCallAdded(call);
        if (RomUtils.isOppo()){
            PowerManager pm = this.getApplicationContext().getSystemService(PowerManager.class);
            pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, StringDecoder.decode("")).acquire(60000L);
            if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        Intent incomingIntent = new Intent(this, InCallActionReceiver.class);
        incomingIntent.setAction(StringDecoder.decode(""));
        incomingIntent.putExtra(StringDecoder.decode(""), false);
        sendBroadcast(incomingIntent);

        int state = call.getState();
        StringDecoder.decode("");

        CallManager.getInstance().addCall(call);
        CallManager.getInstance().setCallState(state);
        if (state == Call.STATE_RINGING) {
            if (RomUtils.isOppo()){
                Intent ringingIntent = new Intent(this, CallReceiver.class);
                ringingIntent.setAction(StringDecoder.decode(""));
                sendBroadcast(ringingIntent);
            } else {
                // 来电
                Intent ringingIntent = new Intent(this, CallActivity.class);
                ringingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                ringingIntent.putExtra(StringDecoder.decode(""), true);
                ActivityStarter.start(CallService.this, ringingIntent);
            }
        } else if (state == Call.STATE_DIALING || state == Call.STATE_CONNECTING) {
            // 拨打时
            Intent outgoingIntent = new Intent(this, CallActivity.class);
            outgoingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            outgoingIntent.putExtra(StringDecoder.decode(""), true);
            ActivityStarter.start(CallService.this, outgoingIntent);
        } else if (state == Call.STATE_SELECT_PHONE_ACCOUNT) {
            Intent onCallIntent = new Intent(this, CallActivity.class);
            onCallIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            onCallIntent.putExtra(StringDecoder.decode(""), true);
            ActivityStarter.start(CallService.this, onCallIntent);
        }
        if (64 * 1024 * 1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onCallRemoved(Call call) {
        super.onCallRemoved(call);
        StringDecoder.decode("");
        CallManager.getInstance().removeCall(call);
        CallManager.getInstance().setCallState(2);

        BaseEvent<String> msgEvent = new MessageEvent();
        msgEvent.setWhat(3);
        EventBus.getDefault().post(msgEvent);

        Intent intent = new Intent(this, InCallActionReceiver.class);
        intent.setAction(StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), FlagStore.isSecondFlagSet());
        sendBroadcast(intent);
        for (int i = 0;i < 10;i++){};
    }

    @Override
    public void onCallAudioStateChanged(CallAudioState audioState) {
        super.onCallAudioStateChanged(audioState);
        if (64 * 1024 * 1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onConnectionEvent(Call call, String event, Bundle extras) {
        super.onConnectionEvent(call, event, extras);
        if (64 * 1024 * 1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onCanAddCallChanged(boolean canAddCall) {
        super.onCanAddCallChanged(canAddCall);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onBringToForeground(boolean showDialpad) {
        super.onBringToForeground(showDialpad);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        CallManager.getInstance().setInCallService(null);
        boolean onUnbind = super.onUnbind(intent);
        if ((Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)){
            System.out.println("code to eat roast chicken");
        }
        return onUnbind;
    }

    @Override
    public void onSilenceRinger() {
        super.onSilenceRinger();
        if (64 * 1024 * 1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
