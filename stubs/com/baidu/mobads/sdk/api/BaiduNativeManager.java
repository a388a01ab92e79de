// Stand-in for Baidu's native ad loader (com.baidu.mobads; not served): a request fills with one
// plain blank ad or answers no fill, as standin.AdFill's setting says.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import standin.AdFill;

public class BaiduNativeManager {
    private final Context context;
    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this(context, adPlaceId, false);
    }

    /**
     * This stub ignores cacheVideo, so no video is ever cached.
     */
    public BaiduNativeManager(Context context, String adPlaceId, boolean cacheVideo) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    /**
     * No request reaches Baidu; the request parameters are ignored. The answer is a fill or a
     * no-fill, as AdFill says, so onNativeFail is never called.
     */
    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        AdFill.post(() -> {
            if (AdFill.fills()) {
                listener.onNativeLoad(Collections.singletonList(new XAdNativeResponse(AdFill.ecpm())));
            } else {
                listener.onNoAd(AdFill.NO_FILL_CODE, AdFill.NO_FILL_MESSAGE);
            }
        });
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        AdFill.post(() -> {
            if (AdFill.fills()) {
                listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context, AdFill.ecpm())));
            } else {
                listener.onNoAd(AdFill.NO_FILL_CODE, AdFill.NO_FILL_MESSAGE);
            }
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNoAd(int code, String message);

        void onNativeFail(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNoAd(int code, String message);

        void onNativeFail(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
