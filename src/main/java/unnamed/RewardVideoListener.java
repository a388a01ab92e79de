package unnamed;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

class RewardVideoListener implements KsLoadManager.RewardVideoAdListener {
    final RewardVideoAdapter worker;

    RewardVideoListener(RewardVideoAdapter worker) {
        this.worker = worker;
    }

    @Override
    public void onError(final int code, final String msg) {
        RewardVideoAdapter.cancelTimeout(worker);

        final String logMsg = StringDecoder.decode("");
        final String errMsg = StringDecoder.decode("");
        RewardVideoAdapter.clearPending(worker);
        RewardVideoAdapter.notifyLoadFailed(worker, AdErrorFormatter.concat("", AdErrorFormatter.codeToString(code), msg));
    }

    @Override
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
        RewardVideoAdapter.markLoadFinished(worker);
        StringDecoder.decode("");

        if (adList == null || adList.size() <= 0 || adList.get(0) == null) {
            RewardVideoAdapter.resetLoadState(worker);
            RewardVideoAdapter.notifyEmptyResult(worker, StringDecoder.decode(""));
            return;
        }

        KsRewardVideoAd rewardVideoAd = adList.get(0);
        RewardVideoAdapter.setRewardAd(worker, rewardVideoAd);
        if (RewardVideoAdapter.getRewardAd(worker) != null) {
            RewardVideoAdapter.getAdListener(worker).onAdLoaded();
        }
    }

    @Override
    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {

    }
}
