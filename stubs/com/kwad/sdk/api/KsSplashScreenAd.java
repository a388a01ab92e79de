// Stand-in for Kuaishou's splash ad (com.kwad.sdk; not served): a plain blank ad.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.core.response.model.AdInfo;

import standin.AdFill;

public class KsSplashScreenAd {
    private final AdInfo adInfo = new AdInfo();

    // The blank splash view reports itself shown, then a click is an ad click.
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        View view = new View(context);
        view.setOnClickListener(v -> listener.onAdClicked());
        AdFill.post(listener::onAdShowStart);
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();
    }
}
