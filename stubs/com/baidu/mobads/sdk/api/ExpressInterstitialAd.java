// Stand-in for Baidu's interstitial ad (com.baidu.mobads; not served): a request fills with a plain
// blank ad or answers no fill (standin.AdFill); showing reports exposure, then close.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

import standin.AdFill;

public class ExpressInterstitialAd {
    private final Context context;
    private final String adPlaceId;
    private ExpressInterstitialListener listener;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdFill.post(() -> {
            ready = AdFill.fills();
            if (listener == null) {
                return;
            }
            if (ready) {
                listener.onADLoaded();
                listener.onAdCacheSuccess();
            } else {
                listener.onNoAd(AdFill.NO_FILL_CODE, AdFill.NO_FILL_MESSAGE);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The activity is ignored and nothing is drawn; exposure and close post together, while
     * Baidu's SDK shows a full-screen ad and closes when the user dismisses it.
     */
    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        AdFill.post(() -> {
            if (listener != null) {
                listener.onADExposed();
                listener.onAdClose();
            }
        });
    }

    public String getECPMLevel() {
        return String.valueOf(AdFill.ecpm());
    }

    public void biddingSuccess(String ecpm) {
    }

    public void biddingFail(String reason, HashMap<String, Object> extra) {
    }
}
