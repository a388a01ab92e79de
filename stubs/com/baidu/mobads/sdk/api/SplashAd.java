// Stand-in for Baidu's splash ad (com.baidu.mobads; not served): a request fills with a plain blank
// ad or answers no fill (standin.AdFill); showing reports present, then dismissed.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

import java.util.HashMap;

import standin.AdFill;

public class SplashAd {
    private final Context context;
    private final String adPlaceId;
    private final RequestParameters parameters;
    private final SplashInteractionListener listener;
    private boolean loaded;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.parameters = parameters;
        this.listener = listener;
    }

    public void load() {
        AdFill.post(() -> {
            loaded = AdFill.fills();
            if (loaded) {
                listener.onADLoaded();
                listener.onAdCacheSuccess();
            } else {
                listener.onAdFailed(AdFill.NO_FILL_MESSAGE);
            }
        });
    }

    /**
     * The container stays empty here, while Baidu's SDK draws the splash ad into it and reports
     * dismissal when the ad ends or is skipped.
     */
    public void show(ViewGroup container) {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdFill.post(() -> {
            listener.onAdPresent();
            listener.onAdDismissed();
        });
    }

    public void destroy() {
        loaded = false;
    }

    public String getECPMLevel() {
        return String.valueOf(AdFill.ecpm());
    }

    public void biddingSuccess(String ecpm) {
    }

    public void biddingFail(String reason, HashMap<String, Object> extra) {
    }
}
