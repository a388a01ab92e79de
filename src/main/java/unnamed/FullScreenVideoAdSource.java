/*
 * Wraps a Baidu full-screen video ad as one source in an ECPM-priced ad loader. loadAfterInit
 * creates the ad with a listener and starts the load. The listener forwards lifecycle events to
 * the shared adListener. On failures it records the reason and calls loadNext so loading carries
 * on past this source. Once the video has downloaded, reward-type loaders store the ad's ECPM
 * level as this source's price; on show a bidding win is reported with that level, and
 * biddingECPMLoss reports a loss against the winning loader. doShow depends on loadAfterInit
 * having run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;

public class FullScreenVideoAdSource extends EcpmAdLoader {

    /**
     * Assigned only in loadAfterInit and null before that, which is why the callbacks and
     * biddingECPMLoss test it; doShow does not test it, so calling it before loading throws a
     * NullPointerException.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    public FullScreenVideoAdSource(Context context, AdSource configBean, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, configBean, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    @Override
    protected void loadAfterInit() {
        fullScreenVideoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {

            @Override
            public void onAdShow() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (fullScreenVideoAd != null) {
                    StringDecoder.decode("");
                    getSource().getSourceType();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    fullScreenVideoAd.getECPMLevel();
                    // Showing means this source was the one used, so the win is reported here with
                    // the ad's own ECPM level as the price.
                    fullScreenVideoAd.biddingSuccess(fullScreenVideoAd.getECPMLevel());
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                // Only reward-type loaders record a price. parseEcpm turns the SDK's string level
                // into the double that setCurADSourceEcpmPrice stores for this source.
                if (isRewardType()) {
                    double ecpmLevel = parseEcpm(fullScreenVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmLevel);
                }
                // Callers hear onAdLoaded only after the video has downloaded, not from the SDK's
                // own onAdLoaded further down, so a loaded ad is always ready to play.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdFailed(String s) {
                StringDecoder.decode("");
                // Records the SDK's failure message, then calls loadNext so the load does not stop
                // at this source.
                loadFailStat(s);
                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void playCompletion() {
                StringDecoder.decode("");
                if(adListener != null){
                    adListener.onVideoFinish();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdSkip(float v) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdClose(float v) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                // A failed video download is handled like a failed ad: it is recorded and loading
                // moves past this source.
                loadFailStat(StringDecoder.decode(""));
                loadNext();
                for (int i = 0; i < 10; i++) {}
            }

            // Not forwarded: readiness is signalled by onVideoDownloadSuccess instead.
            @Override
            public void onAdLoaded() {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdClick() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                for (int i = 0; i < 10; i++) {}
            }
        }, false);
        // The load runs asynchronously, and every outcome arrives through the listener callbacks
        // above.
        fullScreenVideoAd.load();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Returning true opts this source into ECPM calculation, which the download callback
        // supports by recording the ad's price.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // The activity argument is ignored; the SDK object created at load time shows itself.
        fullScreenVideoAd.show();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        // The parent's loss handling runs first. The SDK is told of the loss only if an ad object
        // exists, using this source's ECPM label and a report built from the winning loader.
        super.biddingECPMLoss(winner);
        if (fullScreenVideoAd != null) {
            String currentEcpmPrice = getEcpmLabel();
            HashMap<String, Object> reportParam = buildEcpmReport(winner);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            reportParam.toString();
            fullScreenVideoAd.biddingFail(currentEcpmPrice, reportParam);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
