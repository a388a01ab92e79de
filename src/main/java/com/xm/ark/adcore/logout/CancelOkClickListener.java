/*
 * Handles the confirm button of the cancel-logout step by updating the logout state and then
 * requesting ad config. The outcome goes to a LogoutSuccessListener or a LogoutErrorListener, both
 * bound to the same activity.
 */
package com.xm.ark.adcore.logout;

import android.os.Build;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.adcore.ad.controller.AdConfigFetcher;
import com.xm.ark.deviceActivate.ActivityFlowManager;

public final class CancelOkClickListener implements View.OnClickListener {
    public final LogoutHintActivity activity;

    public CancelOkClickListener(LogoutHintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LogoutHintActivity activity = this.activity;
        // Runs before the config request is sent, so this update takes effect whatever the
        // request's outcome.
        ActivityFlowManager.getInstance().updateLogoutState(false, false);
        AdConfigFetcher.getInstance(activity).requestConfig(new LogoutSuccessListener(activity),
                new LogoutErrorListener(activity));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Reports the click to the Sensors Data auto-track helper once the request is queued.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
