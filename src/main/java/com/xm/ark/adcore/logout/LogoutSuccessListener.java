/*
 * Receives the successful ad config response after the user confirms cancelling logout. It saves a
 * cleared cancel-account state and finishes the logout hint activity. It then clears the
 * in-progress flag and reports a positive privacy result, the counterpart of exitApp's negative
 * one.
 */
package com.xm.ark.adcore.logout;

import com.android.volley.Response;
import com.xm.ark.deviceActivate.operation.ActivateOperationManager;

import org.json.JSONObject;

class LogoutSuccessListener implements Response.Listener {
    final LogoutHintActivity activity;

    LogoutSuccessListener(LogoutHintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject result = (JSONObject) response;
        ActivateOperationManager.getInstance().saveCancelAccountState(false, false, 0L);
        // The activity is finished before the flag is cleared and the privacy result is reported.
        activity.finish();
        ActivateOperationManager.getInstance().setCancelAccountInProgress(false);
        ActivateOperationManager.getInstance().onPrivacyResult(true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
