package unnamed;

import com.kwad.sdk.api.KsAdSDK;

/**
 * 快手激励视频：发起加载
 */
final class RewardVideoLoadTask implements Runnable {

    private final RewardVideoAdapter adapter;

    RewardVideoLoadTask(RewardVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        KsAdSDK.getLoadManager().loadRewardVideoAd(adapter.createSceneBuilder().build(), new RewardVideoListener(adapter));
    }
}
