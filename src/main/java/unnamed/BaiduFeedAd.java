/*
 * Loads one Baidu feed ad for this loader's position, wraps it for display and takes part in eCPM
 * bidding. The constructor binds a BaiduNativeManager to positionId. loadAfterInit requests feed
 * ads, keeps the first response in nativeResponse and wraps it in nativeAdData, and doShow then
 * attaches a listener and renders it. For reward-type loaders the response's eCPM level sets the
 * source price on load and is reported as the winning bid once shown, while biddingECPMLoss
 * reports a loss with a reason map. Failed or empty loads record the failure and move on through
 * loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListenerWrapper;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAd extends EcpmAdLoader {

    private BaiduNativeManager nativeManager;
    /**
     * Set only in onNativeLoad, from a non-empty result list, and null until then, so the bid
     * reports in doShow and biddingECPMLoss check it first.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, requestId);

        // 创建百度BaiduNativeManager对象
        nativeManager = new BaiduNativeManager(ctx, positionId);
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            // The wrapper passes callbacks on to adListener, and the override adds a bid-success
            // report after the normal show handling.
            nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isRewardType()) {
                        if (nativeResponse != null) {
                            StringDecoder.decode("");
                            BaiduFeedAd.this.getSource().getSourceType();
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            nativeResponse.getECPMLevel();
                            // Only reward-type loaders report a win, using the response's own eCPM
                            // level as the price, and only once the ad has actually been shown.
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                }
            });
        }
        renderNativeView();
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // This loader does supply a price, taken from getECPMLevel in onNativeLoad.
        return true;
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters.Builder paramsBuilder = new RequestParameters.Builder();
        ViewGroup tempAdContainer;
        // The width comes from the banner container only when params and the container both exist.
        // A missing or not-yet-laid-out container gives 0, which leaves the builder's default
        // width. For example, a 1080 px wide container gives setWidth(1080).
        int expressSizeWidth = (params != null && (tempAdContainer = params.getBannerContainer()) != null) ? tempAdContainer.getWidth() : 0;
        if (expressSizeWidth > 0) {
            paramsBuilder.setWidth(expressSizeWidth);
        }
        RequestParameters requestParameters = paramsBuilder.build();
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                if (list != null && list.size() != 0) {
                    // Only the first response is used, and any further ones in the list are
                    // ignored.
                    nativeResponse = list.get(0);
                    if (isRewardType()) {
                        // Only reward-type loaders record a price, so other loaders leave the
                        // source price untouched.
                        double tempEcpm = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(tempEcpm);
                    }
                    // 判断返回的广告物料类型
                    if (nativeResponse.getStyleType() == 37) {
                        StringDecoder.decode("");
                        // When getStyleType returns 37, the response is wrapped in BaiduNativeAd3,
                        // which also needs the context, and its video material is preloaded
                        // through the XAdNativeResponse cast. Every other style uses
                        // BaiduNativeAd2.
                        nativeAdData = new BaiduNativeAd3(context, nativeResponse, adListener);
                        ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                    } else {
                        StringDecoder.decode("");
                        nativeAdData = new BaiduNativeAd2(nativeResponse, adListener);
                    }
                    // adListener may be null, so the loaded callback is guarded.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // A null or empty list counts as a failure: the failure is recorded and the
                    // next loader is tried.
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                }
            }

            @Override
            public void onNativeFail(int errCode, String errMsg) {
                // onNativeFail and onNoAd build the same message from the error code and text, and
                // both fall through to the next loader.
                String code = AdErrorFormatter.codeOf(errCode);
                String msg = AdErrorFormatter.format("HA==", code, errMsg);
                StringDecoder.decode("");
                loadFailStat(msg);
                loadNext();
            }

            @Override
            public void onNoAd(int errCode, String errMsg) {
                String code = AdErrorFormatter.codeOf(errCode);
                String msg = AdErrorFormatter.format("HA==", code, errMsg);
                StringDecoder.decode("");
                loadFailStat(msg);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
            }
        });
    }

    @Override
    protected void biddingECPMLoss(AdLoader lowerLoader) {
        // The base class's loss handling runs first. The Baidu loss report follows only if a
        // response was actually loaded.
        super.biddingECPMLoss(lowerLoader);
        if (nativeResponse != null) {
            String ecpm = getEcpmLabel();
            HashMap<String, Object> reasonInfos = buildEcpmReport(lowerLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            reasonInfos.toString();
            // Tells Baidu this ad lost, passing this loader's eCPM label and the reason map built
            // from the competing lowerLoader.
            nativeResponse.biddingFail(ecpm, reasonInfos);
        }
    }

}
