// Stand-in for Kuaishou's draw (full-screen feed) ad (com.kwad.sdk; not served): a plain blank ad
// whose view is empty; handing out the view reports it shown.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.core.response.model.AdInfo;

import standin.AdFill;

public class KsDrawAd {
    private final AdInfo adInfo = new AdInfo();
    private AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        View view = new View(context);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        AdFill.post(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        return view;
    }

    public int getECPM() {
        return AdFill.ecpm();
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }
}
