// Stand-in for Kuaishou's native ad (com.kwad.sdk; not served): a plain blank ad.
package com.kwad.sdk.api;

import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.core.response.model.AdInfo;

import java.util.List;

import standin.AdFill;

public class KsNativeAd {
    private final AdInfo adInfo = new AdInfo();

    public String getAdDescription() {
        return "";
    }

    public String getAppName() {
        return "";
    }

    public String getAppIconUrl() {
        return "";
    }

    // 1 is an app download in the SDK; the blank ad opens a page
    public int getInteractionType() {
        return 2;
    }

    // The blank ad is shown once registered; a click on one of the click views is an ad click.
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        AdFill.post(() -> listener.onAdShow(this));
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);
    }
}
