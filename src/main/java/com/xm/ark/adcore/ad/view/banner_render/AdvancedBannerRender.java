/*
 * Renders a native ad into a banner container and resizes the container to suit the content. When
 * the ad supplies an advanced view, render attaches it and a global-layout listener (tryAndShow or
 * tryAndShow1, chosen by videoMode) sets the height once the view has a size. Otherwise render
 * adds an ImageView, loads the first image URL with Universal Image Loader, retries once on
 * failure, and posts a ShowBitmapTask that calls tryAndShow(Bitmap, ImageView) to size the
 * container from the bitmap. videoMode is read inside render, so setVideoMode must come first;
 * mImageStyle is read later, when the layout or bitmap callbacks run.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.RoundImageView;
import com.xm.ark.adcore.ad.view.media.MediaViewLayout;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AdErrorFormatter;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Banner 图片代绘制
 */
public class AdvancedBannerRender extends BaseBannerRender {

    /**
     * checkAndRetry allows one reload: the first failure raises the count to 1 and reloads, and
     * the second raises it to 2, which is above 1, so loading stops.
     */
    public static final int MAX_RETRY_TIMES = 1;
    public static final String TAG = com.quavafen.callshow.StringDecoder.decode("");

    /**
     * Values for setImageStyle; the code tests only for HORIZONTAL, and every other value takes
     * the non-horizontal branches.
     */
    public @interface ImageStyle {
        /**
         * 自适应比例
         */
        int UNSPECIFY = 0;
        /**
         * 理性图片横向
         */
        int HORIZONTAL = 1;
        /**
         * 理性图片纵向
         */
        int VERTICAL = 2;
    }

    /**
     * render uses tryAndShow for DEFAULT_MODE and tryAndShow1 for MODE_1; any other value attaches
     * the view without a resize listener.
     */
    public @interface VideoMode {
        /**
         * 全铺显示
         */
        int DEFAULT_MODE = 0;
        /**
         * 根据比的实际自适应
         */
        int MODE_1 = 1;
    }

    /**
     * Receives the rendered view and has its layout height rewritten; when it is null, render does
     * nothing.
     */
    protected ViewGroup bannerContainer;
    @ImageStyle
    private int mImageStyle = ImageStyle.HORIZONTAL;

    @VideoMode
    private int videoMode = VideoMode.DEFAULT_MODE;

    /**
     * Set the first time the container width is 0, so at most one layout-change listener is ever
     * added; it is never cleared.
     */
    private boolean mHasCallPreDraw = false;
    /**
     * Lets the deferred re-run of tryAndShow happen once per instance even if several layout
     * changes arrive.
     */
    private final AtomicInteger mPreDrawTimes = new AtomicInteger(0);

    public AdvancedBannerRender(ViewGroup bannerContainer) {
        // -1 as the corner radius means no custom corner, because generateImageView checks for a
        // value above 0.
        this(bannerContainer, false);
    }

    public AdvancedBannerRender(ViewGroup bannerContainer, boolean useCircleImageView) {
        this(bannerContainer, useCircleImageView, -1);
    }

    public AdvancedBannerRender(ViewGroup bannerContainer, int cusRoundCorner) {
        this(bannerContainer, false, cusRoundCorner);
    }

    /**
     * generateImageView checks these in order: a circle, then a custom radius above 0, then
     * per-corner radii, then a plain ImageView.
     */
    private boolean mUseCircleImageView;
    private boolean mIsPartCorner;
    private int mCusRoundCorner;
    private int mLeftTopCorner;
    private int mLeftBottomCorner;
    private int mRightTopCorner;
    private int mRightBottomCorner;

