/*
 * Loads one Baidu feed (native) ad for an ad position and shows it through the ad core's native
 * rendering. The constructor builds a BaiduNativeManager for the inherited positionId.
 * loadAfterInit requests feed ads; its callback keeps the first response, records its eCPM price
 * for reward-type loaders, wraps it as nativeAdData and notifies adListener. Failures and empty
 * results record a fail stat and pass control to the next loader through loadNext. doShow attaches
 * a listener that reports a bidding win on display, and biddingECPMLoss reports a lost bid to the
 * same stored response.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdListenerWrapper;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.HashMap;
import java.util.List;

public class BaiduNativeFeedAd2 extends EcpmAdLoader {
    /**
     * Set only by onNativeLoad and null until a non-empty load arrives, so both bidding reports
     * (loss here, win on show) are skipped before then.
     */
    private NativeResponse nativeResponse;
    private final BaiduNativeManager baiduNativeManager;
    public BaiduNativeFeedAd2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
        // positionId is inherited and read after the super constructor has run, so the manager is
        // bound to whatever position that constructor stored.
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        // A loss can only be reported to a response that was actually loaded. The label and the
        // report map are built from the winning loader and passed to the SDK's biddingFail.
        if (nativeResponse != null) {
            String ecpmLabel = getEcpmLabel();
            HashMap<String, Object> buildEcpmReport = buildEcpmReport(adLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            buildEcpmReport.toString();
            nativeResponse.biddingFail(ecpmLabel, buildEcpmReport);
        }
        for (int i = 0; i < 10; i++) {}
    }
    @Override
    protected void doShow(Activity activity) {
        NativeAd nativeAd = this.nativeAdData;
        if (nativeAd != null) {
            // The wrapper forwards events to adListener and adds a win report on display. It is
            // attached before renderNativeInteraction so that it is already in place when the ad
            // is shown.
            nativeAd.setAdListener(new AdListenerWrapper(this.adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // The win is reported with the response's own eCPM level as the price, and
                    // only for reward-type loaders, matching the price recorded in onNativeLoad.
                    if (isRewardType() && nativeResponse != null) {
                        StringDecoder.decode("");
                        getSource().getSourceType();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        nativeResponse.getECPMLevel();
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        // Runs even when nativeAdData is null; in that case no wrapper listener is attached.
        renderNativeInteraction(activity);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
    @Override
    public boolean isSupportCalculateECPM() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }
    @Override
    protected void loadAfterInit() {
        // Uses default request parameters; results arrive later through the listener callbacks
        // below.
        baiduNativeManager.loadFeedAd(new RequestParameters.Builder().build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
            @Override
            public void onNativeFail(int i, String str) {
                // The message joins a fixed prefix, the numeric error code and the SDK text. The
                // stat is recorded before loadNext so the failure is logged before the next source
                // is tried.
                String errorMsg = AdErrorFormatter.concat("HA==", AdErrorFormatter.valueOf(i), str);
                StringDecoder.decode("");
                loadFailStat(errorMsg);
                loadNext();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // A null or empty list is treated as a failure, with the same stat-then-loadNext
                // order as onNativeFail.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                // Only the first response is kept; any further responses in the list are ignored.
                nativeResponse = list.get(0);
                if (isRewardType()) {
                    // parseEcpm turns the SDK's eCPM level string into a number, which is stored
                    // as this source's current price for comparison against other sources.
                    double parseEcpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(parseEcpm);
                }
                // doShow reads nativeAdData, so showing has an effect only after this load has
                // succeeded.
                nativeAdData = new NativeAdWrapper(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
            @Override
            public void onNoAd(int i, String str) {
                // A no-fill result is handled exactly like onNativeFail: fail stat first, then
                // loadNext.
                String errorMsg = AdErrorFormatter.concat("HA==", AdErrorFormatter.valueOf(i), str);
                StringDecoder.decode("");
                loadFailStat(errorMsg);
                loadNext();
                for (int i1 = 0; i1 < 10; i1++) {}
            }
            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {}
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
