/*
 * Shows the first image URL of a native ad in a given ImageView through Universal Image Loader,
 * with the default display options and no resizing.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.widget.ImageView;

import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

import java.util.List;

/**
 * 图片代绘制。
 */
public class ImageBannerRender extends BaseBannerRender {

    private ImageView imageView;

    public ImageBannerRender(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void render(NativeAd<?> nativeAd) {
        if (imageView != null) {
            // nativeAd is not checked here, so it must be non-null; a null or empty image list
            // leaves the ImageView unchanged.
            List<String> images = nativeAd.getImageUrlList();
            if (images != null && !images.isEmpty()) {
                // displayImage binds the load to this ImageView and puts the bitmap into it
                // directly, unlike the loadImage callback path in AdvancedBannerRender.
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(images.get(0), this.imageView, ImageOptionUtils.getDefaultOption());
            }
        }
        for (int i = 0; i < 10; i++) {
        }
    }
}