    /**
     * Parameters come in clockwise order from the top left, but each is stored under its own name,
     * so the order setPartCorner uses later does not depend on this signature.
     */
    public AdvancedBannerRender(ViewGroup bannerContainer, int mLeftTopCorner, int mRightTopCorner, int mRightBottomCorner, int mLeftBottomCorner) {
        this.bannerContainer = bannerContainer;
        this.mUseCircleImageView = false;
        this.mIsPartCorner = true;
        this.mCusRoundCorner = -1;
        this.mLeftTopCorner = mLeftTopCorner;
        this.mLeftBottomCorner = mLeftBottomCorner;
        this.mRightTopCorner = mRightTopCorner;
        this.mRightBottomCorner = mRightBottomCorner;
        this.mCurrentRetryTimes = 0;
    }

    /**
     * mIsPartCorner stays false here, so the per-corner radii are not used.
     */
    public AdvancedBannerRender(ViewGroup bannerContainer, boolean useCircleImageView, int cusRoundCorner) {
        super();
        this.bannerContainer = bannerContainer;
        this.mUseCircleImageView = useCircleImageView;
        this.mCusRoundCorner = cusRoundCorner;
        this.mCurrentRetryTimes = 0;
    }

    /**
     * Counts load failures across the whole instance; render does not reset it, so the single
     * retry is spent only once.
     */
    private int mCurrentRetryTimes;
    /**
     * First image URL from render, kept so that checkAndRetry can reload the same address.
     */
    private String mImgUrl;

