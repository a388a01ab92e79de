/*
 * Shows a dialog-style activity with a coin amount in a rolling ticker, an optional
 * hours-minutes-seconds countdown in a tip line, and a banner ad. The static open method packs the
 * coin count, the time in milliseconds and a SceneAdPath into intent extras, and onCreate reads
 * them back. The ad worker is built and loaded from onCreate, and ad failures or closing hide the
 * ad layout. The more button turns the ad path into a JSON request for AdSdkBootstrap.launchPage.
 * onDestroy releases the ad worker and the timer.
 */
package com.xm.ark.support.functions.jddFirstDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.utils.common.AdTextHelper;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.support.R;
import com.xm.ark.support.views.ticker.TickerView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class JddFirstDialog extends BaseActivity implements View.OnClickListener {
    /**
     * Ad scene id passed into the SceneAdRequest that drives the banner ad.
     */
    private static final String adSceneId = StringDecoder.decode("");
    /**
     * Extra keys written by open and read in onCreate.
     */
    public static final String USER_GET_COIN = StringDecoder.decode("");
    public static final String USER_TIME = StringDecoder.decode("");
    /**
     * Taken from the launch intent or else a fresh SceneAdPath, so onClick can read its entrance
     * and source.
     */
    private SceneAdPath adPath;

    private TickerView tickerView;
    private long userTime;
    AdWorker adWorker;
    LinearLayout adLinearLayout;
    TextView tipView;

    /**
     * Created only when a positive time was passed in, and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;


    public static void open(Context context, int userGainCoin, long userTime,
                            SceneAdPath sceneAdPath) {
        Intent intent = new Intent(context, JddFirstDialog.class);
        intent.putExtra(USER_GET_COIN, userGainCoin);
        intent.putExtra(USER_TIME, userTime);
        intent.putExtra(StringDecoder.decode(""), sceneAdPath);
        // A new-task flag lets open be called with a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jdd_first_dialog);
        //这里没有使用ButterKnife
        adLinearLayout = this.findViewById(R.id.sceneAdSdk_ad_linner_layout);
        tickerView = (TickerView) this.findViewById(R.id.sceneAdSdk_ticker_view);
        tipView = this.findViewById(R.id.sceneadsdk_show_tip);
        //加载字体
        Typeface font = Typeface.DEFAULT_BOLD;
        tickerView.setTypeface(font);

        AdTextHelper.replaceInView(findViewById(R.id.general_winning_unit1));
        findViewById(R.id.sceneAdSdk_close).setOnClickListener(this);
        findViewById(R.id.sceneAdSd_more_btn).setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra falls back to 0, so the ticker then shows "0".
            int updateValue = intent.getIntExtra(USER_GET_COIN, 0);
            tickerView.setText(String.valueOf(updateValue));
            userTime = intent.getLongExtra(USER_TIME, 0);
            // userTime is taken as milliseconds; zero or a negative value skips the countdown and
            // leaves the tip text unchanged.
            if (userTime > 0) {
                long startTime = SystemClock.elapsedRealtime();
                // Ticks every 1000 ms. For example, 3,725,000 ms left gives hour 1, minute 62 % 60
                // = 2 and second 3725 % 60 = 5; hours are not wrapped, so they can pass 24.
                countDownTimer = new CountDownTimer(userTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        long hour = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                        long minute = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                        long second = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                        // A fixed locale keeps the digits formatted the same whatever the device
                        // language is.
                        String timeFormat = String.format(Locale.CHINA,
                                StringDecoder.decode(""),
                                hour, minute, second);
                        tipView.setText(timeFormat);
                    }

                    @Override
                    public void onFinish() {

                    }
                };
                countDownTimer.start();
            }

            // Falls back to a default path so the ad request and onClick never get a null path.
            Parcelable parcelable = intent.getParcelableExtra(StringDecoder.decode(""));
            if (parcelable != null) {
                adPath = (SceneAdPath) parcelable;
            } else {
                adPath = new SceneAdPath();
            }
        } else {
            finish();
        }
        // Builds and loads the ad once for this activity instance, with the banner placed in the
        // xmSceneAdContainer view.
        if (adWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(findViewById(R.id.xmSceneAdContainer));
            SceneAdRequest adRequest = new SceneAdRequest(adSceneId, adPath);
            adWorker = new AdWorker(this, adRequest, adWorkerParams, new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    if (adWorker != null) {
                        // The ad is shown as soon as loading finishes.
                        adWorker.show(JddFirstDialog.this);
                    }
                }

                @Override
                public void onAdShowed() {

                }

                @Override
                public void onAdShowFailed() {
                    // A show failure, a load failure and closing the ad all pass state 0, which
                    // collapses the ad layout.
                    setAdLayoutVisibility(0);
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdFailed(String errorMessage) {
                    setAdLayoutVisibility(0);
                }

                @Override
                public void onVideoFinish() {

                }

                @Override
                public void onAdClosed() {
                    setAdLayoutVisibility(0);
                }

                @Override
                public void onStimulateSuccess() {

                }
            });
            adWorker.load();
        }

    }

    /**
     * Only 0 hides the layout and any other value shows it. The change is posted with
     * runOnUiThread so it runs on the UI thread, whatever thread calls this method.
     */
    private void setAdLayoutVisibility(int adLoadState) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLinearLayout.setVisibility(adLoadState == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adWorker != null) {
            // Releasing the ad worker and cancelling the timer stops later ticks from writing to
            // tipView after the activity is gone.
            adWorker.destroy();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sceneAdSdk_close) {
            finish();
        } else if (v.getId() == R.id.sceneAdSd_more_btn) {
            try {
                // Builds a JSON object with one fixed entry and a nested object that holds the
                // path's activity entrance and source, then passes it as a string to launchPage.
                JSONObject faParam = new JSONObject();
                faParam.put(StringDecoder.decode(""), StringDecoder.decode(""));
                JSONObject params = new JSONObject();
                params.put(StringDecoder.decode(""), adPath.getActivityEntrance());
                params.put(StringDecoder.decode(""), adPath.getActivitySource());
                faParam.put(StringDecoder.decode(""), params);
                AdSdkBootstrap.launchPage(this, faParam.toString());
            } catch (JSONException e) {
                // A JSON error is only logged and no page is launched.
                e.printStackTrace();
            }
        }
    }

}
