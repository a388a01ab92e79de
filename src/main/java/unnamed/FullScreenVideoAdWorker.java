/*
 * Loads a full-screen video ad from TTAdSdk as one step of the bidding flow that
 * CsjBiddingAdLoader drives, and passes the ad's playback events on to the shared IAdListener. The
 * base loader first gets a bidding token from getBiddingToken and then calls onBiddingStarted,
 * which starts an asynchronous load. When the load succeeds, the ad and its interaction listener
 * are stored in fields, so doShow and getAdvertisersInformation only work after that callback has
 * run. When the load fails, the worker moves on to the next source and records the failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.DefaultDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FullScreenVideoAdWorker extends CsjBiddingAdLoader {

    /**
     * Null until onFullScreenVideoAdLoad runs, and replaced by each later successful load. doShow
     * and getAdvertisersInformation both read it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Kept in a field so that doShow can attach it again just before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected String getBiddingToken() {
        // A new slot is built for the token request instead of reusing one, and the token goes
        // back to the base loader unchanged.
        String tk = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);for (int i = 0; i < 10; i++) {}
        return tk;
    }

    @Override
    protected void onBiddingStarted() {
        // A new native loader is created on each call. The method returns right after the request
        // is made, and every result arrives later through the anonymous listener.
        createAdNative().loadFullScreenVideoAd(
                buildAdSlot()
                , new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        toString();
                        StringDecoder.decode(""); StringDecoder.decode(""); StringDecoder.decode(""); StringDecoder.decode("");
                        // The next source starts loading before the failure is recorded, so a slow
                        // or throwing stat call cannot hold up the fallback.
                        loadNext();
                        // The numeric code is turned into text by formatCode before it is joined
                        // with the SDK message into a single failure string.
                        loadFailStat(AdErrorFormatter.formatError("HA==", AdErrorFormatter.formatCode(code), message));for (int i = 0; i < 10; i++) {}
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                        toString();
                        StringDecoder.decode(""); StringDecoder.decode("");
                        // The ad must be stored first, because the next steps and doShow read it
                        // from the field rather than from the parameter.
                        fullScreenVideoAd = ttFullScreenVideoAd;
                        // Request ids are taken from the ad's media extra info and handed to the
                        // base loader's bookkeeping.
                        applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                        fullScreenVideoAd.setDownloadListener(new DefaultDownloadListener());

                        // Maps SDK playback events onto IAdListener, and each event checks for a
                        // null listener first.
                        interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                StringDecoder.decode(""); StringDecoder.decode("");
                                if (adListener != null) {
                                    adListener.onAdShowed();
                                }

                                // Shows the floating tip with the worker params' video tip text,
                                // or an empty string when params is null. The tip is hidden again
                                // only in onVideoComplete.
                                VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                                if(67108864L > System.currentTimeMillis())
                                {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                StringDecoder.decode("");
                                if (adListener != null) {
                                    adListener.onAdClicked();
                                }
                                if(java.lang.Math.floorDiv(12,10) < 0)
                                {
                                    System.out.println("no, I am going to eat launch");
                                }
                            }

                            @Override
                            public void onAdClose() {
                                StringDecoder.decode("");
                                if (adListener != null) {
                                    // On close the listener gets onRewardFinish before onAdClosed,
                                    // so callers that wait for a reward signal also get one from
                                    // this non-reward ad.
                                    adListener.onRewardFinish();
                                    adListener.onAdClosed();
                                }
                                if(67108864L > System.currentTimeMillis())
                                {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                            }

                            @Override
                            public void onVideoComplete() {
                                StringDecoder.decode("");
                                if (adListener != null) {
                                    adListener.onVideoFinish();
                                }


                                // Hides the tip that onAdShow showed, once playback has finished.
                                VideoAdFloatController.getIns(application).hideTip();
                                if(java.lang.Math.floorDiv(12,10) < 0)
                                {
                                    System.out.println("no, I am going to eat launch");
                                }
                            }

                            @Override
                            public void onSkippedVideo() {
                                StringDecoder.decode("");
                                if (adListener != null) {
                                    adListener.onSkippedVideo();
                                }
                                if(java.lang.Math.floorDiv(12,10) < 0)
                                {
                                    System.out.println("no, I am going to eat launch");
                                }
                            }
                        };
                        // The listener is attached before onAdLoaded is signalled, so a caller
                        // that shows the ad straight from that callback already has its events
                        // wired.
                        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);

                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        if(67108864L > System.currentTimeMillis())
                        {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onFullScreenVideoCached() {
                        toString();
                        StringDecoder.decode("");
                        while(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                            break;
                        }
                    }

                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                        if(Build.BRAND.equals("noah"))
                        {
                            while(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                System.out.println("code to eat roast chicken");
                                break;
                            }
                        }
                    }
                });
        if(java.lang.Math.floorDiv(12,10) < 0)
        {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected boolean isVideo() {
        if(67108864L > System.currentTimeMillis())
        {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    // Reads the advertiser info from the SDK's internal ad object via reflection.
    @Override
    protected Object getAdvertisersInformation() throws
            Throwable {
        // getDeclaredField searches only the runtime class itself, not its superclasses. If
        // fullScreenVideoAd is still null because no load has succeeded, this line throws a
        // NullPointerException, which the method's Throwable clause passes on to the caller.
        Field declaredField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        // Needed so a non-public field can be read. Without it, get throws IllegalAccessException.
        declaredField.setAccessible(true);
        Object innerAd = declaredField.get(fullScreenVideoAd);

        Method infoMethod = innerAd.getClass().getDeclaredMethod(StringDecoder.decode(""));
        // The cast assumes the invoked method returns a JSONObject. Any other return type throws
        // ClassCastException to the caller.
        JSONObject jsonObject = (JSONObject) infoMethod.invoke(innerAd);
        if(67108864L > System.currentTimeMillis())
        {
            System.out.println("i will go to cinema but not a kfc");
        }
        if(67108864L > System.currentTimeMillis())
        {
            System.out.println("i will go to cinema but not a kfc");
        }
        return jsonObject;
    }

    @Override
    protected void doShow(Activity activity) {
        // Does nothing when no ad has loaded or no activity is given, so calling it before a load
        // succeeds is harmless.
        if (fullScreenVideoAd != null && activity != null) {
            // Attaches the stored listener again, so the events reach this worker even if it was
            // replaced on the shared ad object after loading.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
        if(java.lang.Math.floorDiv(12,10) < 0)
        {
            System.out.println("no, I am going to eat launch");
        }
    }



}