    /**
     * Passes the same listener back in, so a failed retry comes back here again and ends once the
     * count passes MAX_RETRY_TIMES.
     */
    private void checkAndRetry(SimpleImageLoadingListener listener) {
        mCurrentRetryTimes++;
        com.quavafen.callshow.StringDecoder.decode("");
        if (mCurrentRetryTimes > MAX_RETRY_TIMES) {
            com.quavafen.callshow.StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        com.quavafen.callshow.StringDecoder.decode("");
        startLoadImg(listener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private void startLoadImg(ImageLoadingListener listener) {
        // With an empty URL no load starts and no callback fires, so the ImageView that render
        // added stays blank.
        if (!TextUtils.isEmpty(mImgUrl)) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(mImgUrl, ImageOptionUtils.getDefaultOption(), listener);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    protected ImageView generateImageView() {
        ImageView imageView;
        if (mUseCircleImageView) {
            RoundImageView roundImageView = new RoundImageView(bannerContainer.getContext());
            roundImageView.setAutoCircle(true);
            imageView = roundImageView;
        } else if (mCusRoundCorner > 0) {
            RoundImageView roundImageView = new RoundImageView(bannerContainer.getContext());
            roundImageView.setCusCorner(mCusRoundCorner);
            imageView = roundImageView;
        } else if (mIsPartCorner) {
            RoundImageView roundImageView = new RoundImageView(bannerContainer.getContext());
            roundImageView.setPartCorner(mLeftTopCorner, mLeftBottomCorner, mRightTopCorner, mRightBottomCorner);
            imageView = roundImageView;
        } else {
            imageView = new ImageView(bannerContainer.getContext());
        }
        // CENTER_CROP is the starting scale type; tryAndShow(Bitmap, ImageView) may switch it to
        // FIT_XY.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return imageView;
    }

    @Override
    public void render(final NativeAd<?> nativeAd) {
        if (bannerContainer != null && nativeAd != null) {
            //渲染的时候优先优先高级布局
            View adView = nativeAd.getAdvancedView();
            //非带渲染的视图，手动渲染
            if (adView == null) {
                //只有单图时才需要手动加载
                List<String> images = nativeAd.getImageUrlList();
                // Without image URLs nothing is added to the container.
                if (images == null || images.size() == 0) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }
                final ImageView imageView = generateImageView();
                // Only the first URL is shown, even when the ad lists several images.
                mImgUrl = images.get(0);
                com.quavafen.callshow.StringDecoder.decode("");
                startLoadImg(new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, final Bitmap bitmap) {
                        com.quavafen.callshow.StringDecoder.decode("");
                        com.quavafen.callshow.StringDecoder.decode("");
                        // The bitmap is applied through a Runnable posted to the container, so the
                        // sizing code runs on the UI thread from the view's message queue.
                        bannerContainer.post(new ShowBitmapTask(AdvancedBannerRender.this, bitmap, imageView));
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // Handing in this listener makes a retry report back to the same two
                        // callbacks.
                        checkAndRetry(this);
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
                // The ImageView is added before its image arrives, so it is already in the layout
                // when ShowBitmapTask runs.
                bannerContainer.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                // addView throws for a view that still has a parent, which is why this call comes
                // first.
                ViewUtils.removeParent(adView);
                bannerContainer.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (videoMode == VideoMode.DEFAULT_MODE) {
                    tryAndShow(adView);
                } else if (videoMode == VideoMode.MODE_1) {
                    tryAndShow1(adView);
                }
            }
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setImageStyle(@ImageStyle int imageStyle) {
        mImageStyle = imageStyle;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 设置视频拉伸
     */
    public void setVideoMode(@VideoMode int videoMode) {
        this.videoMode = videoMode;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    protected void tryAndShow(final View view) {
        // The listener returns early while the view has no size and removes itself at the first
        // non-zero layout, before the resize; otherwise the requestLayout below would trigger it
        // again.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (view.getWidth() == 0 || view.getHeight() == 0) {
                    return; // no size yet: wait for the next layout
                }
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int w = view.getWidth();
                int h = view.getHeight();
                double accurateRatio = w / (double) (h);
                // Example with a 1080-wide container: HORIZONTAL with a 300x400 view uses 16:9,
                // giving 607; another style with a 400x300 view uses 9:16, giving 1920; HORIZONTAL
                // with 400x300 keeps 4:3, giving 810.
                boolean isHorizontalMode = mImageStyle == ImageStyle.HORIZONTAL;
                // 横向样式下竖图按 16:9，其余样式下横图按 9:16，其他情况保持实际比例
                if (isHorizontalMode && h >= w) {
                    accurateRatio = DEFAULT_RATIO;
                } else if (!isHorizontalMode && h < w) {
                    accurateRatio = 9D / 16;
                }
                int containerWidth = bannerContainer.getWidth();
                int containerHeight = bannerContainer.getHeight();
                int targetHeight = (int) (containerWidth / accurateRatio);
                com.quavafen.callshow.StringDecoder.decode("");
                com.quavafen.callshow.StringDecoder.decode("");
                com.quavafen.callshow.StringDecoder.decode("");
                com.quavafen.callshow.StringDecoder.decode("");
                com.quavafen.callshow.StringDecoder.decode("");
                com.quavafen.callshow.StringDecoder.decode("");
                // A new layout pass is requested only when the height actually changes.
                if (targetHeight != containerHeight) {
                    AdErrorFormatter.format("", "", "");
                    bannerContainer.getLayoutParams().height = targetHeight;
                    bannerContainer.requestLayout();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 根据视频比例算自身高度
     */
    protected void tryAndShow1(final View view) {
        // When the view is a MediaViewLayout, the inner view from getMediaViewLayout is the one
        // measured and resized, and the outer view gets the background. The listener is removed
        // only after it applies a change, so while the computed size already matches the
        // container, it runs again on every layout.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View mediaView = view;
                if (mediaView instanceof MediaViewLayout) {
                    mediaView = ((MediaViewLayout) mediaView).getMediaViewLayout();
                }
                int w = mediaView.getWidth();
                int h = mediaView.getHeight();
                if (w == 0 || h == 0) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return;
                }
                double accurateRatio = w / (double) h;
                double targetRatio;
                boolean isFlatMode = true;    //是否平铺
                // Landscape media keeps its own ratio; portrait or square media is fitted into a
                // 16:9 height and counts as flat, which adds the background colour.
                if (h < w) {
                    targetRatio = accurateRatio;
                    isFlatMode = false;
                } else {
                    targetRatio = DEFAULT_RATIO;
                }
                int containerWidth = bannerContainer.getWidth();
                int containerHeight = bannerContainer.getHeight();
                // Container 1080 wide, media 300x400 (ratio 0.75): height 1080/1.7778 = 607, width
                // 607*0.75 = 455, so the media is narrower than the container. Media 400x300 gives
                // 810 by 1080.
                int targetHeight = (int) (containerWidth / targetRatio);
                int targetWidth = (int) (targetHeight * accurateRatio);
                com.quavafen.callshow.StringDecoder.decode("");
                com.quavafen.callshow.StringDecoder.decode("");
                com.quavafen.callshow.StringDecoder.decode("");
                com.quavafen.callshow.StringDecoder.decode("");
                com.quavafen.callshow.StringDecoder.decode("");
                com.quavafen.callshow.StringDecoder.decode("");
                if (targetHeight != containerHeight || targetWidth != containerWidth) {
                    com.quavafen.callshow.StringDecoder.decode("");
                    com.quavafen.callshow.StringDecoder.decode("");
                    com.quavafen.callshow.StringDecoder.decode("");
                    mediaView.getLayoutParams().height = targetHeight;

                    // targetWidth is 0 when targetHeight is 0, for example when the container
                    // width is 0; the width is then left unchanged.
                    if (targetWidth != 0) {
                        //设置宽度
                        mediaView.getLayoutParams().width = targetWidth;
                    }

                    if (isFlatMode) {
                        view.setBackgroundColor(androidx.core.content.ContextCompat.getColor(view.getContext(), com.xm.ark.R.color.scenesdk_banner_flat_bg));
                    }

                    bannerContainer.requestLayout();
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Called by ShowBitmapTask on the UI thread. When the container has no width yet, it waits for
     * the ImageView's next layout change and runs once more; the bitmap is set in every case.
     */
    protected void tryAndShow(Bitmap bitmap, ImageView imageView) {
        com.quavafen.callshow.StringDecoder.decode("");
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int containerWidth = bannerContainer.getWidth();
        if (containerWidth == 0) {
            if (!mHasCallPreDraw) {
                com.quavafen.callshow.StringDecoder.decode("");
                mHasCallPreDraw = true;
                imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        com.quavafen.callshow.StringDecoder.decode("");
                        com.quavafen.callshow.StringDecoder.decode("");
                        com.quavafen.callshow.StringDecoder.decode("");
                        com.quavafen.callshow.StringDecoder.decode("");
                        com.quavafen.callshow.StringDecoder.decode("");
                        imageView.removeOnLayoutChangeListener(this);
                        //只尝试1次
                        if (mPreDrawTimes.getAndIncrement() == 0) {
                            tryAndShow(bitmap, imageView);
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                });
            }
        } else {
            int defaultHeight = (int) (containerWidth / DEFAULT_RATIO);
            double radio = (double) w / h;
            int targetHeight = defaultHeight;
            // Container 1080 wide: in HORIZONTAL style a 400x600 bitmap (radio 0.67) keeps the
            // 16:9 height of 607 and stays cropped, while a 600x300 bitmap (radio 2) gets height
            // 540 and FIT_XY. Other styles always use the bitmap's own ratio.
            if (mImageStyle == ImageStyle.HORIZONTAL && radio <= 0.8) {
                com.quavafen.callshow.StringDecoder.decode("");
            } else {
                targetHeight = (int) (containerWidth / radio);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                com.quavafen.callshow.StringDecoder.decode("");
            }
            AdErrorFormatter.formatDetail("", "", "", "");
            // The height is set in both branches, but a layout pass is requested only when it
            // differs from the 16:9 default.
            bannerContainer.getLayoutParams().height = targetHeight;
            if (defaultHeight != targetHeight) {
                com.quavafen.callshow.StringDecoder.decode("");
                com.quavafen.callshow.StringDecoder.decode("");
                bannerContainer.requestLayout();
            }
        }
        // In the deferred path the bitmap is set now and set again by the re-run.
        imageView.setImageBitmap(bitmap);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
