/*
 * Loads and shows a rewarded video through the RewardVideoAD SDK as one bidder in the base class's
 * bidding flow. onBiddingStarted builds a listener that forwards SDK events to adListener, builds
 * the ad with a volume flag and optional server-to-server request id, attaches server-side reward
 * verification, then starts the load. The loadFinished flag, set by the first onADLoad, drops
 * repeated load callbacks and decides whether a later error is a show failure or a load failure.
 * showRequested makes doShow one-shot and makes isShow true once a show is asked for. Win and loss
 * results are passed back to the SDK with bid prices.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import java.util.Map;

import org.json.JSONObject;

/**
 * 优量汇激励视频
 */
public class RewardVideoAdWorker2 extends BiddingAdLoader {

    /**
     * 激励视频 Ad
     */
    private RewardVideoAD rewardVideoAd;

    /**
     * Never reset once true, so any later onADLoad returns at once, and onError reads it to treat
     * errors after a load as show failures.
     */
    private boolean loadFinished = false;
    /**
     * Set just before showAD, so a second doShow does nothing and isShow reports true even before
     * the SDK's own hasShown does.
     */
    private boolean showRequested = false;

    public RewardVideoAdWorker2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener adListener, AdWorkerParams adWorkerParams, String s2sRequestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, s2sRequestId);
    }

    @Override
    protected void onBiddingStarted() {

        RewardVideoADListener videoListener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (loadFinished) {
                    return;
                }
                loadFinished = true;
                // The price and placement request id are recorded before loadSucceed is set and
                // before the listener hears onAdLoaded.
                reportEcpmPrice(rewardVideoAd.getECPM(), rewardVideoAd.getECPMLevel());
                applyPlacementRequestId(rewardVideoAd.getExtraInfo());
                loadSucceed = true;
                if (RewardVideoAdWorker2.this.adListener != null) {
                    RewardVideoAdWorker2.this.adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {
                StringDecoder.decode("");
            }

            @Override
            public void onADShow() {
                StringDecoder.decode("");
                StringDecoder.decode("");

                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADExpose() {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onReward(Map<String, Object> map) {
                StringDecoder.decode("");
                map.get(StringDecoder.decode(""));

                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onVideoComplete() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onADClick() {
                StringDecoder.decode("");

                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADClose() {
                StringDecoder.decode("");
                // On close the listener gets onRewardFinish first, then onAdClosed.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onError(AdError adError) {
                // For a null error the values fall back to code 500 and an empty message.
                int code ;
                String msg;
                if (adError != null) {
                    code = adError.getErrorCode();
                    msg = adError.getErrorMsg();
                } else {
                    code = 500;
                    msg = "";
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Only a non-null error is reported.
                if (adError != null) {
                    // After a finished load the error counts as a show failure; before it, the
                    // load fails, is reported and counted, and loadNext hands over to the next
                    // source.
                    if (loadFinished) {
                        showFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        notifyAdShowFailed(code, msg);
                    }else{
                        sendReportUrl("", 0, 3);
                        loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        loadNext();
                    }
                }
            }
        };
        Application app = application;
        // mutedConfig 为 0 时不指定声音设置
        Boolean volumeOn;
        // Example: mutedConfig 1 gives volumeOn false, any other non-zero value such as 2 gives
        // true, and 0 gives null, meaning no volume argument is passed.
        if (mutedConfig != 0) {
            volumeOn = !(mutedConfig == 1);
        } else {
            volumeOn = null;
        }
        // Without an s2sRequestId a null volumeOn picks the constructor with no volume flag; with
        // one, every constructor takes a flag, so null becomes true.
        if (TextUtils.isEmpty(s2sRequestId)) {
            if (volumeOn == null) {
                rewardVideoAd = new RewardVideoAD(app, positionId, videoListener);
            } else {
                rewardVideoAd = new RewardVideoAD(app, positionId,
                        videoListener, volumeOn.booleanValue());
            }
        } else {
            if (volumeOn != null) {
                rewardVideoAd = new RewardVideoAD(app, positionId, videoListener,
                        volumeOn.booleanValue(), s2sRequestId);
            } else {
                rewardVideoAd = new RewardVideoAD(app, positionId, videoListener,
                        true, s2sRequestId);
            }
        }
        // User id and custom data for reward verification come from base class helpers and are
        // attached before loadAD starts the request.
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()

                .setUserId(makeRewardCallbackUserid())

                .setCustomData(makeRewardCallbackExtraData())
                .build();
        rewardVideoAd.setServerSideVerificationOptions(options);
        rewardVideoAd.loadAD();
    }

    /**
     * 是否支持缓存
     */
    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    public boolean isShow() {
        if (showRequested) {
            return true;
        }
        // Before any doShow call this depends only on the SDK's record, and is false while the ad
        // has not been created.
        return rewardVideoAd != null && rewardVideoAd.hasShown();
    }

    @Override
    protected void doShow(Activity activity) {
        if (showRequested) {
            // 已请求过展示，不再重复请求
            StringDecoder.decode("");
            return;
        }
        // Nothing happens if bidding never created the ad or the SDK says it was already shown; in
        // that second case showRequested stays false.
        if (rewardVideoAd != null) {
            boolean hasShown = rewardVideoAd.hasShown();
            if (!hasShown) {
                showRequested = true;
                rewardVideoAd.showAD();
            } else {
                StringDecoder.decode("");
            }
        }
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    /**
     * 通知竞败
     *
     * @param winnerSource 胜利方渠道
     * @param winnerPriceCpm 胜利方价格
     */
    @Override
    protected void notifyBiddingLoss(String winnerSource, int winnerPriceCpm) {
        if (rewardVideoAd != null) {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Sends the winner's price and source to the SDK with the fixed reason value 1;
            // skipped when no ad was created.
            rewardVideoAd.sendLossNotification(winnerPriceCpm, 1, winnerSource);
        }
    }

    /**
     * 通知竞胜
     */
    @Override
    protected void notifyBiddingWin() {
        if (rewardVideoAd != null) {
            // The win notice carries priceCents as held by the base class.
            rewardVideoAd.sendWinNotification(priceCents);
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Follows four private fields by reflection, starting from the ad's grandparent class; any
        // missing field or null link throws, and a last value that is not a JSONObject ends in a
        // ClassCastException, all surfacing through the declared Throwable.
        Object field = FieldHelp.getField(rewardVideoAd, rewardVideoAd.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode(""));
        Object field2 = FieldHelp.getField(field, field.getClass(), StringDecoder.decode(""));
        Object field3 = FieldHelp.getField(field2, field2.getClass(), StringDecoder.decode(""));
        return (JSONObject) FieldHelp.getField(field3, field3.getClass().getSuperclass(), StringDecoder.decode(""));
    }
}
