/*
 * Adapts a Kuaishou native ad to the framework's loader lifecycle. Starting a bid queues a
 * NativeAdLoadTask to run once the SDK is ready, and showing renders the native view. Advertiser
 * details are read by reflection from the ksNativeAd instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.lang.reflect.Field;

/**
 * 快手信息流
 */
public class KsNativeAdAdapter extends KuaishouAdLoaderBase {
    /**
     * This class never assigns it, yet getAdvertisersInformation dereferences it, so other code
     * must set it before that call or a NullPointerException follows.
     */
    KsNativeAd ksNativeAd;

    public KsNativeAdAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    protected void doShow(final Activity activity) {
        renderNativeView();
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        Class aClass = ksNativeAd.getClass();
        // getDeclaredField searches only the runtime class itself, not its superclasses, and
        // throws NoSuchFieldException when the name is absent.
        Field field = aClass.getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        // If the field holds anything other than an AdInfo, the cast throws ClassCastException,
        // which the throws Throwable clause passes to the caller.
        return (AdInfo) field.get(ksNativeAd);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void onBiddingStarted() {
        // The task receives this adapter, so it can reach the adapter's state when the SDK becomes
        // ready.
        runWhenSdkReady(new NativeAdLoadTask(this));
    }

}
