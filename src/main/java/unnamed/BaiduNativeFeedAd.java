/*
 * Loads one Baidu native feed ad for a position and turns it into the shared native-ad object that
 * the parent loader renders. Once init finishes, loadAfterInit sends an async feed request, and
 * its callback either stores the first response and wraps it, or records a failure and moves on to
 * the next source. The stored response is shared across methods: for reward positions it supplies
 * the eCPM at load time, a win notice when the ad is shown, and a loss notice when another loader
 * wins the bid.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdListenerWrapper;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * 百度信息流适配
 */
public class BaiduNativeFeedAd extends EcpmAdLoader {

    /**
     * Holds the first response from the latest successful load and stays null until then, which is
     * why doShow and biddingECPMLoss check it first.
     */
    private NativeResponse nativeResponse;

    /**
     * Created once per loader, bound to the context and the position id.
     */
    private BaiduNativeManager baiduNativeManager;

    public BaiduNativeFeedAd(Context context, AdSource adResource,
                             PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener,
                             AdWorkerParams adWorkerParams, String sceneAdId) {
        // positionId is a parent field that the next line reads, so the manager is built only
        // after the parent constructor has run.
        super(context, adResource, adPositionItem, adListener, adWorkerParams, sceneAdId);

        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return AdSourceType.FEED;
    }

    /**
     * Always returns true, which tells the parent that this source reports an eCPM, set in
     * onNativeLoad for reward positions.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    /**
     * 初始化完成开始加载广告
     */
    @Override
    protected void loadAfterInit() {
        // Builder defaults only: the request adds no extra options.
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        // The result arrives asynchronously, and exactly one of onNativeFail, onNoAd or
        // onNativeLoad decides it.
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int errCode, String errMsg) {
                // Builds the error from a fixed tag, the SDK code and the message, then logs the
                // failure; loadNext passes the position to the next ad source.
                String error = AdErrorFormatter.format(
                        "HA==", AdErrorFormatter.valueOf(errCode), errMsg);
                // 获取广告失败
                StringDecoder.decode("");
                loadFailStat(error);
                //加载对应的下一个广告
               loadNext();


                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNoAd(int errCode, String errMsg) {
                // No fill is treated the same as a failure: log it, then fall through to the next
                // source.
                String error = AdErrorFormatter.format(
                        "HA==", AdErrorFormatter.valueOf(errCode), errMsg);
                StringDecoder.decode("");
                loadFailStat(error);
               loadNext();

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponseList) {
                StringDecoder.decode("");
                // A null or empty list counts as a failure and takes the else branch.
                if (nativeResponseList != null && nativeResponseList.size() != 0) {
                    // 取第一个广告
                    nativeResponse = nativeResponseList.get(0);

                    if (isRewardType()) {
                        // Only reward-type positions record the price, converted from the SDK's
                        // eCPM level string.
                        double ecpmPrice = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpmPrice);
                    }

                    // Style type 37 is treated as video; the cast assumes the SDK returned an
                    // XAdNativeResponse, which is needed for preloading the video material.
                    if (nativeResponse.getStyleType() == 37) {
                        StringDecoder.decode("");
                        //视频类型的广告
                        nativeAdData = new BaiduNativeAd3(context, nativeResponse, adListener);
                        ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                    } else {
                        StringDecoder.decode("");
                        //代表普通图片图文广告
                        nativeAdData = new BaiduNativeAd2(nativeResponse, adListener);
                    }

                    // Fires only after nativeAdData is set, so a listener that shows the ad right
                    // away finds it ready.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                } else {
                    // An empty result still logs a failure and advances, just like the failure
                    // callbacks.
                    String error = StringDecoder.decode("");
                    loadFailStat(error);
                   loadNext();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                for(int i = 0; i < 10; i++){

                }
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });

        String car = "noah";
        if (Build.BRAND.equals(car)) {
            long a = System.currentTimeMillis();

            int b = Build.VERSION.SDK_INT;
            if (a < b) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Without loaded data there is nothing to wrap, but the style is still set and rendering
        // still runs.
        if (nativeAdData != null) {
            // The wrapper first forwards the show event to the original listener, then sends the
            // win notice.
            nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    // 通知客户来竞胜了
                    super.onAdShowed();
                    if (isRewardType() && nativeResponse != null) {
                        StringDecoder.decode("");
                        getSource().getSourceType();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        nativeResponse.getECPMLevel();
                        // 获胜通知
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }

                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
        }

        // Set after the listener is wrapped and before rendering, so show events from the rendered
        // view reach the wrapper.
        adStyle = 2;
        renderNativeView();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // The parent's loss handling runs first; the Baidu loss notice is sent only if an ad
        // actually loaded.
        super.biddingECPMLoss(adLoader);
        if (nativeResponse != null) {
            // The label and report map describe the winning loader and are passed to biddingFail
            // together.
            String ecpmLabel = getEcpmLabel();
            HashMap<String, Object> ecpmReportParams = buildEcpmReport(adLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            ecpmReportParams.toString();
            // 竞价失败通知
            nativeResponse.biddingFail(ecpmLabel, ecpmReportParams);
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
