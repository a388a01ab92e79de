/*
 * Loads a single ByteDance native ad within a bidding flow and wraps it as a CsjNativeAd for the
 * framework. getBiddingToken and onBiddingStarted both call buildAdSlot, so the token and the real
 * load describe the same slot. The load callback either moves to the next source and records a
 * failure, or keeps the first ad, applies its request IDs, wraps it in nativeAdData and notifies
 * adListener. ttNativeAd is later read by getAdvertisersInformation and released in destroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.CsjNativeAd;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class TtNativeAdLoader extends CsjBiddingAdLoader {

    /**
     * Null until a load succeeds, so getAdvertisersInformation throws NullPointerException if
     * called before then.
     */
    private TTNativeAd ttNativeAd;

    public TtNativeAdLoader(Context context, AdSource adPlat, PositionConfigBean.PositionConfigItem codeId, IAdListener requestListener, AdWorkerParams adWorkerParams, String adSource) {
        super(context, adPlat, codeId, requestListener, adWorkerParams, adSource);
    }

    /**
     * Reads a field with the decoded name, declared on the superclass of the ad's runtime class,
     * then calls a decoded no-argument method on that field's value and casts the result to
     * JSONObject. A missing field or method, or a result of another type, propagates to the caller
     * as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        String fieldName = StringDecoder.decode("");
        String methodName = StringDecoder.decode("");
        Class<?> clazz = ttNativeAd.getClass();
        Field field = clazz.getSuperclass().getDeclaredField(fieldName);
        field.setAccessible(true);
        Object object = field.get(ttNativeAd);
        Method method = object.getClass().getDeclaredMethod(methodName);
        JSONObject result = (JSONObject) method.invoke(object);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Requests one ad of native type 1 at 600x257 with deep links allowed. The bid payload is
     * attached only when it is non-empty, and applyPrimeRit may adjust the builder before it is
     * built.
     */
    protected AdSlot buildAdSlot() {
        AdSlot.Builder codeId = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1);

        if (!TextUtils.isEmpty(bidPayload)) {
            codeId.withBid(bidPayload);
        }
        applyPrimeRit(codeId);
        AdSlot adSlot = codeId.build();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSlot;
    }

    /**
     * The token is computed from the same slot the later load uses, with the arguments false and 1
     * passed through unchanged.
     */
    @Override
    protected String getBiddingToken() {
        AdSlot adSlot = buildAdSlot();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(adSlot, false, 1);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return biddingToken;
    }


    @Override
    protected void onBiddingStarted() {
        AdSlot adSlot = buildAdSlot();
        createAdNative().loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                loadNext();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                loadFailStat(AdErrorFormatter.concat("HA==", AdErrorFormatter.intToString(code), message));
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // A null or empty result counts as a failure, with the same order as onError:
                // advance, then record.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    loadFailStat(StringDecoder.decode(""));
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                //获取到广告信息
                ttNativeAd = ads.get(0);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // ttNativeAd now holds the first ad and any others are ignored. Its media extra
                // info supplies the request IDs.
                applyRequestIds(ttNativeAd.getMediaExtraInfo());
                for (int i = 0; i < 10; i++) {
                }
                // nativeAdData is assigned before onAdLoaded, so the listener can already read the
                // wrapped ad.
                nativeAdData = new CsjNativeAd(ttNativeAd, adListener, TtNativeAdLoader.this);
                for (int i = 0; i < 10; i++) {
                }
                StringDecoder.decode("");
                if (adListener != null) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    adListener.onAdLoaded();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * The activity argument is not used; showing relies entirely on renderNativeView.
     */
    @Override
    protected void doShow(android.app.Activity activity) {
        renderNativeView();
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void destroy() {
        // Releases the SDK ad before the superclass cleanup. The null check covers destroy being
        // called before any load succeeded.
        if (ttNativeAd != null) {
            ttNativeAd.destroy();
        }
        super.destroy();
        for (int i = 0; i < 10; i++) {


        }
    }
}
