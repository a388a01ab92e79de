/*
 * Adapts a Baidu NativeResponse to the framework's NativeAd, so callers read the title,
 * description, icon, images, button text and logo through one interface. Registering views hands
 * the container and click views to the response, and the SDK's interaction listener then records
 * impressions and forwards show and click events through notifyAdShow and notifyAdClick. Most
 * getters read mNativeAdObj on each call. The image list is the exception: it is built once and
 * cached in mImageUrlList.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd2 extends NativeAd<NativeResponse> {

    public BaiduNativeAd2(NativeResponse baiduNativeData, IAdListener requestListener) {
        super(baiduNativeData, requestListener);
    }


    /**
     * Uses reflection to check whether NativeAd declares a method with the decoded name that takes
     * a ViewGroup and a List. The single CTA view is wrapped in a one-element list and passed to
     * the list overload only when that lookup throws NoSuchMethodException; if the method exists,
     * nothing is registered here.
     */
    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull View ctaView) {
        boolean hasMethod = false;
        try {
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            hasMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!hasMethod) {
            StringDecoder.decode("");
            List<View> list = new ArrayList<>();
            list.add(ctaView);
            doRegister(container, list);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Does nothing unless the response exists and the click list is non-null and non-empty, so an
     * empty list registers no views.
     */
    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViewList) {
        if (mNativeAdObj != null && clickViewList != null && clickViewList.size() > 0) {

            View recordView = container;
            // With no container, the first click view is used if it is itself a ViewGroup,
            // otherwise its parent. If it has no parent, both container and recordView stay null.
            if (container == null) {
                View ctaView = clickViewList.get(0);
                if (ctaView instanceof ViewGroup) {
                    container = (ViewGroup) ctaView;
                    recordView = container;
                } else if (ctaView.getParent() != null) {
                    container = (ViewGroup) ctaView.getParent();
                    recordView = container;
                }
            }

            // recordView may be reassigned above, so this final copy is the one the anonymous
            // listener captures for impression recording.
            View finalRecordView = recordView;
            // The same list is passed for both view-list parameters, so every click view is
            // registered in both roles.
            mNativeAdObj.registerViewForInteraction(container, clickViewList, clickViewList, new NativeResponse.AdInteractionListener() {
                // Exposure records the impression against the resolved record view first, then
                // runs the framework's show notification.
                @Override
                public void onADExposed() {
                    StringDecoder.decode("");
                    // 视图可见，统计曝光数据
                    mNativeAdObj.recordImpression(finalRecordView);
                    notifyAdShow(); // 调用上报的API
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onADStatusChanged() {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAdUnionClick() {
                    for (int i = 0; i < 10; i++) {
                    }
                }

                // A click only forwards to notifyAdClick; no view or impression bookkeeping
                // happens here.
                @Override
                public void onAdClick() {
                    StringDecoder.decode("");
                    notifyAdClick(); // 调用上报的API
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onADExposureFailed(int reason) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void unRegisterView() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Returns the resource id of the bundled logo drawable, while getAdTagUrl returns the logo URL
     * supplied by the response.
     */
    @Override
    public int getAdTag() {
        int canvas_text_middle = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return canvas_text_middle;
    }

    @Override
    public String getAdTagUrl() {
        String baiduLogoUrl = mNativeAdObj.getBaiduLogoUrl();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return baiduLogoUrl;
    }

    /**
     * Returns a decoded constant, the same for every instance.
     */
    @Override
    public String getSourceType() {
        String sourceType = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sourceType;
    }

    @Override
    public String getTitle() {
        String title = mNativeAdObj.getTitle();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return title;
    }

    @Override
    public String getDescription() {
        String desc = mNativeAdObj.getDesc();
        for (int i = 0; i < 10; i++) {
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
    public String getIconUrl() {
        String iconUrl = mNativeAdObj.getIconUrl();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return iconUrl;
    }

    /**
     * True only when the response's action type equals 2; getBtnText uses this to pick its label.
     */
    @Override
    public boolean isIsApp() {
        boolean app = mNativeAdObj.getAdActionType() == 2;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return app;
    }

    /**
     * Built on the first call and then cached. A non-empty single image URL wins; otherwise all
     * multi-picture URLs are copied. For example, an empty image URL with three multi-picture URLs
     * gives a list of three. If neither exists, an empty list is cached and returned from then on.
     */
    @Override
    public List<String> getImageUrlList() {
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
                mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
            }
        }
        List<String> imageUrlList = mImageUrlList;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return imageUrlList;
    }

    /**
     * Chooses the download label for app ads and the detail label otherwise, resolved through the
     * application's resources, not an activity context.
     */
    @Override
    public String getBtnText() {
        int string_unknown;
        if (isIsApp()) {
            string_unknown = R.string.baidu_ad_btn_ad_download;
        } else {
            string_unknown = R.string.baidu_ad_btn_ad_detail;
        }
        String string1 = AdSdkBootstrap.getApplication().getResources().getString(string_unknown);
        for (int i = 0; i < 10; i++) {
        }
        return string1;
    }

    /**
     * No advanced view is offered, so this always returns null.
     */
    @Override
    public View getAdvancedView() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }
}
