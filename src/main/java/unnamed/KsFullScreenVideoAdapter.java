/*
 * Loads and shows a Kuaishou full-screen video ad inside the KuaishouAdLoaderBase ad-loading
 * framework. Bidding queues a FullScreenVideoLoadTask through runWhenSdkReady. The ad held in
 * fullScreenAd is then read by getAdvertisersInformation and doShow. doShow registers an
 * interaction listener that maps SDK playback events onto the shared IAdListener. It then applies
 * the mute setting and displays the ad on the given activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.lang.reflect.Field;

public class KsFullScreenVideoAdapter extends KuaishouAdLoaderBase {
    /**
     * Loaded ad object. doShow does nothing while it is null, but getAdvertisersInformation
     * dereferences it unchecked, so a null there raises an exception to that method's caller.
     */
    KsFullScreenVideoAd fullScreenAd;

    public KsFullScreenVideoAdapter(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positonConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, source, positonConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    protected void onBiddingStarted() {
        // The load is deferred through the base class until the SDK is ready; this adapter is
        // passed in so the task can act on it.
        runWhenSdkReady(new FullScreenVideoLoadTask(this));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // The framework classifies this ad as REWARD_VIDEO, which matches onPageDismiss reporting
        // onRewardFinish.
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        for (int i = 0; i < 10; i++) {
        }
        return type;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a field of the SDK's concrete ad class by reflection. If no such field exists,
        // getDeclaredField throws NoSuchFieldException, which propagates through the throws
        // clause.
        Field field = this.fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        // The cast throws ClassCastException if the field holds something other than AdInfo.
        Object o = (AdInfo) field.get(this.fullScreenAd);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return o;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // ECPM calculation is reported as supported in every case.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // All three conditions must hold. A disabled ad or a null activity skips showing silently,
        // with no listener callback.
        if (this.fullScreenAd != null && this.fullScreenAd.isAdEnable() && activity != null) {
            this.fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                @Override
                public void onAdClicked() {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    StringDecoder.decode("");
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    // adListener is null-checked in every callback, so events are dropped when no
                    // listener is attached.
                    if (KsFullScreenVideoAdapter.this.adListener != null) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        KsFullScreenVideoAdapter.this.adListener.onAdClicked();
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onPageDismiss() {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    StringDecoder.decode("");
                    for (int i = 0; i < 10; i++) {
                    }
                    if (KsFullScreenVideoAdapter.this.adListener != null) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        // On dismiss, the reward completion is reported before the close, so
                        // listeners see onRewardFinish first.
                        KsFullScreenVideoAdapter.this.adListener.onRewardFinish();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        KsFullScreenVideoAdapter.this.adListener.onAdClosed();
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i2) {
                    // Playback errors are not forwarded to adListener, so the framework gets no
                    // failure callback from this path.
                    for (int i3 = 0; i3 < 10; i3++) {
                    }
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    for (int i4 = 0; i4 < 10; i4++) {
                    }
                }

                @Override
                public void onSkippedVideo() {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    if (KsFullScreenVideoAdapter.this.adListener != null) {
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        // A user skip is passed on as onSkippedVideo.
                        KsFullScreenVideoAdapter.this.adListener.onSkippedVideo();
                    }
                    for (int i = 0; i < 10; i++) {
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    for (int i = 0; i < 10; i++) {
                    }
                    StringDecoder.decode("");
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    if (KsFullScreenVideoAdapter.this.adListener != null) {
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        // Natural end of playback is reported as onVideoFinish, separately from
                        // the later dismiss.
                        KsFullScreenVideoAdapter.this.adListener.onVideoFinish();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    if (KsFullScreenVideoAdapter.this.adListener != null) {
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        // The start of playback, not the page opening, is what the framework
                        // counts as the ad being shown.
                        KsFullScreenVideoAdapter.this.adListener.onAdShowed();
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
            KsVideoPlayConfig.Builder builder = new KsVideoPlayConfig.Builder();
            boolean muted = false;
            // Builds a portrait configuration, which the mute step below may still change.
            KsVideoPlayConfig build = builder.showLandscape(false).build();
            // mutedConfig 0 leaves the SDK's default sound, 1 mutes, and any other value enables
            // sound. For example, 2 leaves muted false, so setVideoSoundEnable(true) is called.
            if (this.mutedConfig != 0) {
                if (this.mutedConfig == 1) {
                    muted = true;
                }
                build.setVideoSoundEnable(!muted);
            }
            // The listener is set before this call so the playback-start event is not missed.
            this.fullScreenAd.showFullScreenVideoAd(activity, build);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
