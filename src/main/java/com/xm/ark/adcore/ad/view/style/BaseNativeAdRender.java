/*
 * Holds the inflated ad container and the settings shared by native ad renders; the bound ad,
 * style and display flags are only stored here for subclasses to read.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 自渲染广告视图的基类：从 {@link #getAdContainerLayout()} 生成广告容器
 */
public abstract class BaseNativeAdRender implements INativeAdRender {

    protected final Context mContext;

    protected ViewGroup mAdContainer;

    protected NativeAd<?> mNativeAd;

    protected int mAdStyle;

    protected boolean mShakeEnable;

    protected boolean mEnableDownloadGuide;

    protected boolean mWrapHeight;

    protected boolean mDisplayMarquee;

    public BaseNativeAdRender(Context context, ViewGroup parent) {
        this.mContext = context;
        // getAdContainerLayout is called before any subclass constructor body runs, so it must
        // return a fixed layout. Inflating with attachToRoot false gives the container the
        // parent's layout params without adding it; the caller adds it.
        this.mAdContainer = (ViewGroup) LayoutInflater.from(context).inflate(getAdContainerLayout(), parent, false);
    }

    protected abstract int getAdContainerLayout();

    @Override
    public ViewGroup getAdContainer() {
        return mAdContainer;
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        this.mNativeAd = nativeAd;
    }

    public void setAdStyle(int adStyle) {
        this.mAdStyle = adStyle;
    }

    public void setShakeEnable(boolean shakeEnable) {
        this.mShakeEnable = shakeEnable;
    }

    @Override
    public void setEnableDownloadGuide(boolean enable) {
        this.mEnableDownloadGuide = enable;
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        this.mWrapHeight = wrapHeight;
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        this.mDisplayMarquee = displayMarquee;
    }
}
