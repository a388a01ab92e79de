/*
 * Loads and shows a Baidu reward video ad through the ad core's loader framework. loadAfterInit
 * builds a listener, creates and configures the RewardVideoAd, and starts loading. The SDK's
 * callbacks are passed on to adListener, and load or download failures record a stat and then call
 * loadNext. doShow can only work after loadAfterInit, since that is the only place the ad object
 * is assigned. Bidding results go back to the SDK: success with the ad's own ECPM level when it is
 * shown, and failure when another loader wins.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.HashMap;

public class RewardVideoAdLoader extends EcpmAdLoader  {


    /**
     * 激励视频广告对象
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Passes every argument straight to EcpmAdLoader and adds no state of its own.
     */
    public RewardVideoAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    /**
     * Returns true, so this loader always takes part in ECPM price calculation and bidding.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return true;
    }

    /**
     * Returns true, marking this source as a video ad for the base loader.
     */
    @Override
    protected boolean isVideo() {
        for (int i = 0; i < 10; i++) {}
        return true;
    }

    /**
     * Runs the base loss handling first, then reports the lost bid to the SDK. It sends this
     * loader's ECPM label together with a report map built from the winning loader. Nothing is
     * reported if no ad object was ever created.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        if (rewardVideoAd != null){
            String price = getEcpmLabel();
            HashMap<String, Object> reportMap =
                    buildEcpmReport(adLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            reportMap.toString();
            // 上报竞价失败
            rewardVideoAd.biddingFail(price, reportMap);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }

    @Override
    protected void loadAfterInit() {

        // Maps each SDK callback onto adListener. Every forward is guarded, so a null adListener
        // silently drops the event.
        RewardVideoAd.RewardVideoAdListener rewardVideoAdListener = new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onAdLoaded() {
                StringDecoder.decode("");
                if (Math.floorDiv(12,10)<0) System.out.println("no, I am going to eat launch");
            }

            // Reports the exposure first, then tells the SDK the bid succeeded. The ad's own ECPM
            // level is used as the winning price.
            @Override
            public void onAdShow() {
                StringDecoder.decode("");

                // 广告曝光
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                // 竞价成功，回传本次出价
                if (rewardVideoAd != null) {
                    StringDecoder.decode("");
                    getSource().getSourceType();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    rewardVideoAd.getECPMLevel();
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }

            // The download finishing is treated as the real "loaded" moment. For reward types the
            // parsed ECPM is stored as the current price before onAdLoaded fires, so listeners
            // already see the price.
            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                // 视频资源下载成功

                if (isRewardType()){
                    double ecpm = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            }

            @Override
            public void onAdClick() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            }

            @Override
            public void onAdClose(float playScale) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                for (int i = 0; i < 10; i++) {}
            }

            // Records the error message, then calls loadNext so the worker can fall through to the
            // next source.
            @Override
            public void onAdFailed(String errorMsg) {
                StringDecoder.decode("");
                loadFailStat(errorMsg);
                loadNext();
                for (int i = 0; i < 10; i++) {}
            }

            // onRewardFinish fires whether or not the reward was verified. onStimulateSuccess is
            // added only when the SDK confirms a valid view.
            @Override
            public void onRewardVerify(boolean rewardVerify) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onRewardFinish();
                    if (rewardVerify) {
                        // 有效的观看
                        StringDecoder.decode("");
                        adListener.onStimulateSuccess();
                    }
                }
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }

            // A skip is forwarded as onSkippedVideo, and the play ratio is not used.
            @Override
            public void onAdSkip(float playScale) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }

            @Override
            public void playCompletion() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                    System.out.println("code to eat roast chicken");
            }

            // A failed download is handled like a load failure: a stat is recorded and the next
            // source is tried.
            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                loadFailStat(StringDecoder.decode(""));
                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                    System.out.println("code to eat roast chicken");
            }
        };

        // Built with the positionId from the base loader and the listener above. Configuration has
        // to happen before load.
        rewardVideoAd = new RewardVideoAd(context, positionId, rewardVideoAdListener, false);

        // 设置下载类广告的二次确认弹窗样式
        rewardVideoAd.setDownloadAppConfirmPolicy(3);

        // 设置奖励回调的用户 ID
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        // 设置 extra 信息
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData());
        // Starts the request, and results arrive only through the listener callbacks.
        rewardVideoAd.load();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("code to eat roast chicken");
    }

    /**
     * Ignores the activity argument and shows the ad that loadAfterInit created.
     */
    @Override
    protected void doShow(Activity activity) {
        rewardVideoAd.show();
        for (int i = 0; i < 10; i++) {}
    }
}
