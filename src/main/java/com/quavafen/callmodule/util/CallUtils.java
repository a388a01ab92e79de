package com.quavafen.callmodule.util;

import android.content.Context;

import com.quavafen.callmodule.call.CallManager;
import com.quavafen.callmodule.dialog.AfterCallDialog;

/**
 * Call helpers shared by the call screen and the phone-state receiver.
 */
public class CallUtils {

    /** Flags of the notification the call-end action came from. */
    public static int notificationFlag = 0;

    /** The app's own call screen saw the call end: the after-call popup follows, as on the phone-state path. */
    public static void onCallEnded(Context context) {
        CallManager callManager = CallManager.getInstance();
        AfterCallDialog.newInstance(context.getApplicationContext(), callManager.getPhoneNumber(),
                callManager.isLastCallAnswered(), callManager.getLastCallStartTime());
    }
}
