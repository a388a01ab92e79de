/*
 * Loads a Baidu splash ad for the ad core loader, reports its price for bidding, and passes SDK
 * callbacks on to the framework's IAdListener. loadAfterInit builds screen-sized request
 * parameters, creates the SplashAd with an interaction listener and starts the load. The ad counts
 * as loaded when the SDK reports cache success, and a failure records a stat and moves on with
 * loadNext. doShow, the bidding hooks and destroy all use the splashAd field that loadAfterInit
 * assigns. Bidding success is reported when the ad is presented, and bidding loss is reported from
 * biddingECPMLoss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.HashMap;

public class BaiduSplashAdapter extends EcpmAdLoader {

    /**
     * Null until loadAfterInit runs; destroy, onAdPresent and biddingECPMLoss check for null
     * before use, but doShow does not.
     */
    private SplashAd splashAd;

    public BaiduSplashAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, str);
    }

    @Override
    protected void loadAfterInit() {
        // Height and width are the screen size in density-independent pixels from the current
        // Configuration, so a 1080 by 2340 pixel screen at density 3 requests 360 wide by 780
        // high.
        RequestParameters.Builder addExtra = new RequestParameters.Builder()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""));

        // The application context is passed instead of the given context, so the SDK object does
        // not hold on to the caller's context; positionId comes from the base loader.
        splashAd = new SplashAd(context.getApplicationContext(), positionId, addExtra.build(), new SplashInteractionListener() {
            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
            }

            @Override
            public void onADLoaded() {
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            }

            @Override
            public void onAdCacheSuccess() {
                StringDecoder.decode("");
                // The price is recorded only for reward-type positions: the SDK's eCPM level
                // string is parsed to a double and stored as this source's current price before
                // the listener hears about the load.
                if (isRewardType()) {
                    SplashAd ad = splashAd;
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                        System.out.println("code to eat roast chicken");
                    double parseEcpm = parseEcpm(ad.getECPMLevel());
                    setCurADSourceEcpmPrice(parseEcpm);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                }
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                // The listener may be null, so each forwarded callback checks it first.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                    System.out.println("code to eat roast chicken");

            }

            @Override
            public void onAdClick() {
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {
                }
                if (adListener != null) {
                    for (int j = 0; j < 10; j++) {
                    }
                    // A click is forwarded unchanged to the framework listener.
                    adListener.onAdClicked();
                }
                if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }

            @Override
            public void onAdDismissed() {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                if (adListener != null) {
                    if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                    // Dismissal of the splash is reported to the framework as the ad being closed.
                    adListener.onAdClosed();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            }

            @Override
            public void onAdFailed(String str) {
                StringDecoder.decode("");
                // The failure message is recorded first, and then loadNext passes the request on
                // to the next source.
                loadFailStat(str);
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                loadNext();
                for (int k = 0; k < 10; k++) {
                }
                if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }

            @Override
            public void onAdCacheFailed() {
                for (int l = 0; l < 10; l++) {
                }
            }

            @Override
            public void onAdPresent() {
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                if (adListener != null) {
                    if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                    // Showing is reported before bidding success, so the listener hears about the
                    // display even if the bidding call fails.
                    adListener.onAdShowed();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                    System.out.println("code to eat roast chicken");
                if (splashAd != null) {
                    StringDecoder.decode("");
                    getSource().getSourceType();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                        System.out.println("code to eat roast chicken");
                    splashAd.getECPMLevel();
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                        System.out.println("code to eat roast chicken");
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                        System.out.println("code to eat roast chicken");
                    // The ad's own eCPM level is passed as the winning price when it is reported
                    // to the SDK.
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
                for (int i2 = 0; i2 < 10; i2++) {
                }
            }
        });
        splashAd.load();
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a container the ad cannot be rendered, so a debug toast is shown and the loaded
        // ad is left unused.
        if (params.getBannerContainer() == null) {
            debugToast(StringDecoder.decode(""));
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
            return;
        }

        splashAd.show(params.getBannerContainer());
        if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }


    @Override
    public boolean isSupportCalculateECPM() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        return true;
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, and the SDK ad is released only if a load was started.
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // After the base loss handling, and only if an ad exists, the SDK gets this loader's eCPM
        // label as the loss reason along with a report map built from the given loader.
        super.biddingECPMLoss(adLoader);
        if (splashAd != null) {
            String lossReason = getEcpmLabel();
            HashMap<String, Object> buildEcpmReport = buildEcpmReport(adLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            buildEcpmReport.toString();
            splashAd.biddingFail(lossReason, buildEcpmReport);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }
}
