/*
 * Takes reward-video load results from the kwad SDK and hands them to the owning
 * RewardVideoAdapter. On an error or an empty result it moves the adapter to its next source and
 * records the failure. Otherwise it stores the first ad in the adapter and calls onAdLoaded.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

class RewardVideoListener implements KsLoadManager.RewardVideoAdListener {
    /**
     * The adapter whose rewardVideoAd field and loading flow this listener drives.
     */
    final RewardVideoAdapter worker;

    RewardVideoListener(RewardVideoAdapter worker) {
        this.worker = worker;
    }

    @Override
    public void onError(final int code, final String msg) {
        String tag = worker.AD_LOG_TAG;

        final String logMsg = StringDecoder.decode("");
        final String errMsg = StringDecoder.decode("");
        worker.loadNext();
        // The failure text joins the numeric code and the SDK message.
        worker.loadFailStat(AdErrorFormatter.concat("", AdErrorFormatter.codeToString(code), msg));
    }

    @Override
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
        String tag = worker.AD_LOG_TAG;
        StringDecoder.decode("");

        // A null list, an empty list or a null first entry all count as no fill.
        if (adList == null || adList.size() <= 0 || adList.get(0) == null) {
            worker.loadNext();
            worker.loadFailStat(StringDecoder.decode(""));
            return;
        }

        // Only the first ad is kept; any others in the list are ignored.
        KsRewardVideoAd rewardVideoAd = adList.get(0);
        worker.rewardVideoAd = rewardVideoAd;
        if (worker.rewardVideoAd != null) {
            worker.adListener.onAdLoaded();
        }
    }

    @Override
    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {

    }
}
