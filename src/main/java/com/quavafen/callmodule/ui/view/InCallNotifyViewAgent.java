/*
 * Wraps the RemoteViews of the in-call notification. The constructor fills the voice label from
 * CallManager and binds taps on the voice and hang-up views to broadcasts for
 * InCallActionReceiver. Later calls write the number, the state and the elapsed time into the same
 * RemoteViews. The most recently built agent is kept in a static field, which getInstance returns,
 * so other code can reach it without holding a reference; until one is built, getInstance returns
 * null. These methods only change the RemoteViews object; the screen shows the change once a
 * notification carrying it is posted again.
 */
package com.quavafen.callmodule.ui.view;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.call.CallManager;
import com.quavafen.callmodule.call.InCallActionReceiver;
import com.quavafen.callshow.StringDecoder;

public class InCallNotifyViewAgent {

    private final RemoteViews mRemoteView;
    /**
     * Overwritten by each constructor call, so only the last agent built is reachable.
     */
    private static InCallNotifyViewAgent mInstance;

    @SuppressLint("UnspecifiedImmutableFlag")
    public InCallNotifyViewAgent(RemoteViews remoteView, Context context) {
        mInstance = this;
        this.mRemoteView = remoteView;
        // Must come after the field assignment, because updateVoiceState writes through
        // mRemoteView.
        updateVoiceState();
        Intent voiceOnIntent = new Intent(context, InCallActionReceiver.class);
        voiceOnIntent.setComponent(new ComponentName(context, InCallActionReceiver.class));
        voiceOnIntent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        Intent hangupIntent = new Intent(context, InCallActionReceiver.class);
        hangupIntent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));

        int incamecartvoice = R.id.incall_voice_tv;
        // The analytics helper is told the same context, request code, intent and flag before the
        // PendingIntent is created, and again with the result afterwards.
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 1, voiceOnIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // PendingIntent matching ignores extras, so the distinct request codes 1 and 10 keep the
        // voice and hang-up intents from collapsing into one; FLAG_UPDATE_CURRENT refreshes the
        // extras of an existing match, and FLAG_IMMUTABLE is required on newer Android targets.
        PendingIntent pendingIntent1 = PendingIntent.getBroadcast(context, 1, voiceOnIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent1, context, 1, voiceOnIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteView.setOnClickPendingIntent(incamecartvoice, pendingIntent1);

        int incamecardhandup = R.id.incall_handup_tv;
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 10, hangupIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 10, hangupIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 10, hangupIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteView.setOnClickPendingIntent(incamecardhandup, pendingIntent);

    }

    /**
     * Returns the last agent constructed, or null if none has been built yet.
     */
    public static InCallNotifyViewAgent getInstance() {
        InCallNotifyViewAgent mInstance = InCallNotifyViewAgent.mInstance;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return mInstance;
    }

    public RemoteViews getRemoteView() {
        RemoteViews remoteView = this.mRemoteView;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return remoteView;
    }

    /**
     * Writes into the held RemoteViews; the caller must repost the notification for the change to
     * show.
     */
    public void setNumber(String number) {
        RemoteViews remoteView = this.mRemoteView;
        if (remoteView != null) {
            remoteView.setTextViewText(R.id.incall_number_tv, number);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setState(String state) {
        RemoteViews remoteView = this.mRemoteView;
        if (remoteView != null) {
            remoteView.setTextViewText(R.id.incall_state_tv, state);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Takes an already formatted time string and shows it as is.
     */
    public void updateTime(String time) {
        RemoteViews remoteView = this.mRemoteView;
        if (remoteView != null) {
            remoteView.setTextViewText(R.id.incall_time_tv, time);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Reads the current voice state from CallManager and shows one of two decoded labels; call it
     * after each toggle so the notification label matches the state.
     */
    public void updateVoiceState() {
        if (CallManager.getInstance().isVoiceOn()) {
            mRemoteView.setTextViewText(R.id.incall_voice_tv, StringDecoder.decode(""));
        } else {
            mRemoteView.setTextViewText(R.id.incall_voice_tv, StringDecoder.decode(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
