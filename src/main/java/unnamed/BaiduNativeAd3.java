/*
 * Adapts a Baidu NativeResponse to the NativeAd base type, exposing its title, description, icon,
 * images, brand and logo through the base getters. Exposure and click events from the response are
 * forwarded to notifyAdShow and notifyAdClick. Registration may pass from the single-view
 * doRegister to the list overload, which attaches an interaction listener to a parent container.
 * The image list and the XNativeView are built on first request and then cached in fields.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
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

public class BaiduNativeAd3 extends NativeAd<NativeResponse> {
    private Context context;
    /**
     * Null until getAdvancedView creates it, then reused on every later call.
     */
    private XNativeView nativeView;

    public BaiduNativeAd3(Context context, NativeResponse nativeResponseObject, IAdListener absAdListener) {
        super(nativeResponseObject, absAdListener);
        this.context = context;
    }

    @Override
    public void unRegisterView() {
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public String getTitle() {
        return this.mNativeAdObj.getTitle();
    }

    @Override
    public String getDescription() {
        return this.mNativeAdObj.getDesc();
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull View view) {
        boolean isRegister = false;
        try {
            // Only when this reflective lookup throws NoSuchMethodException does the method wrap
            // the single view in a list and delegate; when the method exists, nothing is
            // registered here.
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            isRegister = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!isRegister) {
            StringDecoder.decode("");
            ArrayList<View> views = new ArrayList<>();
            views.add(view);
            doRegister(container, views);
        }
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> list) {
        ViewGroup parentView;
        final ViewGroup exposureView;
        // Nothing is registered when the response is null or the view list is null or empty.
        if (!(this.mNativeAdObj == null || list == null || list.size() <= 0)) {
            // With no container, the first view is used when it is a ViewGroup, otherwise its
            // parent; a parentless non-group view leaves both null. Example: a TextView inside a
            // FrameLayout registers against that FrameLayout.
            if (container == null) {
                View view = list.get(0);
                if (view instanceof ViewGroup) {
                    exposureView = (ViewGroup) view;
                    parentView = (ViewGroup) view;
                } else if (view.getParent() != null) {
                    exposureView = (ViewGroup) view.getParent();
                    parentView = (ViewGroup) view.getParent();
                } else {
                    parentView = null;
                    exposureView = null;
                }
            } else {
                parentView = container;
                exposureView = container;
            }
            // The same list is passed for both view-list parameters.
            this.mNativeAdObj.registerViewForInteraction(parentView, list, list, new NativeResponse.AdInteractionListener() {

                public void onADExposureFailed(int reason) {
                }

                // The impression is recorded against the chosen exposure view before base-class
                // listeners are told the ad was shown.
                public void onADExposed() {
                    StringDecoder.decode("");
                    BaiduNativeAd3.this.mNativeAdObj.recordImpression(exposureView);
                    BaiduNativeAd3.this.notifyAdShow();
                }

                public void onADStatusChanged() {
                }

                public void onAdUnionClick() {
                }

                public void onAdClick() {
                    StringDecoder.decode("");
                    BaiduNativeAd3.this.notifyAdClick();
                }
            });
        }
    }

    @Override
    public String getIconUrl() {
        return this.mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // Built only once. A single main image URL takes priority, otherwise all multi-picture
        // URLs are used; with neither, the cached list stays empty.
        if (this.mImageUrlList == null) {
            this.mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(this.mNativeAdObj.getImageUrl())) {
                this.mImageUrlList.add(this.mNativeAdObj.getImageUrl());
            } else if (this.mNativeAdObj.getMultiPicUrls() != null && this.mNativeAdObj.getMultiPicUrls().size() > 0) {
                this.mImageUrlList.addAll(this.mNativeAdObj.getMultiPicUrls());
            }
        }
        return this.mImageUrlList;
    }

    @Override
    public boolean isIsApp() {
        // Action type 2 counts as an app ad, so getBtnText shows the download label instead of the
        // detail label.
        return this.mNativeAdObj.getAdActionType() == 2;
    }

    @Override
    public String getBtnText() {
        return isIsApp() ? AdSdkBootstrap.getApplication().getResources().getString(R.string.baidu_ad_btn_ad_download) : AdSdkBootstrap.getApplication().getResources().getString(R.string.baidu_ad_btn_ad_detail);
    }

    @Override
    public String getSource() {
        return this.mNativeAdObj.getBrandName();
    }

    @Override
    public View getAdvancedView() {
        // On first call the view gets a gray 1dp progress bar on black, is bound to the response
        // and rendered; later calls return the cached instance.
        if (this.nativeView == null) {
            XNativeView xNativeView = new XNativeView(this.context);
            this.nativeView = xNativeView;
            xNativeView.setShowProgress(true);
            this.nativeView.setProgressBarColor(Color.GRAY);
            this.nativeView.setProgressBackgroundColor(Color.BLACK);
            this.nativeView.setProgressHeightInDp(1);
            this.nativeView.setNativeItem(this.mNativeAdObj);
            this.nativeView.render();
        }
        return this.nativeView;
    }

    @Override
    public int getAdTag() {
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getAdTagUrl() {
        return this.mNativeAdObj.getBaiduLogoUrl();
    }
}
