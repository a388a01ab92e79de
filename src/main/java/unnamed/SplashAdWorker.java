/*
 * Loads a splash ad through the bytedance openadsdk as one source of a bidding loader and forwards
 * its load, render, show, click and close events to the shared IAdListener. onBiddingStarted
 * builds a slot with buildAdSlot3 and requests the ad. On render success the ad is stored in
 * splashAd, which getAdInstance, getAdvertisersInformation and doShow read later, so showing only
 * works after a successful render. In icon mode, doShow also registers a SplashClickEyeHandler and
 * gives the ad and its view to the SplashClickEyeManager singleton. The close callbacks read that
 * singleton's state and clear it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AppDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.utils.SplashClickEyeManager;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class SplashAdWorker extends CsjBiddingAdLoader {

    private CSJSplashAd splashAd;

    /**
     * Read once from the position config. It chooses the slot-building path and decides whether
     * click-eye setup in doShow and cleanup on close happen.
     */
    private final boolean useIcon;

    /**
     * Stays null until doShow registers click-eye in icon mode, which is why showStatusToast
     * checks it before use.
     */
    private SplashClickEyeManager adUtils;

    private SplashClickEyeHandler splashClickEyeListener;

    public SplashAdWorker(Context context, AdSource adSource,
                          PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams adWorkerParams, String s) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, s);
        useIcon = positionConfigItem.isUseIcon();
    }

    @Override
    protected String getBiddingToken() {
        // The token is built from the same slot that the later load uses, so the size and bid
        // settings match between bidding and loading.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot3(), true, 3);
    }

    /**
     * In icon mode the slot is sized to the banner container. A 1080x600 container gives 1080x600.
     * A container not laid out yet (0x0) falls back to the app screen size. With no container the
     * size stays 1080x1920. Without icon mode the inherited buildAdSlot is used.
     */
    private AdSlot buildAdSlot3() {
        AdSlot mAdSlot;
        if (useIcon) {
            AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                    .setCodeId(positionId) //广告代码位id
                    .setImageAcceptedSize(1080, 1920);

            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                int widthPx = bannerContainer.getWidth();
                int heightPx = bannerContainer.getHeight();
                if (widthPx <= 0 || heightPx <= 0) {
                    adSlotBuilder = adSlotBuilder.setImageAcceptedSize(ScreenUtils
                            .getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                } else {
                    adSlotBuilder = adSlotBuilder.setImageAcceptedSize(widthPx, heightPx);
                }
            }
            // A bid payload is attached only when it is non-empty, so a request without a bidding
            // result carries none.
            if (!TextUtils.isEmpty(bidPayload)) {
                adSlotBuilder = adSlotBuilder.withBid(bidPayload);
            }
            applyPrimeRit(adSlotBuilder);
            mAdSlot = adSlotBuilder
                    .build();
        } else {
            mAdSlot = buildAdSlot();
        }
        return mAdSlot;
    }

    @Override
    protected void onBiddingStarted() {
        AdSlot mAdSlot = buildAdSlot3();

        //5.加载开屏广告
        TTAdNative mTTAdNative = createAdNative();
        // The final argument, 5000, is the load timeout in milliseconds; a timeout arrives through
        // onSplashLoadFail.
        mTTAdNative.loadSplashAd(mAdSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // loadNext runs before the stat is recorded, so the next source starts even if
                // recording fails. The stat joins the error code and message.
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decode("") + csjAdError.getMsg());
                StringDecoder.decode("");
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                StringDecoder.decode("");
                // Stored before onAdLoaded fires, so code reacting to that callback finds
                // getAdInstance non-null.
                splashAd = csjSplashAd;
                applyRequestIds(csjSplashAd.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // A download listener is attached only for interaction type 4; other types get
                // none.
                if (csjSplashAd.getInteractionType() == 4) {
                    csjSplashAd.setDownloadListener(new AppDownloadListener());
                }
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        StringDecoder.decode("");

                        // Runs before the close event is dispatched, while adUtils still reflects
                        // the click-eye state from doShow.
                        showStatusToast(SplashAdWorker.this);


                        // Types 2 and 4 report onVideoFinish instead of onAdClosed. Types 1, 3 and
                        // any unknown type report onAdClosed. Each close therefore produces
                        // exactly one of the two events.
                        switch (closeType) {
                            case 1:
                                StringDecoder.decode("");
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                            case 2:
                            case 4:
                                StringDecoder.decode("");
                                if (adListener != null) {
                                    adListener.onVideoFinish();
                                }
                                break;
                            case 3:
                                StringDecoder.decode("");
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                            default:
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                        }

                        // The static click-eye data is cleared here only in icon mode when
                        // click-eye was not flagged as supported. When it is supported, the data
                        // stays for the animation and onSplashClickEyeClose clears it.
                        boolean isShowTTSplashAnim = SplashClickEyeManager.getInstance().isSupportSplashClickEye();
                        if (useIcon && !isShowTTSplashAnim) {
                            SplashClickEyeManager.getInstance().clearSplashStaticData();
                        }
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd,
                                           CSJAdError csjAdError) {
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decode("") + csjAdError.getMsg());
                StringDecoder.decode("");
            }
        }, 5000);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected Object getAdInstance() {
        return splashAd;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Uses reflection on the superclass of the ad's runtime class: it reads a private field,
        // calls a no-argument method on that field's value, and casts the result to JSONObject. A
        // missing field or method, a null value, or a different return type throws, which the
        // signature passes to the caller.
        Class<?> aClass = splashAd.getClass();
        Class<?> superclass = aClass.getSuperclass();
        Field mAdxId = superclass.getDeclaredField(StringDecoder.decode(""));

        mAdxId.setAccessible(true);
        Object o = mAdxId.get(splashAd);
        Method getInfo = o.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) getInfo.invoke(o);
    }


    @Override
    protected void doShow(Activity activity) {
        // Without a rendered ad or a banner container this does nothing, and no listener event
        // fires.
        if (splashAd != null && params != null && params.getBannerContainer() != null) {

            splashAd.showSplashView(params.getBannerContainer());

            if (useIcon) {
                StringDecoder.decode("");

                CSJSplashAd csjSplashAd = splashAd;
                View splashView = csjSplashAd.getSplashView();

                //广告和广告view都不为空时，才设置开屏点睛监听
                if (csjSplashAd != null && splashView != null) {
                    splashClickEyeListener = new SplashClickEyeHandler(activity, csjSplashAd,
                            params.getBannerContainer(),
                            splashView, params.isShouldShowTTSplashAnim());
                    csjSplashAd.setSplashClickEyeListener(splashClickEyeListener);
                    adUtils = SplashClickEyeManager.getInstance();
                    // The activity's decor view is handed over so the manager has the window root
                    // alongside the splash view.
                    adUtils.setSplashInfo(csjSplashAd, splashView,
                            activity.getWindow().getDecorView());
                }
            } else {
                StringDecoder.decode("");
            }
        }

    }

    //调试模式下提示开屏点睛状态
    static void showStatusToast(SplashAdWorker splashAdWorker) {
        if (splashAdWorker.useIcon && (splashAdWorker.adUtils != null)) {
            boolean isShowTTSplashAnim = splashAdWorker.adUtils.isSupportSplashClickEye();
            String text = StringDecoder.decode("") + isShowTTSplashAnim;
            if (AdSdkBootstrap.isDebugMode() && !isShowTTSplashAnim) {
                Toast.makeText(splashAdWorker.context, text, Toast.LENGTH_SHORT).show();
            }
        } else if (!splashAdWorker.useIcon) {
            StringDecoder.decode("");
        }
    }

    /**
     * Receives click-eye callbacks for one shown ad. The activity is held through a SoftReference,
     * so the handler does not keep it alive. The animation starts only while the activity still
     * exists and the ad and container are non-null.
     */
    public static class SplashClickEyeHandler implements CSJSplashAd.SplashClickEyeListener {

        private static final String tag = StringDecoder.decode("");

        private SoftReference<Activity> activityRef;
        private CSJSplashAd splashAd;
        ViewGroup container;
        private View splashView;
        private boolean shouldShowAnim = false;

        public SplashClickEyeHandler(Activity activity, CSJSplashAd splashAd,
                                     ViewGroup container, View splashView, boolean shouldShowAnim) {

            this.activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.splashView = splashView;
            this.shouldShowAnim = shouldShowAnim;
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd splashAd) {
            StringDecoder.decode("");
            // The support flag is set before the activity check. Even when the activity is gone
            // and no animation runs, the close path in onSplashAdClose treats click-eye as
            // supported and leaves the static data in place.
            SplashClickEyeManager.getInstance().setSupportSplashClickEye(true);
            Activity activity = activityRef.get();
            //开启应用内开屏点睛动画，并且点睛显示时添加点睛按钮
            if (activity != null && this.splashAd != null && container != null) {
                if (shouldShowAnim) {
                    //将点睛按钮和开屏布局加入点睛动画
                    SplashClickEyeManager.getInstance().startSplashClickEyeAnimation(
                            splashView, container, new SplashReadyCallback(this, splashAd));
                }
            }
        }

        @Override
        public void onSplashClickEyeClose() {
            StringDecoder.decode("");
            SplashClickEyeManager adUtils = SplashClickEyeManager.getInstance();
            // The return value is discarded; only the clear on the next line affects state.
            adUtils.isSupportSplashClickEye();
            // Clears the singleton's splash data once the click-eye view closes. This is the
            // cleanup that the close path skips when click-eye is supported.
            adUtils.clearSplashStaticData();
        }

        @Override
        public void onSplashClickEyeClick() {
            StringDecoder.decode("");
        }
    }
}
