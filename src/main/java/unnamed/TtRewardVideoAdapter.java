/*
 * Loads and shows a TTRewardVideoAd through the bidding flow of CsjBiddingAdLoader and relays its
 * playback events to the IAdListener. getBiddingToken asks the SDK for a token for the ad slot,
 * and onBiddingStarted loads an ad for that same slot. On success, onBiddingStarted stores the ad
 * in rewardVideoAd together with an interaction listener. doShow later plays the stored ad on an
 * Activity. Both fields are set only in the load callback, so doShow and getAdvertisersInformation
 * depend on a load having succeeded first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.DefaultDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class TtRewardVideoAdapter extends CsjBiddingAdLoader {

    /**
     * Null until onRewardVideoAdLoad stores the loaded ad; doShow and getAdvertisersInformation
     * read it.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Built in the load callback and attached again in doShow, so every show reports through the
     * same event relay.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;

    public TtRewardVideoAdapter(Context context, AdSource config, PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, config, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * Reports a show failure, with the error details when the listener supports them.
     */
    static void notifyShowFailed(TtRewardVideoAdapter adapter, int code, String message) {
        // A null listener means the failure is dropped. An IAdListener2 gets an ErrorInfo carrying
        // code and message; a plain IAdListener only gets the bare callback. For example,
        // onVideoError passes -500, so an IAdListener2 receives ErrorInfo(-500, message).
        IAdListener listener = adapter.adListener;
        if (listener != null) {
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(new ErrorInfo(code, message));
            } else {
                listener.onAdShowFailed();
            }
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Both the ad and the activity must be non-null; calling before a successful load, or with
        // a null Activity, shows nothing and notifies no one.
        TTRewardVideoAd ad = this.rewardVideoAd;
        if (ad != null && activity != null) {
            // The stored relay is set again right before playing, so this show's events go to the
            // listener built at load time.
            ad.setRewardAdInteractionListener(rewardInteractionListener);
            this.rewardVideoAd.showRewardVideoAd(activity);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns true unconditionally, since this adapter only serves reward video ads.
     */
    @Override
    protected boolean isVideo() {
        for (int i = 0; i < 10; i++) {
        }
        return true;
    }

    @Override
    protected String getBiddingToken() {
        // Requests the token for the same slot that onBiddingStarted loads, passing true and 7
        // through as given.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return biddingToken;
    }

    @Override
    protected void onBiddingStarted() {
        // A fresh TTAdNative requests a reward video for buildAdSlot(). Results arrive later
        // through the anonymous listener, not through this method's return.
        TTAdNative basicAdInst = createAdNative();
        basicAdInst.loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                TtRewardVideoAdapter.this.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                // On a load error, loadNext runs before the failure is recorded. The recorded
                // statistic combines the numeric code, converted by AdErrorFormatter.valueOf, with
                // the SDK message.
                loadNext();
                loadFailStat(AdErrorFormatter.format("HA==", AdErrorFormatter.valueOf(code), message));
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                TtRewardVideoAdapter.this.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                // The ad is stored first, so the relay, doShow and getAdvertisersInformation all
                // see the same instance.
                rewardVideoAd = ad;
                applyRequestIds(rewardVideoAd.getMediaExtraInfo());
                rewardVideoAd.setDownloadListener(new DefaultDownloadListener());
                // The relay maps each SDK playback event to the matching IAdListener call. Every
                // callback that reaches the listener checks it for null first, either directly or
                // through notifyShowFailed.
                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Shows the floating tip with the worker params' video tips, or with an
                        // empty string when params is null; onVideoComplete and onVideoError hide
                        // it again.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                        for (int i = 0; i < 10; i++) {
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onAdClose() {
                        TtRewardVideoAdapter.this.toString();
                        StringDecoder.decode("");
                        if (adListener != null) {
                            // Closing reports onRewardFinish and then onAdClosed, in that order,
                            // whether or not a reward was verified.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    /**
                     * 视频播放结束回调
                     */
                    @Override
                    public void onVideoComplete() {
                        TtRewardVideoAdapter.this.toString();
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Hides the floating tip that onAdShow displayed, once playback ends
                        // normally.
                        VideoAdFloatController.getIns(application).hideTip();
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoError() {
                        TtRewardVideoAdapter.this.toString();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        VideoAdFloatController.getIns(application).hideTip();
                        // On a playback error, the tip is hidden, a show-failure statistic is
                        // recorded, and the listener is told through notifyShowFailed with code
                        // -500.
                        showFailStat(StringDecoder.decode(""));
                        notifyShowFailed(TtRewardVideoAdapter.this, -500, StringDecoder.decode(""));
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    /**
                     * 视频播放完成后，奖励一个奖励的回调
                     * @param isRewardValid 奖励是否有效
                     * @param rewardAmount 奖励数量
                     * @param rewardName   奖励名称
                     */
                    @Deprecated
                    @Override
                    public void onRewardVerify(boolean isRewardValid, int rewardAmount, String rewardName, int code, String msg) {
                        StringDecoder.decode("");
                        // Only a valid reward triggers onStimulateSuccess. An invalid one is
                        // ignored, and the amount, name, code and msg are not used.
                        if (adListener != null && isRewardValid) {
                            adListener.onStimulateSuccess();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    /**
                     * 视频播放完成后，奖励一个奖励的回调
                     * @param isRewardValid 奖励是否有效
                     * @param rewardType    奖励类型
                     * @param bundle        扩展数据
                     */
                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle bundle) {
                        // This callback reports nothing to the listener; rewards reach it only
                        // through onRewardVerify.
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                };
                // The relay is attached here as well as in doShow. Only then is onAdLoaded
                // signalled, so a caller reacting to it can show at once.
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                // Caching is not reported, because onAdLoaded already fired when the ad loaded.
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onRewardVideoCached() {
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a non-public field of the concrete ad class by reflection. It then invokes a
        // no-argument method on that field's value and casts the result to JSONObject. Both names
        // come from StringDecoder.
        Field declaredField = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(rewardVideoAd);
        Method getter = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(""));
        // If no ad has loaded, the field is missing, its value is null, or the result is not a
        // JSONObject, an exception is thrown and passes out through the throws Throwable clause.
        JSONObject object = (JSONObject) getter.invoke(fieldValue);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return object;
    }
}
