/*
 * Adapts a TTNativeAd to the NativeAd contract. Text fields come from the wrapped ad and the
 * source type comes from the loader. Registering views forwards the SDK's show and click events to
 * the shared listener hooks. Icon URL, tag URL and advanced view are returned as null, and the tag
 * as 0.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 穿山甲自渲染信息流广告数据
 */
public class CsjNativeAd extends NativeAd<TTNativeAd> {

    private final AdLoader loader;

    public CsjNativeAd(TTNativeAd ad, IAdListener adListener, AdLoader loader) {
        super(ad, adListener);
        this.loader = loader;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {
        doRegister(container, Collections.singletonList(clickView));
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        // The same view list is passed as both click and creative views, and each of the two click
        // callbacks reports one notifyAdClick.
        mNativeAdObj.registerViewForInteraction(container, clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                notifyAdClick();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                notifyAdClick();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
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
        // Requires a non-null loader, otherwise this throws NullPointerException.
        return loader.getSource().getSourceType();
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDescription();
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getSource();
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public boolean isIsApp() {
        // True only when the SDK's interaction type equals 4; getBtnText uses this to pick the
        // download or detail label.
        return mNativeAdObj.getInteractionType() == 4;
    }

    @Override
    public List<String> getImageUrlList() {
        // Creates the list once and returns the same instance afterwards; this class adds no URLs
        // to it.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
        }
        return mImageUrlList;
    }

    @Override
    public String getBtnText() {
        return AdSdkBootstrap.getApplication().getString(isIsApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail);
    }

    @Override
    public View getAdvancedView() {
        return null;
    }
}
