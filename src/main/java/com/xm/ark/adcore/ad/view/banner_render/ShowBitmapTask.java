/*
 * Runnable that AdvancedBannerRender posts to its banner container once an image has loaded; it
 * carries the bitmap and target ImageView and hands both to tryAndShow(Bitmap, ImageView).
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class ShowBitmapTask implements Runnable {

    /**
     * The renderer that receives the bitmap, despite the field name.
     */
    public final AdvancedBannerRender listener;
    public final Bitmap bitmap;
    public final ImageView imageView;

    @Override
    public final void run() {
        AdvancedBannerRender render = this.listener;
        Bitmap bitmap = this.bitmap;
        ImageView imageView = this.imageView;
        // Runs on the thread of the view whose post queued this task, which for a view is the UI
        // thread, so the layout and ImageView calls inside are allowed.
        render.tryAndShow(bitmap, imageView);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public ShowBitmapTask(AdvancedBannerRender render, Bitmap bitmap, ImageView imageView) {
        this.listener = render;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }
}
