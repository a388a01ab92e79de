/*
 * Receives the result of a Kuaishou full-screen video load for one adapter. On success, the first
 * ad is stored on the adapter and the ad listener is told it loaded. An error, or an empty or null
 * result, moves on to the next loader and records a failure.
 */
package unnamed;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

/**
 * 快手全屏视频加载结果
 */
final class KsFullScreenLoadListener implements KsLoadManager.FullScreenVideoAdListener {

    private final KsFullScreenVideoAdapter adapter;

    KsFullScreenLoadListener(KsFullScreenVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(int code, String msg) {
        // loadNext runs before the failure stat, so the next loader starts even if recording the
        // stat throws.
        adapter.loadNext();
        // The failure text is built from the SDK's error code and message.
        adapter.loadFailStat(AdErrorFormatter.concat("", AdErrorFormatter.codeToString(code), msg));
    }

    /**
     * Nothing is done here; the ad is taken in onFullScreenVideoAdLoad.
     */
    @Override
    public void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList) {
    }

    @Override
    public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
        // Only the first ad is used, and a null first entry counts as no fill.
        if (adList == null || adList.isEmpty() || adList.get(0) == null) {
            adapter.loadNext();
            adapter.loadFailStat(StringDecoder.decode(""));
            return;
        }
        adapter.fullScreenAd = adList.get(0);
        if (adapter.adListener != null) {
            adapter.adListener.onAdLoaded();
        }
    }
}
