/*
 * Loads one Baidu feed ad for an ad position, wraps it for display, and reports bidding results
 * back to the Baidu response. loadAfterInit requests the ad. Its listener either records a failure
 * and calls loadNext, or keeps the first returned NativeResponse, sets the eCPM price for reward
 * types and builds nativeAdData. doShow later attaches a listener that reports a bidding win when
 * the ad is shown, and biddingECPMLoss reports a loss against the winning loader. Both Baidu
 * reports are skipped unless a load has succeeded first.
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

import java.util.HashMap;
import java.util.List;

public class NativeAdLoader extends EcpmAdLoader {

    /**
     * The first ad from the latest successful load; it stays null until onNativeLoad receives a
     * non-empty list, and both bidding reports check it before use.
     */
    private NativeResponse nativeResponse;
    /**
     * Built in the constructor from the inherited positionId after super(...) has run, and reused
     * by every loadAfterInit call.
     */
    private final BaiduNativeManager nativeManager;

    public NativeAdLoader(Context context, AdSource adPlan, PositionConfigBean.PositionConfigItem config, IAdListener adListener, AdWorkerParams adWorkerParams, String sourceKey) {
        super(context, adPlan, config, adListener, adWorkerParams, sourceKey);
        //声明 BaiduNativeManager 对象
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader winnerAdLoader) {
        // The superclass handling always runs; the Baidu loss report below is added only when an
        // ad was actually loaded.
        super.biddingECPMLoss(winnerAdLoader);
        if (nativeResponse != null) {
            String label = getEcpmLabel();
            // The report map is built from the winning loader and passed to biddingFail together
            // with the eCPM label.
            HashMap<String, Object> longStringHashMap = buildEcpmReport(winnerAdLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            longStringHashMap.toString();
            nativeResponse.biddingFail(label, longStringHashMap);
        }

        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 执行渲染
     */
    @Override
    protected void doShow(Activity activity) {
        // Without loaded ad data no listener is attached, but renderNativeView below is still
        // called.
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // Only reward-type positions report a win, sending back the ad's own eCPM
                    // level, the same level that was parsed into the price at load time.
                    if (isRewardType()) {
                        if (nativeResponse != null) {
                            StringDecoder.decode("");
                            getSource().getSourceType();
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            nativeResponse.getECPMLevel();
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
        }

        // Rendering runs whether or not a listener was attached above.
        renderNativeView();

        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * 是否支持实时计算eCPM
     */
    @Override
    public boolean isSupportCalculateECPM() {

        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Returns true unconditionally; the price itself is set in onNativeLoad for reward types.
        return true;
    }

    @Override
    protected void loadAfterInit() {

        // A RequestParameters built with no fields set; the result arrives asynchronously through
        // the listener below.
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int errorCode, String errorMsg) {
                // The SDK error code and message are combined into one string for loadFailStat,
                // and then loadNext is called.
                String nowAdErrorCode = AdErrorFormatter.format("HA==", AdErrorFormatter.valueOf(errorCode), errorMsg);
                StringDecoder.decode("");
                loadFailStat(nowAdErrorCode);
                loadNext();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // A null or empty list counts as a load failure and is handled like onNativeFail:
                // it is recorded and loadNext is called, and nativeResponse is left unchanged.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    if (0x4000000L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                // Only the first response is kept; any further ads in the list are dropped.
                nativeResponse = list.get(0);
                if (isRewardType()) {
                    // parseEcpm turns the SDK's eCPM level string into the numeric price;
                    // non-reward positions skip this step.
                    double ecpmPrice = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPrice);
                }
                // doShow attaches its listener to this wrapper, so it must exist before show; each
                // successful load replaces it.
                nativeAdData = new NativeAdWrapper(context, nativeResponse, adListener);
                // adListener may be null, so the loaded callback is guarded.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                // No-fill is reported exactly like a load error, with the same format prefix.
                String nowAdErrorCode = AdErrorFormatter.format("HA==", AdErrorFormatter.valueOf(errorCode), message);
                StringDecoder.decode("");
                loadFailStat(nowAdErrorCode);
                loadNext();
                if (0x4000000L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // Landing-page close and video download callbacks change no state; only load success
            // or failure affects this loader.
            @Override
            public void onLpClosed() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                if (0x4000000L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
