package com.quavafen.callmodule.call;

import android.content.Context;
import android.net.Uri;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;
import android.telecom.VideoProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * The calls the app's InCallService tracks while it is the default dialer: the current call,
 * its state, answering, rejecting, hanging up and muting.
 */
public class CallManager {

    private static volatile CallManager instance;

    private final List<Call> calls = new ArrayList<>();
    private InCallService inCallService;
    /** Set by the service from {@link Call#getState()}; 2 once a call is gone and none is in progress. */
    private int callState = 2;
    private String lastPhoneNumber = "";
    private int lastCallTime;
    private boolean lastCallAnswered;
    private long lastCallStartTime;

    private CallManager() {
    }

    public static CallManager getInstance() {
        if (instance == null) {
            synchronized (CallManager.class) {
                if (instance == null) {
                    instance = new CallManager();
                }
            }
        }
        return instance;
    }

    public void setInCallService(InCallService service) {
        inCallService = service;
    }

    public synchronized void addCall(Call call) {
        if (call != null && !calls.contains(call)) {
            calls.add(call);
            lastPhoneNumber = numberOf(call);
        }
    }

    public synchronized void removeCall(Call call) {
        if (call != null && calls.remove(call)) {
            lastPhoneNumber = numberOf(call);
            Call.Details details = call.getDetails();
            lastCallAnswered = details != null && details.getConnectTimeMillis() > 0;
            lastCallStartTime = details != null ? details.getCreationTimeMillis() : 0L;
        }
    }

    /** The most recently added call that is still tracked, or null. */
    public synchronized Call getCurrentCall() {
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    public void setCallState(int state) {
        callState = state;
    }

    public int getCallState() {
        return callState;
    }

    /** The number of the current call, else of the last one. */
    public String getPhoneNumber() {
        Call call = getCurrentCall();
        return call != null ? numberOf(call) : lastPhoneNumber;
    }

    public void acceptCall(Context context) {
        Call call = getCurrentCall();
        if (call != null) {
            call.answer(VideoProfile.STATE_AUDIO_ONLY);
        }
    }

    /** Rejects a ringing call, disconnects any other. */
    public void hangUp() {
        Call call = getCurrentCall();
        if (call == null) {
            return;
        }
        if (call.getState() == Call.STATE_RINGING) {
            call.reject(false, null);
        } else {
            call.disconnect();
        }
    }

    /** Gives up an outgoing call, e.g. when no phone account is chosen. */
    public void cancelCall() {
        Call call = getCurrentCall();
        if (call != null) {
            call.disconnect();
        }
    }

    /** The call screen saw the call end. */
    public void onHangUp() {
        callState = 2;
    }

    /** Keeps how long the last call lasted, in seconds. */
    public void recordCallTime(int seconds) {
        lastCallTime = seconds;
    }


    /** Whether the last call that ended had been answered. */
    public boolean isLastCallAnswered() {
        return lastCallAnswered;
    }

    /** When the last call that ended began to ring or dial. */
    public long getLastCallStartTime() {
        return lastCallStartTime;
    }

    public boolean isMuted() {
        InCallService service = inCallService;
        if (service == null) {
            return false;
        }
        CallAudioState audioState = service.getCallAudioState();
        return audioState != null && audioState.isMuted();
    }

    public void setMuted(boolean muted) {
        InCallService service = inCallService;
        if (service != null) {
            service.setMuted(muted);
        }
    }

    public boolean isVoiceOn() {
        return !isMuted();
    }

    private static String numberOf(Call call) {
        Call.Details details = call.getDetails();
        Uri handle = details != null ? details.getHandle() : null;
        String number = handle != null ? handle.getSchemeSpecificPart() : null;
        return number != null ? number : "";
    }
}
