/*
 * A Kuaishou full-screen video adapter that starts its load through a KsFullScreenLoadTask when
 * bidding starts. getRequestBuilder exposes the adapter's scene builder from createSceneBuilder to
 * code in the same package.
 */
package unnamed;

import android.content.Context;

import com.kwad.sdk.api.KsScene;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 快手全屏视频（类型2）：按请求构造器加载
 */
public class KsAdRequestBuilderHolder extends KsFullScreenVideoAdapter {

    public KsAdRequestBuilderHolder(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    KsScene.Builder getRequestBuilder() {
        return createSceneBuilder();
    }

    @Override
    protected void onBiddingStarted() {
        // The task is given this adapter, so the request is made for this instance.
        runWhenSdkReady(new KsFullScreenLoadTask(this));
    }
}
