/*
 * Adapts an ad SDK NativeResponse to the NativeAd contract, exposing its title, description,
 * brand, icon, images, video view and logo through the getters. The single-view doRegister
 * overload wraps its view in a list and hands it to the list overload. The list overload finds a
 * container and hooks the SDK's interaction listener. That listener turns the SDK's click and
 * exposure callbacks into notifyAdClick and notifyAdShow, recording the impression against the
 * container first. The image list and the video view are built on first request and kept in
 * fields, so later calls return the same objects.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class NativeAdWrapper extends NativeAd<NativeResponse> {

    /**
     * Built lazily by getAdvancedView and then reused; protected so subclasses can reach it.
     */
    protected XNativeView videoView;
    /**
     * Used only to construct the video view.
     */
    private final Context context;

    public NativeAdWrapper(Context context, NativeResponse nativeResponse, IAdListener adListener) {
        super(nativeResponse, adListener);
        this.context = context;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup viewGroup, @NonNull View view) {
        // Set only when NativeAd declares the looked-up method taking a ViewGroup and a List.
        boolean aExist = false;
        try {
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class,
                    List.class);
            aExist = true;
        } catch (NoSuchMethodException noSuchMethodException) {
            noSuchMethodException.printStackTrace();
        }
        // When that method is absent, the single view becomes a one-element clickable list and the
        // list overload does the registration; when it is present, this overload registers nothing
        // itself.
        if (!aExist) {
            StringDecoder.decode("");
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(view);
            doRegister(viewGroup, clickableViews);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public String getTitle() {
        String title = mNativeAdObj.getTitle();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return title;
    }

    @Override
    public String getDescription() {
        String desc = mNativeAdObj.getDesc();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return desc;
    }

    @Override
    public String getSource() {
        String brandName = mNativeAdObj.getBrandName();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return brandName;
    }

    @Override
    public String getSourceType() {
        String sourceType = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return sourceType;
    }

    @Override
    public String getIconUrl() {
        String iconUrl = mNativeAdObj.getIconUrl();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return iconUrl;
    }

    @Override
    public List<String> getImageUrlList() {
        // Built once: later calls return this cached list without rereading the response, even
        // when it came out empty.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            // A single main image URL wins; the multi-picture URLs are used only when it is empty,
            // and when neither is present the list stays empty.
            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else {
                if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
                    mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
                }
            }
        }
        List<String> imageUrlList = mImageUrlList;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return imageUrlList;
    }

    @Override
    public View getAdvancedView() {
        // A video needs both a URL and a positive duration; otherwise there is no advanced view
        // and callers get null.
        if (TextUtils.isEmpty(mNativeAdObj.getVideoUrl()) || mNativeAdObj.getDuration() <= 0) {
            int a = 10;
            for (int i = 0; i < a; i++) {

            }
            StringDecoder.decode("");
            return null;
        } else {
            // Created once per wrapper, so repeated calls return the same view instead of
            // rendering another.
            if (videoView == null) {
                videoView = new XNativeView(context);
                // Thin progress bar: gray over a black track, one dp high.
                videoView.setShowProgress(true);
                videoView.setProgressBarColor(Color.GRAY);
                videoView.setProgressBackgroundColor(Color.BLACK);
                videoView.setProgressHeightInDp(1);
                // The ad item is set before render so the view has the response's content when it
                // renders.
                videoView.setNativeItem(mNativeAdObj);
                videoView.render();
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return videoView;
        }
    }

    @Override
    public int getAdTag() {
        // A resource id of the bundled logo image, not a URL; getAdTagUrl returns the response's
        // own logo URL instead.
        int ad2 = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return ad2;
    }

    @Override
    public String getAdTagUrl() {
        StringDecoder.decode("");
        mNativeAdObj.getBaiduLogoUrl();
        String url = mNativeAdObj.getBaiduLogoUrl();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return url;
    }

    @Override
    public boolean isIsApp() {
        // action type 2 is an app download
        boolean isApp = mNativeAdObj.getAdActionType() == 2;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isApp;
    }

    @Override
    public String getBtnText() {
        // The label follows isIsApp: app-download actions get the download label and every other
        // action gets the detail label, both read from the application's resources.
        String aa = isIsApp() ?
                AdSdkBootstrap.getApplication().getResources().getString(R.string.baidu_ad_btn_ad_download) :
                AdSdkBootstrap.getApplication().getResources().getString(R.string.baidu_ad_btn_ad_detail);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return aa;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup adContainer, @NonNull List<View> clickableViews) {
        // Without a response or at least one clickable view there is nothing to bind, so no
        // listener is registered and none of the callbacks below can fire.
        if (mNativeAdObj == null) {
            return;
        }

        if (clickableViews == null || clickableViews.size() <= 0) {
            return;
        }

        View clickView = null;
        // With no container given, the first clickable view serves as the container if it is a
        // ViewGroup; otherwise its parent is used when it has one.
        if (adContainer == null) {
            clickView = clickableViews.get(0);
            if (clickView instanceof ViewGroup) {
                adContainer = (ViewGroup) clickView;
            } else {
                if (clickView.getParent() != null) {
                    adContainer = (ViewGroup) clickView.getParent();
                }
            }
        }

        // The resolved container is the view that the exposure callback later records the
        // impression against.
        clickView = adContainer;
        View finalClickView = clickView;
        // The same list is passed for both the clickable and the creative views, so both roles
        // cover exactly the views given.
        mNativeAdObj.registerViewForInteraction(adContainer, clickableViews, clickableViews,
                new NativeResponse.AdInteractionListener() {
                    @Override
                    public void onAdClick() {
                        StringDecoder.decode("");

                        // Only direct ad clicks reach the NativeAd listeners; the union-click
                        // callback below forwards nothing.
                        notifyAdClick();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onADExposed() {
                        StringDecoder.decode("");

                        // The impression is recorded on the response first, and only then are the
                        // listeners told the ad was shown.
                        mNativeAdObj.recordImpression(finalClickView);
                        notifyAdShow();
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onADExposureFailed(int i) {
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onADStatusChanged() {
                        StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void unRegisterView() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
