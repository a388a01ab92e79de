/*
 * Shows a Kuaishou rewarded video ad and turns its playback callbacks into calls on the ad
 * framework's listener. onBiddingStarted hands a RewardVideoLoadTask built around this adapter to
 * runWhenSdkReady. doShow then reads the rewardVideoAd field, attaches a callback listener, sets
 * the orientation and sound, and starts playback, or it reports a show failure. notifyShowFailed
 * is the shared failure path for both a missing ad and a playback error. getAdvertisersInformation
 * reads ad details from the same ad object by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.BeanStub;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;

public class RewardVideoAdapter extends KuaishouAdLoaderBase {

    /**
     * Package-private and null until something outside this class assigns it; doShow and
     * getAdvertisersInformation both depend on it being set.
     */
    KsRewardVideoAd rewardVideoAd;

    public RewardVideoAdapter(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String advertSourceKey) {
        super(context, source, positionConfigItem, adListener, adWorkerParams,advertSourceKey);
    }

    @Override
    protected void doShow(Activity activity) {
        // A null ad, an ad the SDK reports as not enabled, or a null activity each sends control
        // to the failure branch instead of showing.
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {
            // The listener is attached before showRewardVideoAd, so callbacks fired during
            // playback reach adListener.
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    StringDecoder.decode("");
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onPageDismiss() {
                    StringDecoder.decode("");
                    if (adListener != null) {
                        // On dismissal the reward is reported as finished before the close is
                        // reported, so listeners see the events in that order.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    // The stat message starts with the numeric code and includes extra, and the
                    // same failure then goes to the listener. For code 3 and extra 5, an
                    // IAdListener2 receives an ErrorInfo with code 3 and a message ending in 5.
                    showFailStat(AdErrorFormatter.newBuilder(String.valueOf(code)).append(StringDecoder.decode("")).append(extra).toString());
                    notifyShowFailed(code,StringDecoder.decode("")+extra);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }

                }

                @Override
                public void onVideoPlayEnd() {
                    StringDecoder.decode("");
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                    for (int i = 0; i < 10; i++) {}

                }

                @Override
                public void onVideoSkipToEnd(long l) {
                    StringDecoder.decode("");
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    StringDecoder.decode("");
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                // Step progress is not passed on to the listener.
                @Override
                public void onRewardStepVerify(final int i, final int i1) {
                    for (int i2 = 0; i2 < 10; i2++) {}
                }

                @Override
                public void onRewardVerify() {
                    StringDecoder.decode("");
                    if (adListener != null) {
                        // A verified reward is reported as onStimulateSuccess, separately from the
                        // onVideoFinish sent when play ends.
                        adListener.onStimulateSuccess();
                    }
                    for (int i = 0; i < 10; i++) {}
                }

                @Override
                public void onExtraRewardVerify(@KsExtraRewardType int rewardType) {
                    StringDecoder.decode("");
                    // Only extra reward type 1 is passed on, and only to listeners that implement
                    // IAdListener2, each time with a new BeanStub; other types reach no listener.
                    if (rewardType == 1) {
                        if (adListener != null) {
                            if (adListener instanceof IAdListener2) {
                                ((IAdListener2) adListener).onAdExtraReward(new BeanStub());
                            }
                        }

                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
            // Requests portrait playback.
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // A mutedConfig of 0 keeps the SDK's sound default. A value of 1 turns sound off, and
            // any other value turns it on; for example, 2 gives setVideoSoundEnable(true).
            if (mutedConfig != 0) {
                videoPlayConfig.setVideoSoundEnable(mutedConfig == 1 ? false : true);
            }
            rewardVideoAd.showRewardVideoAd(activity, videoPlayConfig);
        } else {
            // -100 is the code reported when there is nothing that can be shown.
            notifyShowFailed(-100, StringDecoder.decode(""));
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // getDeclaredField searches only the ad object's runtime class, not its superclasses. A
        // null ad, a missing field or a value that isn't an AdInfo each surfaces as an exception
        // through the throws Throwable clause.
        Field declaredField = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);
        AdInfo adInfo = (AdInfo) declaredField.get(rewardVideoAd);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adInfo;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        int calculateWeekend0 = 12;
        int calculateWeekend1 = 10;
        int lastDayOfCalculateWeekend = calculateWeekend0 / calculateWeekend1;
        if (lastDayOfCalculateWeekend < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Reports eCPM calculation as supported, with no condition.
        return true;
    }

    @Override
    protected boolean isVideo() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Always identifies this ad as a video.
        return true;
    }

    @Override
    protected void onBiddingStarted() {
        // Loading is delegated to a task built with this adapter and scheduled through
        // runWhenSdkReady.
        runWhenSdkReady(new RewardVideoLoadTask(this));
        int calculateWeekend0 = 12;
        int calculateWeekend1 = 10;
        int lastDayOfCalculateWeekend = calculateWeekend0 / calculateWeekend1;
        if (lastDayOfCalculateWeekend < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

        /**
     * 通知广告显示失败
     *
     * @param errorCode    错误码
     * @param errorMessage 错误消息
     */
    protected void notifyShowFailed(int errorCode, String errorMessage) {
        // With a null listener the failure is dropped. An IAdListener2 receives the code and
        // message in an ErrorInfo, while a plain IAdListener gets only the no-argument callback
        // and so loses both.
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errorCode, errorMessage));
            } else {
                adListener.onAdShowFailed();
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


}
