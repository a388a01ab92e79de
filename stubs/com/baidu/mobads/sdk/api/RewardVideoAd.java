// Stand-in for Baidu's rewarded video ad (com.baidu.mobads; not served): a request fills with a
// plain blank ad or answers no fill (standin.AdFill); showing plays nothing and reports shown,
// completed, reward verified, closed.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.HashMap;

import standin.AdFill;

public class RewardVideoAd {
    private final Context context;
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private boolean loaded;
    private int downloadAppConfirmPolicy;
    private String userId;
    private String extraInfo;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this(context, adPlaceId, listener, false);
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
        this.downloadAppConfirmPolicy = policy;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void load() {
        AdFill.post(() -> {
            loaded = AdFill.fills();
            if (loaded) {
                listener.onAdLoaded();
                listener.onVideoDownloadSuccess();
            } else {
                listener.onAdFailed(AdFill.NO_FILL_MESSAGE);
            }
        });
    }

    /**
     * No video plays here: shown, completion, a verified reward and close with a play ratio of 1
     * post at once, while Baidu's SDK verifies the reward only after enough of the video is
     * watched.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdFill.post(() -> {
            listener.onAdShow();
            listener.playCompletion();
            listener.onRewardVerify(true);
            listener.onAdClose(1f);
        });
    }

    public String getECPMLevel() {
        return String.valueOf(AdFill.ecpm());
    }

    public void biddingSuccess(String ecpm) {
    }

    public void biddingFail(String reason, HashMap<String, Object> extra) {
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean rewardVerify);

        void onAdLoaded();
    }
}
