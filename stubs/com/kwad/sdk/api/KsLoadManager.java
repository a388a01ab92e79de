// Stand-in for Kuaishou's ad loader (com.kwad.sdk; not served): a request fills with plain blank ads
// or answers no fill, as standin.AdFill's setting says.
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import standin.AdFill;

/**
 * Every load ignores the scene, including any ad count it asks for: a fill always delivers exactly
 * one ad, and splash and interstitial loads report onRequestResult(1) before the ad.
 */
public class KsLoadManager {

    /** A bidding token for server-side bidding; none (empty) when requests answer no fill. */
    public String getBidRequestToken(KsScene scene) {
        // A fresh random UUID on each call, not a token issued by the SDK.
        return AdFill.fills() ? UUID.randomUUID().toString() : "";
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        AdFill.post(() -> {
            if (AdFill.fills()) {
                listener.onNativeAdLoad(Collections.singletonList(new KsNativeAd()));
            } else {
                listener.onError(AdFill.NO_FILL_CODE, AdFill.NO_FILL_MESSAGE);
            }
        });
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        AdFill.post(() -> {
            if (AdFill.fills()) {
                listener.onDrawAdLoad(Collections.singletonList(new KsDrawAd()));
            } else {
                listener.onError(AdFill.NO_FILL_CODE, AdFill.NO_FILL_MESSAGE);
            }
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        AdFill.post(() -> {
            if (AdFill.fills()) {
                listener.onRequestResult(1);
                listener.onSplashScreenAdLoad(new KsSplashScreenAd());
            } else {
                listener.onError(AdFill.NO_FILL_CODE, AdFill.NO_FILL_MESSAGE);
            }
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        AdFill.post(() -> {
            if (AdFill.fills()) {
                listener.onRequestResult(1);
                listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
            } else {
                listener.onError(AdFill.NO_FILL_CODE, AdFill.NO_FILL_MESSAGE);
            }
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        AdFill.post(() -> {
            if (AdFill.fills()) {
                List<KsFullScreenVideoAd> ads = Collections.singletonList(new KsFullScreenVideoAd());
                // Result and load arrive back to back with the same list, as no video material is
                // downloaded in between.
                listener.onFullScreenVideoResult(ads);
                listener.onFullScreenVideoAdLoad(ads);
            } else {
                listener.onError(AdFill.NO_FILL_CODE, AdFill.NO_FILL_MESSAGE);
            }
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        AdFill.post(() -> {
            if (AdFill.fills()) {
                List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd());
                listener.onRewardVideoResult(ads);
                listener.onRewardVideoAdLoad(ads);
            } else {
                listener.onError(AdFill.NO_FILL_CODE, AdFill.NO_FILL_MESSAGE);
            }
        });
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> adList);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> adList);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> adList);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> adList);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }
}
