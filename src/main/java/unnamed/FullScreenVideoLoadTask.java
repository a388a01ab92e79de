/*
 * When run, requests a Kuaishou full-screen video ad with the adapter's scene.
 * KsFullScreenLoadListener reports the result back to the same adapter.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;

/**
 * 快手全屏视频：发起加载
 */
final class FullScreenVideoLoadTask implements Runnable {

    private final KsFullScreenVideoAdapter adapter;

    FullScreenVideoLoadTask(KsFullScreenVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(adapter.createSceneBuilder().build(), new KsFullScreenLoadListener(adapter));
    }
}
