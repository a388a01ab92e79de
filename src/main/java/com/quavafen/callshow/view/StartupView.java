/*
 * Shows a startup ad inside an inflated container and tells a callback when the startup phase
 * ends. loadAd builds one AdWorker whose listener moves the volatile adState through the State
 * values, and it arms a 15-second main-thread timeout. requestShow and showAdOrFinish decide
 * whether to show now, wait for the load, or finish at once. The end paths in the listener and the
 * timeout (close, video finish, show failure, a failed load or timeout with a show pending) go
 * through finishStartup, which cancels the timeout, destroys the worker and calls finish on the
 * callback. showPending carries a show request over to load results that arrive later.
 */
package com.quavafen.callshow.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import callshow.common.util.PreferenceHelper;

import com.chideandroid.server.ctsbreeze.R;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.tool.statistics.StatisticsHelper;
import com.obraren.tool.utils.ThreadUtils2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdUtils;
import unnamed.AppSettings;
import unnamed.EventReporter;

public class StartupView extends RelativeLayout {

    /**
     * The values are plain ints checked only at source level, and adState always holds one of
     * them.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface State {
        int NO_INIT = -1;
        int LOADING = 0;
        int LOADED = 1;
        int SHOWING = 2;
        int LOAD_FAILED = 3;
        int SHOW_FAIL = 4;
        int VIDEO_FINISHED = 5;
        int CLOSE = 6;
    }

    private AdWorker adWorker;
    private FinishCallback finishCallback;
    private FrameLayout adContainer;
    /**
     * The ad listener and the timeout runnable write this field and showAdOrFinish reads it;
     * volatile makes each write visible to the other threads that read it.
     */
    private volatile @State
    int adState = State.NO_INIT;

    /**
     * Once true, a later load result, failure or timeout ends in a show or a finish instead of
     * only recording the state; the shown code only ever sets it to true.
     */
    private volatile boolean showPending = false;

    private long loadStartTime;

    public StartupView(Context context) {
        super(context);
        initView();
    }

    public StartupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StartupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected void initView() {
        // The layout is attached to this view, so the container lookup below searches it; being
        // clickable lets this view take touches so they do not reach views beneath it.
        LayoutInflater.from(getContext()).inflate(R.layout.cccf, this, true);
        setClickable(true);
        adContainer = findViewById(com.xm.ark.support.R.id.ad_container);
    }

    public void requestShow() {
        // The flag is set before loading so that onAdLoaded shows the ad as soon as it arrives.
        showPending = true;
        loadAd();
    }

    public void loadAd() {
        StringDecoder.decode("");
        // the ad is only loaded when neither flag is set
        boolean skipAd = AppSettings.isCinemaFlag() || AppSettings.isCachedFlag();
        if (skipAd) {
            return;
        }
        loadStartTime = System.currentTimeMillis();
        // Only the first call builds a worker; later calls just reset loadStartTime.
        if (adState == State.NO_INIT && adWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(adContainer);
            // The context is cast to Activity, so this view must be created with an Activity
            // context or the cast throws.
            adWorker = new AdWorker((Activity) getContext(), new SceneAdRequest(StringDecoder.decode("")), adWorkerParams, new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    EventReporter.reportEventPair(StringDecoder.decode(""), StringDecoder.decode(""));
                    AdSdkBootstrap.refreshAdCache();
                    adState = State.LOADED;
                    // The timeout is cancelled here so that it cannot destroy an ad that has
                    // already loaded.
                    ThreadUtils2.removeMainCallbacks(timeoutRunnable);
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    // The cinema flag is checked first, so the view finishes without showing even
                    // after a load. With no show pending nothing happens, and LOADED waits for
                    // showAdOrFinish.
                    if (showPending && AppSettings.isCinemaFlag()) {
                        EventReporter.reportEventPair(StringDecoder.decode(""), StringDecoder.decode(""));
                        finishStartup();
                    } else if (showPending && adWorker != null && !adWorker.isDestroy()) {
                        adWorker.show((Activity) getContext());
                    } else if (showPending) {
                        finishStartup();
                    }
                }

                @Override
                public void onAdShowed() {
                    PreferenceHelper.putBoolean(StringDecoder.decode(""), true);
                    EventReporter.reportEventPair(StringDecoder.decode(""), StringDecoder.decode(""));
                    adState = State.SHOWING;
                    notifyCallbackShow(StartupView.this);
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");
                    adState = State.CLOSE;
                    finishStartup();
                }

                @Override
                public void onAdFailed(String errorCode) {
                    AdSdkBootstrap.refreshAdCache();
                    EventReporter.reportEventPair(StringDecoder.decode(""), errorCode);
                    StringDecoder.decode("");
                    String.format(StringDecoder.decode(""), errorCode);
                    adState = State.LOAD_FAILED;
                    if (showPending) {
                        finishStartup();
                    }
                }

                @Override
                public void onVideoFinish() {
                    StringDecoder.decode("");
                    adState = State.VIDEO_FINISHED;
                    finishStartup();
                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    adState = State.SHOW_FAIL;
                    finishStartup();
                }
            });
            adWorker.load();
            adState = State.LOADING;
            StringDecoder.decode("");
            // 15 * 1000 gives 15000 ms, the same value the timeout records in its statistics
            // event.
            ThreadUtils2.postMainDelayed(timeoutRunnable, 15 * 1000);
        }
    }

    public void showAdOrFinish() {
        if (!AdUtils.isAdEnabled()) {
            EventReporter.reportEventPair(StringDecoder.decode(""), StringDecoder.decode(""));
            finishStartup();
        } else {
            EventReporter.reportEventPair(StringDecoder.decode(""), StringDecoder.decode(""));
            // For example, LOADED shows the ad now, LOADING sets the pending flag so onAdLoaded
            // shows it, and NO_INIT, LOAD_FAILED or any other state finishes at once.
            if (adState == State.LOADED) {
                adWorker.show((Activity) getContext());
            } else if (adState == State.LOADING) {
                showPending = true;
            } else {
                finishStartup();
            }
        }
    }

    public void setFinishCallback(FinishCallback callback) {
        this.finishCallback = callback;
    }

    private void finishStartup() {
        ThreadUtils2.removeMainCallbacks(timeoutRunnable);
        StringDecoder.decode("");
        // Destroying the worker first means the callback receives finish only after the ad is torn
        // down.
        destroyAd();
        if (finishCallback != null) {
            finishCallback.finish();
        }
    }

    private void destroyAd() {
        // The isDestroy check keeps a worker that finishStartup or the timeout has already
        // destroyed from being destroyed a second time.
        if (adWorker != null && !adWorker.isDestroy()) {
            adWorker.destroy();
        }
    }

    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            EventReporter.reportEventPair(StringDecoder.decode(""), StringDecoder.decode(""));
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(""), 15000);
                StatisticsHelper.trackEvent(StringDecoder.decode(""), jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // With no show pending the view does not finish here; a later showAdOrFinish sees
            // LOAD_FAILED and finishes then.
            destroyAd();
            adState = State.LOAD_FAILED;
            if (showPending) {
                finishStartup();
            }
        }
    };

    /**
     * 通知回调广告已展示
     */
    private static void notifyCallbackShow(StartupView startupView) {
        // A callback is optional, so a show event with none set is dropped.
        if (startupView.finishCallback != null) {
            startupView.finishCallback.show();
        }
    }

    /**
     * 启动页回调接口。
     */
    public interface FinishCallback {
        /**
         * Called from onAdShowed once the ad is on screen.
         */
        void show();

        /**
         * Called by finishStartup at the end of every path through the startup phase.
         */
        void finish();
    }

}
