/*
 * Loads one native ad through the com.qq.e NativeUnifiedAD SDK for a bidding slot, then shows,
 * resumes, destroys and reports bid results on the single NativeUnifiedADData it keeps.
 * onBiddingStarted must run first. Its listener stores the loaded item in unifiedAdData and wraps
 * it in the GdtNativeAd held in nativeAdData, and the later methods act on those two fields. All
 * of them except getAdvertisersInformation skip their SDK call while unifiedAdData is null. A load
 * with no ad, or an SDK error, hands control to the next loader through loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.GdtNativeAd;
import com.xm.ark.adcore.ad.listener.AdListenerWrapper;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeAdLoader
        extends BiddingAdLoader {
    /**
     * The one ad item from the last successful load; it stays null until onADLoaded stores the
     * first item of the list.
     */
    private NativeUnifiedADData unifiedAdData;

    public GdtNativeAdLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void doShow(Activity activity) {
        // nativeAdData is set only after a successful load. When it is present, its listener is
        // replaced by a wrapper around adListener so show callbacks reach it, and rendering below
        // runs either way.
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        renderNativeInteraction(activity);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Walks three levels of SDK fields by reflection: a wrapper inside unifiedAdData, a data
        // object inside that wrapper, and a JSONObject declared on that object's superclass. A
        // loaded ad is required. If unifiedAdData or either intermediate value is null, the next
        // getClass call throws a NullPointerException, which reaches the caller through the
        // declared Throwable.
        Object gdtAdDataWrapper = FieldHelp.getField(unifiedAdData, unifiedAdData.getClass(), StringDecoder.decode(""));
        Object adData = FieldHelp.getField(gdtAdDataWrapper, gdtAdDataWrapper.getClass(), StringDecoder.decode(""));
        JSONObject adInfo = (JSONObject) FieldHelp.getField(adData, adData.getClass().getSuperclass(), StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adInfo;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }

    @Override
    protected void notifyBiddingWin() {
        // Sends priceCents as the winning price; nothing is sent when no ad was loaded.
        if (unifiedAdData != null) {
            unifiedAdData.sendWinNotification(priceCents);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onBiddingStarted() {
        NativeADUnifiedListener unifiedListener = new NativeADUnifiedListener() {

            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                // An empty list counts as a failed load. The waterfall moves on through loadNext,
                // loadSucceed stays unset, and adListener is not told.
                if (ads.isEmpty()) {
                    loadNext();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }
                // Only the first item is used, which matches the count of 1 requested by loadData
                // below. Its eCPM and eCPM level are reported before the wrapper is built.
                unifiedAdData = ads.get(0);
                reportEcpmPrice(unifiedAdData.getECPM(), unifiedAdData.getECPMLevel());
                applyPlacementRequestId(unifiedAdData.getExtraInfo());
                VideoOption videoOption = null;
                // mutedConfig selects the video sound. A value of 0 passes no VideoOption at all,
                // 1 mutes both autoplay and the detail page, and any other value, for example 2,
                // unmutes both.
                if (mutedConfig != 0) {
                    boolean muted = (mutedConfig == 1);
                    videoOption = new VideoOption.Builder().setAutoPlayMuted(muted).setDetailPageMuted(muted).build();
                }
                nativeAdData = new GdtNativeAd(unifiedAdData, videoOption, sceneAdId, getSource().getSourceType(), positionId, adListener);
                // loadSucceed is set before onAdLoaded, so a listener that reads it during the
                // callback already sees true.
                loadSucceed = true;
                if (adListener != null)
                    adListener.onAdLoaded();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onNoAD(AdError error) {
                // The failure is reported first, then control moves to the next loader. The stat
                // records the error code and the message, joined by a fixed separator.
                sendReportUrl("", 0, 3);
                StringDecoder.decode("");
                error.getErrorCode();
                StringDecoder.decode("");
                error.getErrorMsg();
                loadNext();
                loadFailStat(error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };
        NativeUnifiedAD nativeUnifiedAd;
        // Without a server-side bid token the three-argument constructor is used; with one, the
        // four-argument constructor also carries the token.
        boolean noBidding = TextUtils.isEmpty(s2sBidToken);
        if (noBidding) {
            nativeUnifiedAd = new NativeUnifiedAD(application, positionId, unifiedListener);
        } else {
            nativeUnifiedAd = new NativeUnifiedAD(application, positionId, unifiedListener, s2sBidToken);
        }
        // Requests a single ad, and the result arrives later in one of the listener callbacks
        // above.
        nativeUnifiedAd.loadData(1);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK ad item after the base class cleanup has run.
        if (unifiedAdData != null) {
            unifiedAdData.destroy();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the resume to the SDK ad item, but only once an ad has been loaded.
        if (unifiedAdData != null) {
            unifiedAdData.resume();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    @Override
    protected void notifyBiddingLoss(String winnerSource, int ecpmCents) {
        if (unifiedAdData != null) {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Passes the winner's eCPM, a fixed reason code of 1 and the winner's source name to
            // the SDK.
            unifiedAdData.sendLossNotification(ecpmCents,
                    1,
                    winnerSource);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    public boolean isSupportCache() {
        for (int i = 0; i < 10; i++) {
        }
        return true;
    }
}
