// Stand-in for CSJ/Pangle's splash ad (com.bytedance.sdk.openadsdk; not served): a plain blank ad
// whose view is empty; showing it reports shown, then closed.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import standin.AdFill;

public class CSJSplashAd {
    private final View splashView;
    private SplashAdListener splashAdListener;
    private SplashClickEyeListener clickEyeListener;
    private TTAppDownloadListener downloadListener;

    public CSJSplashAd(Context context) {
        this.splashView = new View(context);
    }

    public View getSplashView() {
        return splashView;
    }

    public int getInteractionType() {
        return 2;
    }

    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("price", AdFill.ecpm());
        return info;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.splashAdListener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        this.clickEyeListener = listener;
    }

    /**
     * Shown and close, with close type 1, post together at once, while Pangle's SDK closes the
     * splash only on skip, countdown end or click.
     */
    public void showSplashView(ViewGroup container) {
        if (splashView.getParent() == null) {
            container.addView(splashView);
        }
        AdFill.post(() -> {
            if (splashAdListener != null) {
                splashAdListener.onSplashAdShow(this);
                splashAdListener.onSplashAdClose(this, 1);
            }
        });
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }
}
