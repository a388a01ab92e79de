/*
 * Loads a Kuaishou splash ad through SplashLoadTask once bidding starts, reports itself as a
 * splash source, and on show puts the splash view into the banner container from the worker
 * params. The SDK's splash callbacks are mapped onto the ad listener. Start becomes onAdShowed, a
 * click becomes onAdClicked, and a show error becomes onAdShowFailed. Both the normal end and a
 * skip become onAdClosed. doShow does nothing until splashAd has been set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 快手开屏（类型7）：开屏画面放进广告容器
 */
public class KuaiShouLoaderType7 extends KuaishouAdLoaderBase {

    KsSplashScreenAd splashAd;

    public KuaiShouLoaderType7(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void onBiddingStarted() {
        runWhenSdkReady(new SplashLoadTask(this));
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Declares the splash type, where the other Kuaishou loaders shown here leave
        // getAdSourceType to the base.
        return AdSourceType.SPLASH;
    }

    @Override
    protected void doShow(Activity activity) {
        // A missing params, container or ad leaves the container untouched and sends no callback.
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (splashAd == null || container == null) {
            return;
        }
        View splashView = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                // Every callback checks adListener for null, so a loader without a listener still
                // shows the splash.
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdShowError(int code, String extra) {
                // The SDK's code and extra text are dropped; the listener only learns that showing
                // failed.
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }

            @Override
            public void onAdShowEnd() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdShowStart() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onSkippedAd() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
        // Old views are removed first, so the splash is the container's only child.
        container.removeAllViews();
        container.addView(splashView);
    }
}
