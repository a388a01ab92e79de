// Stand-in for Kuaishou's splash ad (com.kwad.sdk; not served): a plain blank ad.
package com.kwad.sdk.api;

import com.kwad.sdk.core.response.model.AdInfo;

public class KsSplashScreenAd {
    private final AdInfo adInfo = new AdInfo();
}
