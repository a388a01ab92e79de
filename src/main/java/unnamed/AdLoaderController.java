/*
 * Interstitial loader built on KuaishouAdLoaderBase. When bidding starts, it asks the KsAdSDK load
 * manager for an interstitial ad, and later it shows the held ad on an activity in portrait.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 快手插屏（类型9）
 */
public class AdLoaderController extends KuaishouAdLoaderBase {

    /**
     * This class never assigns it, and doShow checks it for null, so a show call while it is unset
     * does nothing.
     */
    KsInterstitialAd interstitialAd;
    KsInterstitialAd.AdInteractionListener interactionListener;

    public AdLoaderController(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void onBiddingStarted() {
        // The load request is issued only through the base class's runWhenSdkReady, and the
        // listener receives this loader so the result can reach it.
        runWhenSdkReady(() -> KsAdSDK.getLoadManager().loadInterstitialAd(createSceneBuilder().build(), new KsInterstitialLoadListener(this)));
    }

    @Override
    protected void doShow(Activity activity) {
        // Both the ad and the activity must be present; otherwise the call returns quietly without
        // showing anything.
        if (interstitialAd != null && activity != null) {
            // showLandscape(false) asks for the ad to play in portrait.
            interstitialAd.showInterstitialAd(activity, new KsVideoPlayConfig.Builder().showLandscape(false).build());
        }
    }
}
