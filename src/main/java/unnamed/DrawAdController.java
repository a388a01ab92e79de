/*
 * Loads a Kuaishou draw video ad once bidding starts and shows it by putting the ad's view into
 * the banner container from the worker params. Loading is handed to a KsDrawLoadRunnable through
 * runWhenSdkReady. Both no fill and a load error move on to the next loader, while a bare response
 * does nothing. doShow does nothing until drawAd has been set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsDrawAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 快手 Draw 视频（类型5）：竖版视频流广告，展示时放进广告容器
 */
public class DrawAdController extends KuaishouAdLoaderBase {

    KsDrawAd drawAd;
    KsDrawAd.AdInteractionListener interactionListener;

    public DrawAdController(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void onBiddingStarted() {
        // KsDrawLoadRunnable gets this controller, and the callbacks below are on this same
        // instance.
        runWhenSdkReady(new KsDrawLoadRunnable(this));
    }

    /**
     * 请求有了应答
     */
    void onRequestAdBaseResponse() {
    }

    /**
     * 无填充：换下一个加载器
     */
    void onNoAdFilled() {
        loadNext();
    }

    /**
     * 加载出错：换下一个加载器
     */
    void onAdLoadError() {
        loadNext();
    }

    @Override
    protected void doShow(Activity activity) {
        // A null params, a null container or a missing ad all make show a silent no-op.
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (drawAd == null || container == null) {
            return;
        }
        View drawView = drawAd.getDrawView(activity);
        // The container is cleared first, so the draw view is its only child and a second show
        // does not stack views.
        container.removeAllViews();
        container.addView(drawView);
    }

    @Override
    protected boolean isVideo() {
        // Reported as a video ad.
        return true;
    }
}
