/*
 * Wraps one Kuaishou native ad as the core NativeAd type. The getters read the app name,
 * description and icon straight from the SDK object. doRegister binds the container and click
 * views to the SDK so its click and show callbacks become notifyAdClick and notifyAdShow. The
 * source type is fixed at construction, the ad tag is 0, and the tag URL and advanced view are
 * null.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsNativeAd;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 快手自渲染信息流广告数据
 */
class KsNativeAdData extends NativeAd<KsNativeAd> {

    private final String sourceType;

    KsNativeAdData(KsNativeAd ad, IAdListener adListener, String sourceType) {
        super(ad, adListener);
        this.sourceType = sourceType;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {
        // A single click view is wrapped in a one-element list, so both register paths share the
        // same SDK binding.
        doRegister(container, Collections.singletonList(clickView));
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        // Clicks and impressions come from the SDK through this listener; without this
        // registration neither would be notified.
        mNativeAdObj.registerViewForInteraction(container, clickViews, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ad) {
                notifyAdClick();
            }

            @Override
            public void onAdShow(KsNativeAd ad) {
                notifyAdShow();
            }
        });
    }

    @Override
    public void unRegisterView() {
    }

    @Override
    public int getAdTag() {
        return 0;
    }

    @Override
    public String getAdTagUrl() {
        return null;
    }

    @Override
    public String getSourceType() {
        return sourceType;
    }

    @Override
    public String getTitle() {
        // Title and source both return the app name, so they are the same text.
        return mNativeAdObj.getAppName();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getAdDescription();
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getAppName();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getAppIconUrl();
    }

    @Override
    public boolean isIsApp() {
        // Only interaction type 1 counts as an app ad; every other value is treated as not an app.
        return mNativeAdObj.getInteractionType() == 1;
    }

    @Override
    public List<String> getImageUrlList() {
        // Created lazily when null and then kept, so later calls return the same list.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
        }
        return mImageUrlList;
    }

    @Override
    public String getBtnText() {
        // The button text follows isIsApp: the download string for an app ad and the detail string
        // otherwise, read from the application's resources.
        return AdSdkBootstrap.getApplication().getString(isIsApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail);
    }

    @Override
    public View getAdvancedView() {
        return null;
    }
}
