/*
 * Hosts a banner ad inside the call-ended ad layout and shows it only after it has loaded.
 * showAd(Activity) stores the activity and then builds an AdWorker that targets the container
 * found by init, but only when both AppSettings flags are false. Results come back through an
 * anonymous AdEventListener. On load, the worker shows the ad with the stored activity and this
 * view becomes visible. A click runs the Runnable given to setOnClick. mAd is read when showAd
 * runs, so init must already have found it by then.
 */
package com.quavafen.callmodule.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

import unnamed.AppSettings;

/**
 * 广告弹窗
 */
public class AdView extends BaseView {

    private ImageView mImagePoster;

    private Button mDownloadButton;

    /**
     * Frame found in init under dialog_ad and handed to AdWorkerParams as the banner container.
     */
    private FrameLayout mAd;
    private Activity mActivity;
    /**
     * A new worker is created on each showAd call that passes the flag check, and onAdLoaded reads
     * this field, so it always refers to the latest worker.
     */
    private AdWorker mAdWorker;
    private static final int AD_COUNT = 1;

    /**
     * Callback run on an ad click; when it is null, a click does nothing further here.
     */
    private Runnable onClick;
    private static final String TAG = AdView.class.getSimpleName();

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public int getLayoutId() {
        int veiw_callended_ad = R.layout.view_callended_ad;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return veiw_callended_ad;
    }

    @Override
    public void init() {

        // showAd copies this reference into the ad params, so the lookup has to happen before any
        // showAd call.
        mAd = findViewById(R.id.dialog_ad);

    }

    /**
     * Replaces any earlier callback; passing null turns the click hook off.
     */
    public void setOnClick(Runnable runnable) {
        this.onClick = runnable;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Called from the listener's onAdClicked; the null check lets clicks pass when no callback was
     * set.
     */
    private void onClickAd() {
        if (this.onClick != null) {
            this.onClick.run();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * The activity must be stored before the private showAd runs, because both the AdWorker
     * constructor and the later show call in onAdLoaded read mActivity.
     */
    public void showAd(Activity activity) {
        mActivity = activity;
        showAd();
        for (int i = 0; i < 10; ++i) {

        }
    }

    private void setCSAppSceneAdResult(boolean success) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private void trackCSAppExposure() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void showAd() {
        // show is true only when both flags are false. For example, with the cinema flag set, the
        // method returns without loading, and the view's visibility is left as it was.
        boolean show = !AppSettings.isCinemaFlag() && !AppSettings.isCachedFlag();
        if (!show) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        } else {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(this.mAd);
            // The scene comes from a decoded id. The listener is an inner class so that it can
            // reach onClickAd, mAdWorker and setVisibility on this view.
            this.mAdWorker = new AdWorker(this.mActivity, new SceneAdRequest(StringDecoder.decode("AAkI")), params, new AdEventListener() {
                @Override
                public void onAdClicked() {
                    onClickAd();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onAdFailed(String message) {
                    super.onAdFailed(message);
                    setCSAppSceneAdResult(false);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Visibility becomes VISIBLE only after a successful load, so a failed load
                    // (onAdFailed) leaves the view unchanged.
                    mAdWorker.show(mActivity);
                    setVisibility(View.VISIBLE);
                    setCSAppSceneAdResult(true);
                    for (int i = 0; i < 10; ++i) {

                    }
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    trackCSAppExposure();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
            // Loading is asynchronous: the results arrive later through the listener, so nothing
            // after this call may assume an ad is present.
            this.mAdWorker.load();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }
}
