/*
 * Loads and shows a TTAdSdk draw-style video feed ad through a bidding loader. onBiddingStarted
 * requests ads through the SDK's native loader. On success, the first ad is kept in drawFeedAd,
 * wrapped as nativeAdData and reported to the listener. Errors or empty results instead move to
 * loadNext and record a failure. doShow and getAdvertisersInformation work on the stored ad, so
 * they rely on a successful load first. wrapperRender swaps in a VideoDrawStyle when a banner
 * container is available.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.CsjNativeAd;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.VideoDrawStyle;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

// 穿山甲 Draw 视频信息流广告
@Deprecated
public class DrawFeedAd extends CsjBiddingAdLoader {

    /**
     * This field is assigned only in onDrawFeedAdLoad and stays null until a load succeeds.
     * destroy checks for null, but doShow and getAdvertisersInformation dereference it directly.
     */
    private TTDrawFeedAd drawFeedAd;

    public DrawFeedAd(Context context, AdSource source,
                      PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener,
                      AdWorkerParams params, String preload) {
        super(context, source, positionConfig, adListener, params, preload);
    }

    @Override
    public void destroy() {
        // The SDK ad is released before the parent's destroy runs.
        if(drawFeedAd != null){
            drawFeedAd.destroy();
        }
        super.destroy();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // A null activity skips the download-activity binding but still renders the view.
        if (activity != null) {
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        renderNativeView();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        String filedName = StringDecoder.decode("");
        // The field is looked up as declared two superclasses above the ad's runtime class. Its
        // value then has a no-argument method invoked on it, and the result is cast to JSONObject.
        // Any missing member, access failure or bad cast propagates to the caller, as the throws
        // Throwable clause allows.
        Field field = drawFeedAd.getClass().getSuperclass().getSuperclass().getDeclaredField(filedName);
        field.setAccessible(true);
        Object originData = field.get(drawFeedAd);
        String methodName = StringDecoder.decode("");
        Method getSourceMethod = originData.getClass().getDeclaredMethod(methodName);
        JSONObject resultObj = (JSONObject) getSourceMethod.invoke(originData);
        for (int i = 0; i < 10; i++) {}

        if (64 * 1024 * 1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return resultObj;
    }

    @Override
    protected String getBiddingToken() {
        // The token is requested for a slot built by the same buildAdSlot() call that
        // onBiddingStarted uses for loading.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 9);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return token;
    }

    @Override
    protected void onBiddingStarted() {
        TTAdNative adNative = createAdNative();
        adNative.loadDrawFeedAd(buildAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // loadNext runs before the failure is formatted and recorded, so the next source
                // is already started if either later step fails.
                loadNext();
                // The failure text combines the fixed prefix argument, the formatted SDK error
                // code and the SDK message.
                String errorMsg = AdErrorFormatter.formatError("HA==",
                        AdErrorFormatter.formatCode(code), message);
                loadFailStat(errorMsg);

                String dataTag = AD_LOG_TAG;

                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                // A null or empty list is handled like an error: the loader moves to the next
                // source and records a failure.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    for (int i = 0; i < 10; i++) {}
                    return;
                }

                // Only the first ad is used; any further ads in the list are ignored.
                drawFeedAd = ads.get(0);

                // Request ids are taken from the ad's media extra info before the ad is wrapped.
                applyRequestIds(drawFeedAd.getMediaExtraInfo());
                drawFeedAd.setCanInterruptVideoPlay(true);

                // nativeAdData is assigned before onAdLoaded is called, so a listener reacting to
                // that callback can already reach the new ad.
                nativeAdData = new CsjNativeAd(drawFeedAd, adListener, DrawFeedAd.this);

                if (DrawFeedAd.this.adListener != null) {
                    DrawFeedAd.this.adListener.onAdLoaded();
                }

                if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });

        if ((64 * 1024 * 1024 > System.currentTimeMillis())) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        render = super.wrapperRender(render);
        // If the parent's wrapping already produced a VideoDrawStyle, it is returned as is and not
        // wrapped twice.
        if (render instanceof VideoDrawStyle) {
            for (int i = 0; i < 10; i++) {}
            return render;
        }
        ViewGroup adContainer = params == null ? null : params.getBannerContainer();
        // Without params or a banner container there is nothing to attach the video style to, so
        // the parent's render is returned unchanged.
        if (adContainer == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return render;
        }

        // 使用新包装类
        VideoDrawStyle videoDrawStyle = new VideoDrawStyle(application, adContainer);
        // Button colours replace the style's defaults only when set. A null colour array or a text
        // colour of 0 counts as unset, so a fully transparent text colour of 0 cannot be applied
        // this way.
        if (params.getDrawVideoBtnColors() != null) {
            videoDrawStyle.setBtnBackgroundColors(params.getDrawVideoBtnColors());
        }
        if (params.getDrawVideoBtnTextColor() != 0) {
            videoDrawStyle.setBtnTextColor(params.getDrawVideoBtnTextColor());
        }

        for (int i = 0; i < 10; i++) {}
        return videoDrawStyle;
    }
}
