/*
 * Adapts a Baidu express interstitial ad to the EcpmAdLoader lifecycle. loadAfterInit creates the
 * ad in the expressAd field, attaches a listener and starts the load, and the listener relays SDK
 * events to adListener or to the loader's failure handling. A load success reaches adListener only
 * through onVideoDownloadSuccess, which first records a price for reward-type ads. A load failure
 * is logged and then handed to the next source. doShow and biddingECPMLoss both act on expressAd,
 * so they only take effect after loadAfterInit has run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.HashMap;

/**
 * 百度插屏
 */
public class BaiduInterstitialAdapter extends EcpmAdLoader {

    /**
     * Null until loadAfterInit runs, and replaced by each later call. doShow and biddingECPMLoss
     * check it for null before using it.
     */
    private ExpressInterstitialAd expressAd;

    /**
     * Passes every argument straight to the superclass; no SDK object is created here.
     */
    public BaiduInterstitialAdapter(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener adListener, AdWorkerParams adWorkerParams, String adLogTag) {
        super(ctx, source, positionConfigItem, adListener, adWorkerParams, adLogTag);
    }

    /**
     * Runs the superclass's loss handling first. Then, only if an ad object exists, it sends a
     * bidding-failure notice to the SDK, built from this loader's label and a report map built
     * from the loader passed in.
     */
    @Override
    protected void biddingECPMLoss(AdLoader loader) {
        super.biddingECPMLoss(loader);
        if (expressAd != null) {
            String ecpmLabel = getEcpmLabel();
            HashMap<String, Object> ecpmReport = buildEcpmReport(loader);

            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            ecpmReport.toString();

            // Without the null check above, a loss notice that arrives before loadAfterInit would
            // throw a NullPointerException here.
            expressAd.biddingFail(ecpmLabel, ecpmReport);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    /**
     * Returns true in every case, so this adapter always reports that it supports ECPM
     * calculation.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    /**
     * Shows only when an ad object exists and the SDK reports it ready. Otherwise it reports a
     * show failure with code -100, the same code onADExposureFailed uses. For example, calling
     * doShow before loadAfterInit leaves expressAd null and goes straight to
     * notifyShowFailed(-100, ...).
     */
    @Override
    protected void doShow(Activity activity) {
        if (expressAd != null && expressAd.isReady()) {
            expressAd.show(activity);
        } else {
            notifyShowFailed(-100, StringDecoder.decode(""));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void loadAfterInit() {
        // Built from the application context and positionId, not from an Activity; the Activity is
        // supplied only later, in doShow.
        expressAd = new ExpressInterstitialAd(application, positionId);
        // The listener is attached before load() is called below, so no callback from that load
        // can arrive without a receiver.
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            // Exposure is relayed as onAdShowed, and only when an adListener is present.
            @Override
            public void onADExposed() {
                StringDecoder.decode("");
                // 广告展示时触发
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (adListener != null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    adListener.onAdShowed();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // An exposure failure goes down the same show-failed path as doShow's not-ready case,
            // with code -100.
            @Override
            public void onADExposureFailed() {
                // 广告曝光失败
                notifyShowFailed(-100, StringDecoder.decode(""));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }


            // The SDK's loaded callback does not notify adListener. The loaded signal is sent from
            // onVideoDownloadSuccess instead.
            @Override
            public void onADLoaded() {
                // 广告加载完成
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }


            @Override
            public void onAdCacheFailed() {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // Cache success is not relayed either; load success is reported only from
            // onVideoDownloadSuccess.
            @Override
            public void onAdCacheSuccess() {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // A click is relayed as onAdClicked, only when an adListener is present.
            @Override
            public void onAdClick() {
                // 广告被点击
                for(int i=0;i<10;i++){}
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                if (adListener != null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    adListener.onAdClicked();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // A close is relayed as onAdClosed, only when an adListener is present.
            @Override
            public void onAdClose() {
                // 广告被关闭
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                if (adListener != null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    adListener.onAdClosed();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // A load failure is first recorded with the SDK's code and message, and then loadNext
            // is called to try the next source. The failure is therefore logged before the next
            // attempt starts.
            @Override
            public void onAdFailed(int errorCode, String message) {
                // 广告加载失败
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringDecoder.decode("");
                loadFailStat(errorCode, message);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                loadNext();
                for(int i=0;i<10;i++){}
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // A no-fill result is handled exactly like onAdFailed: the code and message are
            // recorded, and then loading moves to the next source.
            @Override
            public void onNoAd(int errorCode, String message) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringDecoder.decode("");
                loadFailStat(errorCode, message);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                loadNext();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                for(int i=0;i<10;i++){}
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // This is the only callback that tells adListener a load succeeded. For reward-type
            // ads, it first parses the SDK's ECPM level with parseEcpm and stores it as the
            // current source price. The price is therefore set before onAdLoaded fires. Other ad
            // types skip the price step.
            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                if (isRewardType()) {
                    double price = parseEcpm(expressAd.getECPMLevel());
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    setCurADSourceEcpmPrice(price);
                    for (int i = 0; i < 10; i++) {}
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                if (adListener != null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    // The price step above has already finished at this point, so a listener that
                    // reads the source price on load sees the parsed value.
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        // Starts the load; from here on, results reach this adapter only through the listener
        // attached above.
        expressAd.load();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


}
