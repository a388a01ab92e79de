// Stand-in for CSJ/Pangle's ad loader (com.bytedance.sdk.openadsdk; not served): a request fills
// with plain blank ads or answers no fill, as standin.AdFill's setting says.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import standin.AdFill;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * The timeout is ignored and the answer always comes through AdFill.post, while Pangle's SDK
     * calls onSplashLoadFail when loading takes longer than the timeout.
     */
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        AdFill.post(() -> {
            if (AdFill.fills()) {
                CSJSplashAd ad = new CSJSplashAd(context);
                listener.onSplashLoadSuccess();
                listener.onSplashRenderSuccess(ad);
            } else {
                listener.onSplashLoadFail(new CSJAdError(AdFill.NO_FILL_CODE, AdFill.NO_FILL_MESSAGE));
            }
        });
    }

    /**
     * The slot is ignored, so a fill gives exactly one ad whatever setAdCount asked for, while
     * Pangle's SDK may return up to the requested count.
     */
    public void loadNativeAd(AdSlot adSlot, NativeAdListener listener) {
        AdFill.post(() -> {
            if (AdFill.fills()) {
                listener.onNativeAdLoad(Collections.singletonList(new TTNativeAd()));
            } else {
                listener.onError(AdFill.NO_FILL_CODE, AdFill.NO_FILL_MESSAGE);
            }
        });
    }

    public void loadDrawFeedAd(AdSlot adSlot, DrawFeedAdListener listener) {
        AdFill.post(() -> {
            if (AdFill.fills()) {
                listener.onDrawFeedAdLoad(Collections.singletonList(new TTDrawFeedAd()));
            } else {
                listener.onError(AdFill.NO_FILL_CODE, AdFill.NO_FILL_MESSAGE);
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        AdFill.post(() -> {
            if (AdFill.fills()) {
                TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            } else {
                listener.onError(AdFill.NO_FILL_CODE, AdFill.NO_FILL_MESSAGE);
            }
        });
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        AdFill.post(() -> {
            if (AdFill.fills()) {
                TTRewardVideoAd ad = new TTRewardVideoAd();
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            } else {
                listener.onError(AdFill.NO_FILL_CODE, AdFill.NO_FILL_MESSAGE);
            }
        });
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }
}
