/*
 * Base for self-rendered ads that wrap an SDK object of type T. Subclasses supply the display
 * fields and the SDK-specific view registration, and they call notifyAdShow or notifyAdClick when
 * the SDK reports exposure or a click; those calls reach whatever listener is current.
 * registerView screens out missing arguments before delegating, and toJSONData packs the display
 * fields into a JSON object.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.core.IAdListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * 自渲染（信息流）广告的数据，{@code T} 是广告网络的原生数据对象
 */
public abstract class NativeAd<T> {

    protected T mNativeAdObj;

    protected List<String> mImageUrlList;

    private IAdListener mAdListener;

    public NativeAd(T nativeAdObj, IAdListener adListener) {
        this.mNativeAdObj = nativeAdObj;
        this.mAdListener = adListener;
    }

    public IAdListener getAdListener() {
        return mAdListener;
    }

    /**
     * Replacing or nulling the listener takes effect for later events; a null listener makes
     * notifications no-ops.
     */
    public void setAdListener(IAdListener adListener) {
        this.mAdListener = adListener;
    }

    /** 广告曝光，转给回调 */
    protected void notifyAdShow() {
        if (mAdListener != null) {
            mAdListener.onAdShowed();
        }
    }

    /** 广告点击，转给回调 */
    protected void notifyAdClick() {
        if (mAdListener != null) {
            mAdListener.onAdClicked();
        }
    }

    public void registerView(ViewGroup container, View clickView) {
        if (container == null || clickView == null) {
            return;
        }
        doRegister(container, clickView);
    }

    public void registerView(ViewGroup container, List<View> clickViews) {
        // A null container or a null or empty list returns without registering, so subclasses
        // never see empty input.
        if (container == null || clickViews == null || clickViews.isEmpty()) {
            return;
        }
        doRegister(container, clickViews);
    }

    protected abstract void doRegister(@NonNull ViewGroup container, @NonNull View clickView);

    protected abstract void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews);

    public abstract void unRegisterView();

    public abstract int getAdTag();

    public abstract String getAdTagUrl();

    public abstract String getSourceType();

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getSource();

    public abstract String getIconUrl();

    public abstract boolean isIsApp();

    public abstract List<String> getImageUrlList();

    public abstract String getBtnText();

    public abstract View getAdvancedView();

    /** 交给网页的广告数据 */
    public JSONObject toJSONData() {
        JSONObject json = new JSONObject();
        try {
            // org.json drops a key whose value is null, so for example a null icon URL leaves
            // iconUrl out of the result.
            json.put("title", getTitle());
            json.put("description", getDescription());
            json.put("source", getSource());
            json.put("sourceType", getSourceType());
            json.put("iconUrl", getIconUrl());
            json.put("btnText", getBtnText());
            json.put("isApp", isIsApp());
            json.put("adTagUrl", getAdTagUrl());
            List<String> images = getImageUrlList();
            // A null image list is written as an empty array rather than omitted.
            json.put("imageUrlList", new org.json.JSONArray(images != null ? images : Collections.emptyList()));
        } catch (JSONException ignored) {
        }
        // If a put throws, keys written before it remain and the partial object is returned.
        return json;
    }
}
