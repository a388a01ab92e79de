/*
 * Handles the result of a Kuaishou native ad load for one KsNativeAdAdapter. The first ad of a
 * non-empty list is stored on the adapter, wrapped in a KsNativeAdData with the adapter's listener
 * and source type, and the listener is told it loaded.
 */
package unnamed;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

/**
 * 快手信息流加载结果
 */
final class NativeAdLoadCallback implements KsLoadManager.NativeAdListener {

    private final KsNativeAdAdapter adapter;

    NativeAdLoadCallback(KsNativeAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(int code, String msg) {
        // An error goes to the next loader before the failure is recorded, as the empty-result
        // path below does.
        adapter.loadNext();
        adapter.loadFailStat(AdErrorFormatter.concat("", AdErrorFormatter.codeToString(code), msg));
    }

    @Override
    public void onNativeAdLoad(List<KsNativeAd> adList) {
        // Only the first ad is used, and a null first entry counts as no fill.
        if (adList == null || adList.isEmpty() || adList.get(0) == null) {
            adapter.loadNext();
            adapter.loadFailStat(StringDecoder.decode(""));
            return;
        }
        adapter.ksNativeAd = adList.get(0);
        // The wrapper is built right after the raw ad is stored, so both fields on the adapter
        // refer to the same ad.
        adapter.nativeAdData = new KsNativeAdData(adapter.ksNativeAd, adapter.adListener, adapter.getSource().getSourceType());
        // With a null listener the ad is still stored and wrapped, but no load is announced.
        if (adapter.adListener != null) {
            adapter.adListener.onAdLoaded();
        }
    }
}
