// Stand-in for CSJ/Pangle's draw (full-screen feed) ad (com.bytedance.sdk.openadsdk; not served): a plain blank ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTDrawFeedAd extends TTNativeAd {
    private boolean canInterruptVideoPlay;
    private Activity activityForDownloadApp;

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        this.canInterruptVideoPlay = canInterrupt;
    }

    public void setActivityForDownloadApp(Activity activity) {
        this.activityForDownloadApp = activity;
    }
}
