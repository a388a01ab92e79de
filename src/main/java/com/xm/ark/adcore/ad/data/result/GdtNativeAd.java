/*
 * Adapts a NativeUnifiedADData to the NativeAd contract. Registering views installs an event
 * listener and binds the ad to the container, so exposure and click events reach the shared
 * listener hooks, and unRegisterView removes that listener. Text, icon and app flag come from the
 * wrapped ad, while the source type is the value given to the constructor.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.xm.ark.R;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 广点通自渲染信息流广告数据
 */
public class GdtNativeAd extends NativeAd<NativeUnifiedADData> {

    private final VideoOption videoOption;
    private final String sceneAdId;
    private final String sourceType;
    private final String positionId;

    public GdtNativeAd(NativeUnifiedADData adData, VideoOption videoOption, String sceneAdId, String sourceType, String positionId, IAdListener adListener) {
        super(adData, adListener);
        this.videoOption = videoOption;
        this.sceneAdId = sceneAdId;
        this.sourceType = sourceType;
        this.positionId = positionId;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {
        doRegister(container, Collections.singletonList(clickView));
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        // The event listener is installed before binding the views; ad errors and status changes
        // are ignored and produce no callback.
        mNativeAdObj.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                notifyAdShow();
            }

            @Override
            public void onADClicked() {
                notifyAdClick();
            }

            @Override
            public void onADError(AdError error) {
            }

            @Override
            public void onADStatusChanged() {
            }
        });
        // Binding uses the container's context and passes null for the third argument; the click
        // views arrive through NativeAd.registerView, which rejects an empty list.
        mNativeAdObj.bindAdToView(container.getContext(), container, null, clickViews);
    }

    @Override
    public void unRegisterView() {
        // Clearing the SDK listener stops further exposure and click events from reaching the
        // IAdListener.
        mNativeAdObj.setNativeAdEventListener(null);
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
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDesc();
    }

    @Override
    public String getSource() {
        // Returns the same text as getTitle.
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public boolean isIsApp() {
        return mNativeAdObj.isAppAd();
    }

    @Override
    public List<String> getImageUrlList() {
        // Built once on the first call with a single entry, the ad's image URL, and reused
        // afterwards.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            mImageUrlList.add(mNativeAdObj.getImgUrl());
        }
        return mImageUrlList;
    }

    @Override
    public String getBtnText() {
        // Picks the download label for app ads and the detail label otherwise, from the
        // application's resources.
        return AdSdkBootstrap.getApplication().getString(isIsApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail);
    }

    @Override
    public View getAdvancedView() {
        return null;
    }
}
