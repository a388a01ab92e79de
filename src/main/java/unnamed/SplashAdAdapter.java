/*
 * Wraps a com.qq.e SplashAD as a bidding ad source. onBiddingStarted builds the SDK object with a
 * listener and only fetches it. The listener forwards click, dismiss, load, present and
 * near-end-of-countdown events to adListener, and doShow later places the fetched ad into the
 * params' banner container. The adLoaded flag decides whether a later onNoAD counts as a show
 * failure or as a load failure that moves on to the next source. Bid outcomes go back to the SDK
 * through its win and loss notifications, and the raw ad JSON is pulled from SDK internals by
 * reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import org.json.JSONObject;

public class SplashAdAdapter extends BiddingAdLoader {
    /**
     * Created in onBiddingStarted. The bidding notifications null-check it, but doShow and
     * extractAdInfo assume it already exists.
     */
    private SplashAD splashAd;
    /**
     * Becomes true on onADLoaded, so onNoAD can tell a failure after loading from one during
     * loading.
     */
    private boolean adLoaded;
    /**
     * Never reset, so onVideoFinish fires at most once per adapter even though onADTick is called
     * repeatedly.
     */
    private boolean videoEnded;

    public SplashAdAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    protected void doShow(final Activity activity) {
        // Each check can only clear canShow. The attachment test runs only after the null checks
        // pass, so it never calls getBannerContainer on a null params.
        boolean canShow = true;
        if (params == null || params.getBannerContainer() == null) {
            canShow = false;
        }
        if (activity == null || activity.isFinishing()) {
            canShow = false;
        }
        if (canShow && !params.getBannerContainer().isAttachedToWindow()) {
            canShow = false;
        }

        StringDecoder.decode("");
        if (canShow) {
            splashAd.showAd(params.getBannerContainer());
        } else {
            StringDecoder.decode("");
            // A fixed code of -500 is reported when the container or activity cannot host the
            // splash.
            notifyAdShowFailed(-500, StringDecoder.decode(""));
            showFailStat(StringDecoder.decode(""));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return extractAdInfo();
    }

    // Walks the SDK's private fields by reflection down to the raw ad JSON
    protected JSONObject extractAdInfo() throws Throwable {
        // The first hop starts two superclasses above the runtime class. Each later hop reads a
        // field declared on the previous object's runtime class, and the last hop reads from that
        // class's superclass. A null result at any hop makes the next getClass call throw
        // NullPointerException.
        Object outerObject = FieldHelp.getField(splashAd, splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object middleObject = FieldHelp.getField(outerObject, outerObject.getClass(), StringDecoder.decode(""));
        Object innerObject = FieldHelp.getField(middleObject, middleObject.getClass(), StringDecoder.decode(""));
        Object dataObject = FieldHelp.getField(innerObject, innerObject.getClass(), StringDecoder.decode(""));
        Object adJson = FieldHelp.getField(dataObject, dataObject.getClass().getSuperclass(), StringDecoder.decode(""));
        return (JSONObject) adJson;

    }

    @Override
    protected void notifyBiddingWin() {
        if (splashAd != null) {
            // priceCents is not a local or parameter here, so this reports the inherited field's
            // value as the winning price.
            splashAd.sendWinNotification(priceCents);
        }
    }

    @Override
    protected void notifyBiddingLoss(String winnerSourceType, int priceCents) {
        if (splashAd != null) {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // The parameter priceCents shadows the inherited field, so the SDK receives the
            // winner's price together with the winner's source type.
            splashAd.sendLossNotification(priceCents, 1, winnerSourceType);
        }
    }

    @Override
    protected void onBiddingStarted() {
        SplashADListener splashADListener = new SplashADListener() {
            @Override
            public void onADClicked() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADDismissed() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADExposure() {
                StringDecoder.decode("");

            }

            @Override
            public void onADLoaded(long expireTimestamp) {

                // The eCPM, its level and the SDK's extra info are recorded before adLoaded is set
                // and the listener hears of the load.
                reportEcpmPrice(splashAd.getECPM(), splashAd.getECPMLevel());
                applyPlacementRequestId(splashAd.getExtraInfo());
                adLoaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onADPresent() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }

            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // Fires once 900 ms or less remain. For example, with ticks at 1800, 850 and 0
                // only 850 triggers, and videoEnded then suppresses the tick at 0.
                if (millisUntilFinished <= 900 && adListener != null && !videoEnded) {
                    StringDecoder.decode("");
                    adListener.onVideoFinish();
                    videoEnded = true;
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // Falls back to code 500 and an empty message when the SDK passes a null error.
                int code = 500;
                String msg = "";
                if (adError != null) {
                    code = adError.getErrorCode();
                    msg = adError.getErrorMsg();
                }
                StringDecoder.decode("");
                StringDecoder.decode("");

                // Cleared before either branch, so this source no longer counts as loaded
                // whichever path follows.
                loadSucceed = false;

                if (adLoaded) {
                    notifyAdShowFailed(code, msg);
                    showFailStat(AdErrorFormatter.format("HA==",
                            AdErrorFormatter.codeToText(code), msg));
                } else {
                    // When the ad never loaded, the failure is reported and recorded as a load
                    // failure, and loadNext hands the request to the next source.
                    sendReportUrl("", 0, 3);
                    loadFailStat(AdErrorFormatter.format("HA==",
                            AdErrorFormatter.codeToText(code), msg));

                    loadNext();
                }

            }
        };
        if (TextUtils.isEmpty(s2sRequestId)) {
            // When a server-side request id exists, the SDK is given the five-argument form that
            // carries it.
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000, s2sRequestId);
        }
        // Fetches only. Display waits for doShow, which calls showAd with the container.
        splashAd.fetchAdOnly();
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
