// Stand-in for Kuaishou's native ad (com.kwad.sdk; not served): a plain blank ad.
package com.kwad.sdk.api;

import com.kwad.sdk.core.response.model.AdInfo;

import standin.AdFill;

public class KsNativeAd {
    private final AdInfo adInfo = new AdInfo();

    public int getECPM() {
        return AdFill.ecpm();
    }
}
