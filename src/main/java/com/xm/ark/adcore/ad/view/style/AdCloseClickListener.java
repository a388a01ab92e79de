/*
 * Removes a rendered native ad from the screen when its close control is tapped, then tells the
 * ad's listener and records the click for analytics. The listener keeps the render and ad it was
 * built with. On a click it removes the ad container, and also the container's parent when that
 * parent's class name matches one of several fixed names, before it fires onAdClosed.
 */
package com.xm.ark.adcore.ad.view.style;

import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.utils.common.ViewUtils;

/**
 * 关闭广告的监听器
 */
public final class AdCloseClickListener implements View.OnClickListener {

    public final BaseFeedRender render;
    public final NativeAd nativeAd;

    public AdCloseClickListener(BaseFeedRender render, NativeAd nativeAd) {
        this.render = render;
        this.nativeAd = nativeAd;
    }

    @Override
    public final void onClick(View v) {
        BaseNativeAdRender render = this.render;
        NativeAd nativeAd = this.nativeAd;
        // The parent is null when the container is not attached to any view, and then only the
        // container removal below is tried.
        ViewGroup parent = (ViewGroup) render.mAdContainer.getParent();
        if (parent != null) {
            try {
                // remove the wrapping parent as well when it is one of the known container classes
                String name = parent.getClass().getName();
                // The parent's class must match one of these names exactly, so a subclass of a
                // listed container is left in place.
                if (StringDecoder.decode("").equals(name)
                        || StringDecoder.decode("").equals(name)
                        || StringDecoder.decode("").equals(name)
                        || StringDecoder.decode("").equals(name)) {
                    ViewUtils.removeParent(parent);
                }
            } catch (Exception e) {
            }
        }
        // Each removal has its own try block, so a failure in the parent step cannot stop the
        // container removal or the close callback.
        try {
            ViewUtils.removeParent(render.mAdContainer);
        } catch (Exception e) {
        }
        // With no listener set, the ad still leaves the screen, but nothing is told that it
        // closed.
        IAdListener adListener = nativeAd.getAdListener();
        if (adListener != null) {
            adListener.onAdClosed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
