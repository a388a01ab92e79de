/*
 * Loads, shows and reports one full-screen unified interstitial ad from the com.qq.e SDK inside
 * the bidding flow inherited from BiddingAdLoader, and tells the framework it is a reward video.
 * onBiddingStarted builds the SDK listener, creates the ad for the current activity and position,
 * applies the mute setting and starts the load. The listener then drives the rest: onADReceive
 * reports the eCPM and marks the load as succeeded, and later callbacks are forwarded to
 * adListener. doShow, the bidding win and loss notices and destroy all act on the same
 * interstitialAd field once it exists.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.utils.FieldHelp;

import org.json.JSONObject;

public class RewardVideoAdWorker extends BiddingAdLoader {

    /**
     * SDK ad object shared by every method and callback; it stays null until onBiddingStarted runs
     * with a non-null activity, so the methods that touch it from outside the listener check for
     * null first.
     */
    private UnifiedInterstitialAD interstitialAd;

    public RewardVideoAdWorker(Context context,
                               AdSource source,
                               PositionConfigBean.PositionConfigItem adPositionItem,
                               IAdListener adListener,
                               AdWorkerParams sceneAdRequest,
                               String sceneAdId) {
        super(context, source, adPositionItem, adListener, sceneAdRequest, sceneAdId);
    }

    @Override
    public void destroy() {
        // Base cleanup runs before the SDK object is released; destroy is a no-op on the SDK side
        // when no ad was ever created.
        super.destroy();
        if (null != interstitialAd) {
            interstitialAd.destroy();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (null != interstitialAd) {
            // Shows nothing if onBiddingStarted never created the ad, for example when it returned
            // early because activity was null.
            interstitialAd.showFullScreenAD(activity);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // The framework classifies this worker as a reward video even though it wraps an
        // interstitial object, which is why onADClosed also reports onRewardFinish.
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Walks the SDK's private fields by reflection down to the advertiser JSON
        UnifiedInterstitialAD ad = interstitialAd;
        // Five reflective reads in a chain, each taking the previous result as its target: the
        // first looks the field up on the grandparent class of the ad, the middle three on each
        // object's own class, and the last on the superclass of the fourth object. It must be
        // called only after interstitialAd is set, since ad.getClass() otherwise throws
        // NullPointerException, which the throws clause lets reach the caller.
        Object firstField = FieldHelp.getField(ad,ad.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object secondField = FieldHelp.getField(firstField,firstField.getClass(), StringDecoder.decode(""));
        Object thirdField = FieldHelp.getField(secondField,secondField.getClass(), StringDecoder.decode(""));
        Object fourthField = FieldHelp.getField(thirdField,thirdField.getClass(), StringDecoder.decode(""));
        // The cast throws ClassCastException if the final field holds anything other than a
        // JSONObject.
        JSONObject advertiserInfo = (JSONObject) FieldHelp.getField(fourthField,fourthField.getClass().getSuperclass(), StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return advertiserInfo;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (0x4000000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    protected boolean isVideo() {
        if (Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    @Override
    protected void notifyBiddingWin() {
        if (null != interstitialAd) {
            // Sends priceCents, a price held by the base class, to the SDK as the winning price;
            // skipped when no ad was created.
            interstitialAd.sendWinNotification(priceCents);
        }
        if (0x4000000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void notifyBiddingLoss(String type, int winPrice) {
        if (null != interstitialAd) {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Passes the competitor's winPrice and the loss type through unchanged, with the fixed
            // value 1 as the middle argument.
            interstitialAd.sendLossNotification(winPrice, 1, type);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onBiddingStarted() {
        // Without an activity the SDK ad cannot be built, so the worker moves on to the next
        // source, records the failure, shows a toast only in debug mode and returns with
        // interstitialAd still null.
        if (null == activity) {
            String strErrorCode = StringDecoder.decode("");
            // loadNext is called before loadFailStat, the same order used in onNoAD.
            loadNext();
            loadFailStat(strErrorCode);
            if (AdSdkBootstrap.getSceneAdParams().isDebug()) {
                Toast.makeText(context, AdErrorFormatter.buildMessage(new StringBuilder().append(StringDecoder.decode("")), sceneAdId, " ", strErrorCode), Toast.LENGTH_SHORT).show();
            }
            if (0x4000000 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        UnifiedInterstitialADListener interstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                StringDecoder.decode("");
                // eCPM is reported first so the bidding logic has a price before adListener hears
                // that the ad loaded.
                reportEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());


                // Takes the placement request id from the SDK's extra info for this load.
                applyPlacementRequestId(interstitialAd.getExtraInfo());

                // Set before onAdLoaded so any listener code that checks loadSucceed sees the load
                // as finished.
                loadSucceed = true;
                if (null != adListener) {
                    adListener.onAdLoaded();
                }

                // The media listener is attached only after a successful receive; of its
                // callbacks, only onVideoComplete reaches adListener.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        StringDecoder.decode("");
                        if (0x4000000 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        StringDecoder.decode("");
                        for (int i = 0 ; i < 10 ; i ++) {
                        }
                    }

                    @Override
                    public void onVideoReady(long l) {
                        StringDecoder.decode("");
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        StringDecoder.decode("");
                        for (int i = 0 ; i < 10 ; i ++) {
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        StringDecoder.decode("");
                        for (int i = 0 ; i < 10 ; i ++) {
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        StringDecoder.decode("");
                        if (null != adListener) {
                            // Video completion is reported separately from the close, so a
                            // listener can tell a finished video from an early close.
                            adListener.onVideoFinish();
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        StringDecoder.decode("");
                        String strErrorCode = "";
                        if (null != adError) {
                            strErrorCode = StringDecoder.decode("") + adError.getErrorMsg() + StringDecoder.decode("") + adError.getErrorCode();
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        StringDecoder.decode("");
                        if (0x4000000 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        StringDecoder.decode("");
                        if (0x4000000 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onVideoCached() {
                StringDecoder.decode("");
                if (Math.floorDiv(12,10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // On a failed load, a report is sent first, then the worker falls through to the
                // next source and records a failure text made of the error code followed by the
                // message.
                sendReportUrl("", 0, 3);

                StringDecoder.decode("");
                adError.getErrorMsg();

                loadNext();
                // Unlike onVideoError, this reads adError without a null check.
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                if (Math.floorDiv(12,10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onADOpened() {
                StringDecoder.decode("");
                if (0x4000000 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADExposure() {
                StringDecoder.decode("");
                if (null != adListener) {
                    // Exposure, not onADOpened, is what the framework counts as the ad being
                    // shown.
                    adListener.onAdShowed();
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADClicked() {
                StringDecoder.decode("");
                if (null != adListener) {
                    adListener.onAdClicked();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onADLeftApplication() {
                if (Math.floorDiv(12,10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onADClosed() {
                StringDecoder.decode("");
                if (null != adListener) {
                    // Every close reports the reward before the close, with no check on whether
                    // onVideoComplete fired, so closing early still yields onRewardFinish.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                if (0x4000000 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onRenderSuccess() {
                if (0x4000000 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onRenderFail() {
                if (0x4000000 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };

        // A null or empty s2sRequestId uses the plain constructor; otherwise the id is passed to
        // the five-argument constructor, with null as the fourth argument.
        if (TextUtils.isEmpty(s2sRequestId)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialADListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialADListener, null, s2sRequestId);
        }

        if (interstitialAd != null) {
            // mutedConfig 0 leaves the SDK's own default; 1 mutes both autoplay and the detail
            // page; any other non-zero value, such as 2, unmutes both.
            if (mutedConfig != 0) {
                boolean isMuted = (mutedConfig == 1);
                VideoOption videoOption = new VideoOption.Builder()
                        .setAutoPlayMuted(isMuted)
                        .setDetailPageMuted(isMuted)
                        .build();
                interstitialAd.setVideoOption(videoOption);
            }
        }
        for (int i = 0 ; i < 10 ; i ++) {
        }
        // Starts the load; the result comes back only through onADReceive on success or onNoAD on
        // failure.
        interstitialAd.loadFullScreenAD();
        if (Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
