/*
 * Supplies the built-in render. getNativeAdRender always returns a DefaultFeedRender with the
 * style recorded, whatever ad is passed. DefaultFeedRender meets both the feed and the
 * interstitial contracts by looking up views by id in one inflated layout.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.banner_render.AdvancedBannerRender;

/**
 * SDK 自带的自渲染广告样式
 */
public final class NativeAdLayFactory {

    private NativeAdLayFactory() {
    }

    public static INativeAdRender getNativeAdRender(int adStyle, Context context, ViewGroup container, NativeAd<?> nativeAd) {
        // The container is used as the inflation parent; the render's view is not added to it
        // here.
        DefaultFeedRender render = new DefaultFeedRender(context, container);
        render.setAdStyle(adStyle);
        return render;
    }

    /**
     * 默认样式：图标、标题、描述、大图、按钮、关闭；也用作插屏样式
     */
    static class DefaultFeedRender extends BaseFeedRender implements IInteractionAdRender {

        DefaultFeedRender(Context context, ViewGroup parent) {
            super(context, parent);
        }

        @Override
        protected int getAdContainerLayout() {
            return R.layout.scenesdk_native_ad_default_style;
        }

        @Override
        public ImageView getIconIV() {
            return mAdContainer.findViewById(R.id.scenesdk_native_ad_icon);
        }

        @Override
        public View getCloseBtn() {
            return mAdContainer.findViewById(R.id.scenesdk_native_ad_close);
        }

        @Override
        public ImageView getAdTagIV() {
            return mAdContainer.findViewById(R.id.scenesdk_native_ad_tag);
        }

        @Override
        public TextView getAdTitleTV() {
            return mAdContainer.findViewById(R.id.scenesdk_native_ad_title);
        }

        @Override
        public TextView getDesTV() {
            return mAdContainer.findViewById(R.id.scenesdk_native_ad_desc);
        }

        @Override
        public ViewGroup getBannerContainer() {
            return mAdContainer.findViewById(R.id.scenesdk_native_ad_banner_container);
        }

        @Override
        public ImageView getBannerIV() {
            // Returning null means BaseFeedRender never loads the first image URL itself; the
            // banner comes from the AdvancedBannerRender set in initBannerRender.
            return null;
        }

        @Override
        public TextView getBtnTV() {
            return mAdContainer.findViewById(R.id.scenesdk_native_ad_btn);
        }

        @Override
        public View getClickView() {
            // The whole container is the click target, so a tap anywhere on the ad counts.
            return mAdContainer;
        }

        @Override
        protected void initBannerRender() {
            // Called from the BaseFeedRender constructor; it works because mAdContainer is already
            // inflated by then.
            setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        }
    }
}
