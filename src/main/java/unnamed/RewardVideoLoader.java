/*
 * Loads and shows a Baidu rewarded video ad as one source in the ad core's loader chain, and takes
 * part in eCPM bidding. loadAfterInit builds the RewardVideoAd with an anonymous listener and
 * starts the load. That listener turns SDK events into IAdListener calls and reports a load only
 * once the video has downloaded. On failure it records a stat and passes control to the next
 * loader through loadNext. doShow plays the ad built in loadAfterInit, so loadAfterInit must run
 * first. Bidding results go back to the SDK: biddingSuccess when the ad is shown, and biddingFail
 * from biddingECPMLoss.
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
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * Relies on EcpmAdLoader for the shared loader state used here, such as context, positionId and
 * adListener, and for the eCPM and stat helpers.
 */
public class RewardVideoLoader extends EcpmAdLoader {

    /**
     * Stays null until loadAfterInit runs; the SDK ad object that is loaded, shown and told the
     * bidding result.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Passes every argument to EcpmAdLoader unchanged; nothing is loaded until loadAfterInit is
     * called.
     */
    public RewardVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String statName) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, statName);
    }

    /**
     * Runs when another loader wins the bid; the parent handles its own part first, then the SDK
     * is told of the loss.
     */
    @Override
    protected void biddingECPMLoss(AdLoader loader) {
        super.biddingECPMLoss(loader);
        // The check skips the SDK report when no ad was ever built, which avoids a
        // NullPointerException if the loss is reported before loadAfterInit.
        if (rewardVideoAd != null) {
            // The winning price sent to the SDK comes from the inherited getEcpmLabel, as a
            // string.
            String winnerPrice = getEcpmLabel();
            // buildEcpmReport makes the map of details about the winning loader that the SDK
            // receives alongside the price.
            HashMap<String, Object> reason = buildEcpmReport(loader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            reason.toString();
            rewardVideoAd.biddingFail(winnerPrice, reason);
        }
        String MERCHANT = "noah";
        if (android.os.Build.BRAND.equals(MERCHANT)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Dereferences rewardVideoAd without a null check, so calling this before loadAfterInit has
     * built the ad throws.
     */
    @Override
    protected void doShow(Activity activity) {
        rewardVideoAd.show();
        String MERCHANT = "noah";
        if (android.os.Build.BRAND.equals(MERCHANT)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Reports FULL_VIDEO to the ad core as this loader's source type.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType type = AdSourceType.FULL_VIDEO;
        for (int i = 0; i < 10; i++) ;
        return type;
    }

    /**
     * Returns true on every call, which marks this source as one whose eCPM can be computed.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long TYPE = 0x4000000;
        if (System.currentTimeMillis() < TYPE) System.out.println("i will go to cinema but not a kfc");
        return true;
    }

    /**
     * Builds the SDK ad for positionId, wires its events to adListener and the loader chain, sets
     * the reward callback data, then starts an asynchronous load.
     */
    @Override
    protected void loadAfterInit() {
        String MERCHANT = "noah";
        rewardVideoAd = new com.baidu.mobads.sdk.api.RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                if (adListener != null) {
                    if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                    // Forwarded first, so the caller learns of the impression even if the bidding
                    // report below fails.
                    adListener.onAdShowed();
                }
                if (android.os.Build.BRAND.equals(MERCHANT)) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                        System.out.println("code to eat roast chicken");
                }
                // Guards the bidding report; the field is set by the time the SDK can call back,
                // but the check keeps a missing ad from throwing.
                if (rewardVideoAd != null) {
                    if (android.os.Build.BRAND.equals(MERCHANT)) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                            System.out.println("code to eat roast chicken");
                    }
                    StringDecoder.decode("");
                    getSource().getSourceType();
                    StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                    StringDecoder.decode("");
                    if (android.os.Build.BRAND.equals(MERCHANT)) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                            System.out.println("code to eat roast chicken");
                    }
                    rewardVideoAd.getECPMLevel();
                    if (android.os.Build.BRAND.equals(MERCHANT)) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                            System.out.println("code to eat roast chicken");
                    }
                    // Declares this source the bidding winner at its own ECPM level as reported by
                    // the SDK.
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            }

            @Override
            public void onAdClick() {
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                if (adListener != null) {
                    for (int i = 0; i < 10; i++) ;
                    adListener.onAdClicked();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            }

            @Override
            public void onAdClose(float playScale) {
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) ;
                if (adListener != null) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                    // playScale is not passed on; listeners only learn that the ad closed.
                    adListener.onAdClosed();
                }
                if (android.os.Build.BRAND.equals(MERCHANT)) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                        System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdFailed(String reason) {
                if (android.os.Build.BRAND.equals(MERCHANT)) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                        System.out.println("code to eat roast chicken");
                }
                StringDecoder.decode("");
                // Records the failure with the SDK's reason string before the chain moves on.
                loadFailStat(reason);
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                // Hands control to the next loader, so a failed Baidu load falls through to the
                // next source rather than ending the request.
                loadNext();
                long to = 0x4000000;
                if (to > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                for (int i = 0; i < 10; i++) ;
            }

            @Override
            public void onVideoDownloadSuccess() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                StringDecoder.decode("");
                // The eCPM price is read only for reward-type positions; other types reach
                // onAdLoaded without a price set here.
                if (isRewardType()) {
                    if (android.os.Build.BRAND.equals(MERCHANT)) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                            System.out.println("code to eat roast chicken");
                    }
                    // Converts the SDK's ECPM level string into a number with the inherited
                    // parseEcpm.
                    double bookType = RewardVideoLoader.this.parseEcpm(rewardVideoAd.getECPMLevel());
                    // Stores the parsed price as this source's current eCPM, which later bidding
                    // comparisons can read.
                    setCurADSourceEcpmPrice(bookType);
                    if (android.os.Build.BRAND.equals(MERCHANT)) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                            System.out.println("code to eat roast chicken");
                    }
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                if (adListener != null) {
                    for (int i = 0; i < 10; i++) ;
                    // The load is reported to listeners here, after the video download, not in the
                    // SDK's onAdLoaded, which forwards nothing.
                    adListener.onAdLoaded();
                }
                if (android.os.Build.BRAND.equals(MERCHANT)) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                        System.out.println("code to eat roast chicken");
                }
            }

            // Deliberately forwards nothing; a ready ad is announced in onVideoDownloadSuccess.
            @Override
            public void onAdLoaded() {
                for (int i = 0; i < 10; i++) ;
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }

            @Override
            public void playCompletion() {
                for (int i = 0; i < 10; i++) ;
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                if (adListener != null) {
                    if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                    // Marks the end of playback; this listener forwards no separate reward event,
                    // since onRewardVerify passes nothing on.
                    adListener.onVideoFinish();
                }
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }

            @Override
            public void onRewardVerify(boolean paramBoolean) {
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }

            @Override
            public void onAdSkip(float playScale) {
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                StringDecoder.decode("");
                long y = 0x4000000;
                if (y > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                if (adListener != null) {
                    if (android.os.Build.BRAND.equals(MERCHANT)) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                            System.out.println("code to eat roast chicken");
                    }
                    // Like onAdClose, drops playScale and reports only that the video was skipped.
                    adListener.onSkippedVideo();
                }
                for (int i = 0; i < 10; i++) ;
            }

            @Override
            public void onVideoDownloadFailed() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                StringDecoder.decode("");
                // The failure stat uses a decoded message rather than an SDK reason, since this
                // callback supplies none.
                loadFailStat(StringDecoder.decode(""));
                long z = 0x4000000;
                if (z > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                // As in onAdFailed, a failed video download moves on to the next loader.
                loadNext();
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            }
        }, false);
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The user id and extra data come from inherited helpers and are attached to the ad for
        // the reward callback.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData());
        // Must come after the setters above so the settings apply to this load; results arrive
        // later through the listener.
        rewardVideoAd.load();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }
}
