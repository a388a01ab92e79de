// Stand-in for CSJ/Pangle's native ad (com.bytedance.sdk.openadsdk; not served): a plain blank ad.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.AdFill;

public class TTNativeAd {
    private boolean destroyed;

    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("price", AdFill.ecpm());
        return info;
    }

    public String getTitle() {
        return "";
    }

    public String getDescription() {
        return "";
    }

    public String getSource() {
        return "";
    }

    // 4 is an app download in the SDK; the blank ad opens a page
    public int getInteractionType() {
        return 3;
    }

    // The blank ad is shown once registered; a click on one of the click views is an ad click.
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> listener.onAdClicked(v, this));
            }
        }
        AdFill.post(() -> {
            if (!destroyed) {
                listener.onAdShow(this);
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    public void destroy() {
        destroyed = true;
    }
}
