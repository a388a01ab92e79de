// Stand-in for Kuaishou's splash ad (com.kwad.sdk; not served): a plain blank ad.
package com.kwad.sdk.api;

import com.kwad.sdk.core.response.model.AdInfo;

import standin.AdFill;

public class KsSplashScreenAd {
    private final AdInfo adInfo = new AdInfo();

    public boolean isAdEnable() {
        return true;
    }

    public int getECPM() {
        return AdFill.ecpm();
    }
}
