/*
 * Loads one Baidu feed ad sized to the app screen width at a 16:9 ratio and wraps the first
 * response as this loader's native ad data. Every failure path records the message with
 * loadFailStat and then calls loadNext, so the load moves on to the next source. For reward-type
 * positions, the response's ECPM level becomes this source's price before onAdLoaded fires. A
 * bidding win is reported when the ad is shown, and biddingFail is sent when another loader beats
 * it. The nativeResponse field links loading to these reports, so both stay silent unless a load
 * has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ScreenUtils;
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

public class BaiduNativeAdWorker extends EcpmAdLoader {

    /**
     * Created once in the constructor and reused by every loadAfterInit call; it takes the
     * inherited positionId, not the posId argument.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * First response of the latest successful load; null until then, and checked before every
     * bidding report.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams workerParams, String posId) {
        super(ctx, adSource, positionConfigItem, adListener, workerParams, posId);
        baiduNativeManager = new BaiduNativeManager(ctx, positionId, true);
    }

    @Override
    protected boolean isVideo() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        // Always reports the ad as video, whatever the branch above does.
        return true;
    }

    @Override
    protected void loadAfterInit() {

        int width = ScreenUtils.getAppScreenWidth();
        // Height keeps a 16:9 ratio and is truncated, e.g. width 1080 gives 1080 / 1.7777778 ≈
        // 607.49, which becomes 607.
        int height = (int) ((float) width / 1.7777778F);

        RequestParameters.Builder builder = new RequestParameters.Builder();
        RequestParameters requestParameters = builder.setWidth(width)
                .setHeight(height)
                .build();

        // The result arrives asynchronously; nothing after this call may assume an ad is loaded.
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                String tag = StringDecoder.decode("");
                // A null or empty list is handled like onNoAd: fail the stat and hand over to the
                // next loader.
                if (list == null || list.size() == 0) {
                    String msg = StringDecoder.decode("");
                    loadFailStat(msg);
                    loadNext();
                    if (67108864L > System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }

                // Only the first response is used; any further ones are ignored.
                nativeResponse = list.get(0);

                // Only reward-type positions take their price from the response; other types keep
                // the price set elsewhere.
                if (isRewardType()) {
                    double price = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                // Built before onAdLoaded so the listener already finds the ad data in place.
                nativeAdData = new BaiduNativeAd3(context, nativeResponse, adListener);

                (((XAdNativeResponse) nativeResponse)).preloadVideoMaterial();

                // The cast just above requires the response to be an XAdNativeResponse, otherwise
                // it throws before the listener is told. The listener may be null, so it is
                // checked.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNoAd(int code, String msg) {
                // The failure message combines the formatted numeric code with the SDK's own text
                // before it is recorded.
                msg = AdErrorFormatter.format("HA==", AdErrorFormatter.codeToString(code), msg);
                String tag = StringDecoder.decode("");
                loadFailStat(msg);
                loadNext();
                if (67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNativeFail(int code, String msg) {
                // Same handling as onNoAd, so both SDK failure callbacks end the attempt the same
                // way.
                msg = AdErrorFormatter.format("HA==", AdErrorFormatter.codeToString(code), msg);
                String tag = StringDecoder.decode("");
                loadFailStat(msg);
                loadNext();
                if (67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // Video download and landing-page callbacks change no loader state.
            @Override
            public void onVideoDownloadSuccess() {
                String tag = StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                String tag = StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onLpClosed() {
                String tag = StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing needs a banner container; without one the attempt is counted as a failure and
        // passed on, and nothing is rendered.
        if (params == null || params.getBannerContainer() == null) {
            String error = StringDecoder.decode("");
            loadFailStat(error);
            loadNext();
            if (67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // nativeAdData is null if no load succeeded; rendering below still runs in that case.
        if (nativeAdData != null) {
            // The wrapper forwards every event to adListener, and additionally reports the bidding
            // win when the ad is shown.
            nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isRewardType() && nativeResponse != null) {
                        String tips = StringDecoder.decode("");
                        getSource().getSourceType();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        nativeResponse.getECPMLevel();
                        // The win is reported at the response's own ECPM level, on every show
                        // callback of a reward-type ad that has a loaded response.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("i am a java");
                    }
                }
            });
        }
        renderNativeView();
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // The base handling runs first; Baidu is told of the loss only if a response was loaded.
        super.biddingECPMLoss(adLoader);
        if (nativeResponse != null) {
            String lossOtherAdn = getEcpmLabel();
            HashMap<String, Object> evaluated = buildEcpmReport(adLoader);
            String key1 = StringDecoder.decode("");
            getSource().getSourceType();
            String key2 = StringDecoder.decode("");
            String key3 = StringDecoder.decode("");
            String key4 = StringDecoder.decode("");
            String msg = evaluated.toString();
            // The label and the report built from the winning loader are what Baidu receives as
            // the loss reason.
            nativeResponse.biddingFail(lossOtherAdn, evaluated);
        }
        for (int i = 0; i < 10; i++){

        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        for (int i = 0; i < 10; i++){

        }
        // Always true, so this source always takes part in ECPM comparison.
        return true;
    }
}
