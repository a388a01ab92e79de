/*
 * Binds a native ad's title, description, button text, icon, tag image, banner and close handling
 * onto views that subclasses supply through abstract getters. A getter may return null, and that
 * part is then skipped. The banner goes through a BannerRender when initBannerRender sets one;
 * otherwise the first image URL loads into getBannerIV.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.banner_render.BannerRender;

/**
 * 信息流广告的渲染：标题、描述、按钮、图标、角标、大图和关闭按钮
 */
public abstract class BaseFeedRender extends BaseNativeAdRender {

    private BannerRender bannerRender;

    public BaseFeedRender(Context context, ViewGroup parent) {
        super(context, parent);
        // Runs during the super constructor chain, after BaseNativeAdRender has inflated
        // mAdContainer but before subclass fields are assigned, so implementations may use the
        // container but not their own fields.
        initBannerRender();
    }

    public abstract ImageView getIconIV();

    public abstract View getCloseBtn();

    public abstract ImageView getAdTagIV();

    public abstract TextView getAdTitleTV();

    public abstract TextView getDesTV();

    public abstract ImageView getBannerIV();

    public abstract TextView getBtnTV();

    public abstract View getClickView();

    protected abstract void initBannerRender();

    public void setBannerRender(BannerRender bannerRender) {
        this.bannerRender = bannerRender;
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        super.setNativeDate(nativeAd);
        // A null ad is stored by super and nothing else is bound.
        if (nativeAd == null) {
            return;
        }
        setText(getAdTitleTV(), nativeAd.getTitle());
        setText(getDesTV(), nativeAd.getDescription());
        setText(getBtnTV(), nativeAd.getBtnText());
        loadImage(getIconIV(), nativeAd.getIconUrl());
        ImageView tag = getAdTagIV();
        // The tag is a resource id; zero or less leaves the image view as inflated.
        if (tag != null && nativeAd.getAdTag() > 0) {
            tag.setImageResource(nativeAd.getAdTag());
        }
        // A banner render takes precedence; the image list is read only when none is set.
        if (bannerRender != null) {
            bannerRender.render(nativeAd);
        } else if (nativeAd.getImageUrlList() != null && !nativeAd.getImageUrlList().isEmpty()) {
            loadImage(getBannerIV(), nativeAd.getImageUrlList().get(0));
        }
        View close = getCloseBtn();
        if (close != null) {
            close.setOnClickListener(new AdCloseClickListener(this, nativeAd));
        }
        View clickView = getClickView();
        if (clickView != null) {
            // The container and the click view are both registered with the ad.
            nativeAd.registerView(mAdContainer, clickView);
        }
    }

    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }

    private static void loadImage(ImageView view, String url) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        ImageLoader imageLoader = ImageLoader.getInstance();
        // If the loader has not been initialized, the image is skipped without error.
        if (imageLoader.isInited()) {
            imageLoader.displayImage(url, view);
        }
    }
}
