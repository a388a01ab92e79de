// Stand-in for Baidu's native ad (com.baidu.mobads; not served): a plain blank ad; exposure is
// reported when the app registers its views, clicks when a registered view is clicked.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import standin.AdFill;

public class XAdNativeResponse implements NativeResponse {
    private final String ecpm;
    private boolean impressionRecorded;
    private String biddingResult;

    public XAdNativeResponse(int ecpm) {
        this.ecpm = String.valueOf(ecpm);
    }

    public void preloadVideoMaterial() {
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getDesc() {
        return "";
    }

    @Override
    public String getIconUrl() {
        return "";
    }

    @Override
    public String getImageUrl() {
        return "";
    }

    @Override
    public List<String> getMultiPicUrls() {
        return Collections.emptyList();
    }

    @Override
    public String getVideoUrl() {
        return "";
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getAdActionType() {
        return 1;
    }

    @Override
    public String getBrandName() {
        return "";
    }

    @Override
    public String getBaiduLogoUrl() {
        return "";
    }

    @Override
    public int getStyleType() {
        return 0;
    }

    @Override
    public String getECPMLevel() {
        return ecpm;
    }

    @Override
    public void biddingSuccess(String ecpm) {
        biddingResult = "win:" + ecpm;
    }

    @Override
    public void biddingFail(String reason, HashMap<String, Object> extra) {
        biddingResult = "loss:" + reason;
    }

    @Override
    public void recordImpression(View view) {
        impressionRecorded = true;
    }

    /**
     * The container and creativeViews are ignored, and exposure posts at once whether or not a
     * view is on screen, while Baidu's SDK reports exposure once the ad view is visible.
     */
    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> listener.onAdClick());
            }
        }
        AdFill.post(listener::onADExposed);
    }
}
