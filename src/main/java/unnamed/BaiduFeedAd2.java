/*
 * Loads a single Baidu feed ad and exposes it to the ad framework. The constructor builds a
 * BaiduNativeManager for the inherited positionId, and loadAfterInit requests a feed ad with it.
 * onNativeLoad keeps the first NativeResponse, wraps it in nativeAdData and then signals
 * onAdLoaded. Every failure callback records a load-fail stat and moves on with loadNext. Later,
 * doShow reports a bidding win for reward-type ads when the ad is shown, and biddingECPMLoss
 * reports a loss, but both act on the SDK response only after a load has succeeded.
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
import com.xm.ark.adcore.ad.listener.AdListenerWrapper;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * 百度信息流广告
 **/
public class BaiduFeedAd2 extends EcpmAdLoader {


    /**
     * Stays null until onNativeLoad succeeds, so the bidding reports in biddingECPMLoss and
     * onAdShowed are skipped before that.
     */
    private NativeResponse nativeResponse;
    /**
     * Final and created once, so every request from this loader goes to the same position.
     */
    private final BaiduNativeManager nativeManager;

    public BaiduFeedAd2(Context context, AdSource adResource, PositionConfigBean.PositionConfigItem positionItem, IAdListener adListener, AdWorkerParams adWorkerParams, String traceId) {
        super(context, adResource, positionItem, adListener, adWorkerParams, traceId);

        // positionId is an inherited field, read here after super(...) has run.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // The superclass handling runs first, and the Baidu loss report follows it.
        super.biddingECPMLoss(adLoader);
        // If the loss arrives before any ad has loaded, only the superclass handling takes place.
        if (nativeResponse != null) {
            String ecpmLabel = getEcpmLabel();
            // The report is built from the winning adLoader and is passed to Baidu together with
            // this ad's label.
            HashMap<String, Object> lossReason = buildEcpmReport(adLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            lossReason.toString();
            // Notify Baidu that this ad lost the bidding
            nativeResponse.biddingFail(ecpmLabel, lossReason);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // With no loaded ad, the listener is not replaced, but rendering below still runs.
        if (nativeAdData != null) {
            // The wrapper forwards events to adListener and adds the bidding-win report when the
            // ad is shown.
            nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    //收益竞胜
                    if (BaiduFeedAd2.this.isRewardType() && nativeResponse != null) {
                        StringDecoder.decode("");
                        BaiduFeedAd2.this.getSource().getSourceType();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        nativeResponse.getECPMLevel();
                        // The winning price sent back is the ad's own ECPM level, which is the
                        // same value parsed into the source price in onNativeLoad.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        // adStyle is assigned before renderNativeView, and this happens whether or not
        // nativeAdData is set.
        adStyle = 2;
        renderNativeView();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return AdSourceType.FEED;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Always true, so this source takes part in ECPM price comparison.
        return true;
    }

    @Override
    protected void loadAfterInit() {
        // The request uses default parameters, because no builder options are set.
        RequestParameters parameters = new RequestParameters.Builder()
                .build();
        nativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
                if (adListener != null) {
                    // Closing the landing page is reported as a close of the ad.
                    adListener.onAdClosed();
                }

                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onNativeFail(int code, String message) {
                // onNoAd builds its message from the same arguments.
                final String errMsg = AdErrorFormatter.format("HA==", AdErrorFormatter.formatCode(code), message);

                StringDecoder.decode("");

                loadFailStat(errMsg);
                // The failure is recorded first, and then loading moves on to the next source.
                loadNext();

                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");

                // A null or empty result is treated as a failure, the same as the SDK error
                // callbacks.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();

                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                // Only the first response is used, and any others are ignored.
                nativeResponse = list.get(0);

                if (isRewardType()) {
                    // The price is set only for reward-type ads, before the wrapper exists or
                    // onAdLoaded fires.
                    double price = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }

                // nativeAdData is assigned before onAdLoaded so that a doShow triggered by that
                // event can find it.
                nativeAdData = new NativeAdWrapper(context, nativeResponse, adListener);

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onNoAd(int code, String message) {

                final String errMsg = AdErrorFormatter.format("HA==", AdErrorFormatter.formatCode(code), message);

                StringDecoder.decode("");

                loadFailStat(errMsg);
                // Handled the same way as onNativeFail, by recording the stat and then calling
                // loadNext.
                loadNext();

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoDownloadFailed() {

                // Video download results change no state and notify no listener.
                StringDecoder.decode("");

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {

                StringDecoder.decode("");

                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

        });

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
