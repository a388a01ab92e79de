/*
 * Loads a Baidu express template ad through the ad core's loader lifecycle and shows it in the
 * banner container from the worker params. The constructor builds a BaiduNativeManager for this
 * loader's position id. loadAfterInit then requests ads, keeps the first response in expressAd
 * and, for reward types, records its eCPM. It also attaches an interaction listener and calls
 * render; a successful render reports onAdLoaded, while every failure path records a stat and
 * calls loadNext. doShow, the exposure callback and biddingECPMLoss all read the stored response,
 * so they only act after a load has produced one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ScreenUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * 百度原生模板广告
 */
public class BaiduExpressAd extends EcpmAdLoader {

    /**
     * Created once in the constructor and reused for every load request this loader makes.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list, and is overwritten by each later
     * successful load. doShow, onAdExposed and biddingECPMLoss each check it for null before using
     * it.
     */
    private ExpressResponse expressAd;

    public BaiduExpressAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, str);
        // Reads positionId after super(...) has run, so the manager receives whatever id the
        // superclass constructor stored.
        this.nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    protected void loadAfterInit() {
        // The request is built with no options set, so the SDK's defaults apply.
        RequestParameters build = new RequestParameters.Builder().build();
        // Results arrive through the callbacks below rather than as a return value, so
        // loadAfterInit finishes before any of them runs.
        this.nativeManager.loadExpressAd(build, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onLpClosed() {
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onNativeFail(int i, String str) {
                // Joins a fixed prefix, the error code turned into text and the SDK's message into
                // one string for the failure stat.
                String message = AdErrorFormatter.join("HA==", AdErrorFormatter.valueOf(i), str);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                StringDecoder.decode("");
                // The stat is recorded before loadNext hands the position on, so the failure is
                // logged against this source even if the next loader responds at once.
                loadFailStat(message);
                for (int j = 0; j < 10; j++) {
                }
                loadNext();
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                StringDecoder.decode("");
                // An empty result counts as a failure and takes the same stat-then-loadNext path;
                // the return stops list.get(0) below from throwing IndexOutOfBoundsException.
                if (list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    loadNext();
                    if (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    if (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                // Only the first response is kept and any further entries in the list are ignored.
                BaiduExpressAd.this.expressAd = list.get(0);
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // The eCPM price is parsed from the response's ECPM level only for reward-type
                // positions; other types leave the current price unchanged here.
                if (isRewardType()) {
                    BaiduExpressAd baiduExpressAd = BaiduExpressAd.this;
                    if (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    setCurADSourceEcpmPrice(baiduExpressAd.parseEcpm(BaiduExpressAd.this.expressAd.getECPMLevel()));
                    for (int i = 0; i < 10; i++) {
                    }
                }
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // The listener is attached before render() so the render success or failure
                // callbacks reach it.
                BaiduExpressAd.this.expressAd.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        // adListener may be null, so each callback guards it before forwarding the
                        // event.
                        if (adListener != null) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                            adListener.onAdClicked();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onAdExposed() {
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        StringDecoder.decode("");
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        // onAdShowed is forwarded on exposure, not when the view is added in
                        // doShow, so a view that is never exposed never counts as shown.
                        if (adListener != null) {
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                            adListener.onAdShowed();
                        }
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        // On exposure the response reports a bidding win to the SDK, using its own
                        // ECPM level as the price.
                        if (BaiduExpressAd.this.expressAd != null) {
                            if (67108864 > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            StringDecoder.decode("");
                            getSource().getSourceType();
                            StringDecoder.decode("");
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                            StringDecoder.decode("");
                            if (67108864 > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            BaiduExpressAd.this.expressAd.getECPMLevel();
                            if (67108864 > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            if (67108864 > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            BaiduExpressAd.this.expressAd.biddingSuccess(BaiduExpressAd.this.expressAd.getECPMLevel());
                        }
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdRenderFail(View view, String str, int i) {
                        // A render failure is handled like a load failure: it builds the same
                        // message, records the stat and moves to the next loader. expressAd is not
                        // cleared, so it still holds the unrendered response.
                        String message = AdErrorFormatter.join("HA==", AdErrorFormatter.valueOf(i), str);
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        StringDecoder.decode("");
                        loadFailStat(message);
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        loadNext();
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float f, float f2) {
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        for (int i = 0; i < 10; i++) {
                        }
                        // onAdLoaded is sent only once rendering succeeds, not in onNativeLoad, so
                        // a load-complete signal means the SDK has a rendered view to offer.
                        if (adListener != null) {
                            if (67108864 > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            adListener.onAdLoaded();
                        }
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        StringDecoder.decode("");
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                });
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // render() is the step that ends in either onAdRenderSuccess or onAdRenderFail,
                // and so decides whether the load is reported as complete.
                BaiduExpressAd.this.expressAd.render();
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNoAd(int i, String str) {
                // No fill from the SDK follows the same path: the message is recorded through
                // loadFailStat and then loadNext is called.
                String message = AdErrorFormatter.join("HA==", AdErrorFormatter.valueOf(i), str);
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringDecoder.decode("");
                loadFailStat(message);
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                loadNext();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                StringDecoder.decode("");
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                StringDecoder.decode("");
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reports this loader as a feed-type source regardless of the ad's style type.
        AdSourceType adSourceType = AdSourceType.FEED;
        for (int i = 0; i < 10; i++) {
        }
        return adSourceType;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // Read into a local once, so the availability check and the view lookup below work on the
        // same response.
        ExpressResponse expressResponse = this.expressAd;
        // Fails with code -100 when nothing was loaded or the SDK reports the ad as no longer
        // available.
        if (expressResponse == null || !expressResponse.isAdAvailable()) {
            notifyShowFailed(-100, StringDecoder.decode(""));
        } else {
            View expressAdView = this.expressAd.getExpressAdView();
            // Also fails with -100 when the params carry no banner container or the response gives
            // no view; otherwise nothing is added.
            if (this.params.getBannerContainer() == null || expressAdView == null) {
                notifyShowFailed(-100, StringDecoder.decode(""));
            } else {
                // Style type 41 gets a width of three quarters of the screen width; for example a
                // 1080 px screen gives 1080 * 3 / 4 = 810 px. Every other style uses -1
                // (MATCH_PARENT) for the width. The height is -2 (WRAP_CONTENT) in both cases.
                ViewGroup.LayoutParams layoutParams = this.expressAd.getStyleType() == 41 ? new ViewGroup.LayoutParams((ScreenUtils.getScreenWidth() * 3) / 4, -2) : new ViewGroup.LayoutParams(-1, -2);
                // The activity is bound before the view is attached, so interactions with the
                // newly added view have an activity to use.
                this.expressAd.bindInteractionActivity(activity);
                // The view is appended to the container with addView, and existing children of the
                // container are left in place.
                this.params.getBannerContainer().addView(expressAdView, layoutParams);
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // The superclass handling runs first, then the SDK is told about the loss only if a
        // response was actually loaded.
        super.biddingECPMLoss(adLoader);
        if (this.expressAd != null) {
            String ecpmLabel = getEcpmLabel();
            // The report map is built from the loader that won, and is passed with this loader's
            // eCPM label to biddingFail.
            HashMap<String, Object> buildEcpmReport = buildEcpmReport(adLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            buildEcpmReport.toString();
            this.expressAd.biddingFail(ecpmLabel, buildEcpmReport);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
