/*
 * Shows a sign-in reward dialog as an activity. onCreate reads a SignInDialogBean from the
 * launching intent and builds one of two layouts: the three-day layout when the bean's three-day
 * count parses to 1–3, otherwise the seven-day layout with a countdown. The same pass starts
 * loading four AdWorkers, and their listener callbacks set the ready flags that onClick checks
 * before showing an ad. Results come back as EventBus events handled on the main thread, so the
 * registration in onCreate must stay paired with the unregister in onDestroy. Because the back key
 * is swallowed, the dialog closes only through its buttons, the close ad or an event handler.
 */
package com.xm.ark.support.functions.signInDialog;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.SimpleAdListener;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.LaunchUtils;
import com.xm.ark.adcore.utils.common.AdTextHelper;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 签到弹窗
 */
public class SignInDialog extends BaseActivity implements View.OnClickListener {

    static {
        StringDecoder.decode("");
    }

    public static final String CONFIG = StringDecoder.decode("");
    /**
     * Intent extra key for a serializable SignInDialogBean; onCreate reads it only when the string
     * extra is absent.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    /**
     * Intent extra key for the bean as a JSON string; onCreate checks this one first and parses it
     * with fastjson.
     */
    public static final String CONFIG_STRING = StringDecoder.decode("");
    //金币广告位
    private static final String doubleAdPlacementId = StringDecoder.decode("");
    /**
     * Placement ids for the banner, close and video AdWorkers; each goes through buildAdRequest so
     * every request carries the same adPath.
     */
    private static final String bannerAdPlacementId = StringDecoder.decode("");
    private static final String closeAdPlacementId = StringDecoder.decode("");
    private static final String videoAdPlacementId = StringDecoder.decode("");
    /**
     * Set true only in the video worker's onAdLoaded; onClick shows the video ad only while this
     * is true and the worker is non-null.
     */
    boolean videoAdReady;
    Timer countdownTimer;
    /**
     * Stays 0 in three-day mode, so the more button acts at once. The seven-day branch sets it to
     * 4 and a timer lowers it once per second.
     */
    int countdown = 0;
    private RelativeLayout contentLayout;
    /**
     * Index 0 is a placeholder, so index i is the view for day i. The loop in onCreate uses
     * indexes 1 to 6, and day 7 is an image handled separately.
     */
    private int[] signPointIds = {0, R.id.sign_point1, R.id.sign_point2, R.id.sign_point3,
            R.id.sign_point4, R.id.sign_point5, R.id.sign_point6, R.id.sign_point7};
    /**
     * Only two text points; the third day of the three-day layout is an image view with its own
     * animation.
     */
    private int[] count3PointIds = {R.id.tv_sign_3count_point1, R.id.tv_sign_3count_point2};
    /**
     * Set only when the double-reward ad loads; the double button click falls back to a "no ad"
     * toast while it is false.
     */
    boolean doubleAdReady;
    LinearLayout adLinearLayout;
    /**
     * Always this activity, assigned in onCreate; listeners cast it to BaseActivity to show or
     * hide its loading dialog.
     */
    Context hostContext;
    AdWorker bannerAdWorker;
    //金币翻倍
    private TickerView tickerView;
    private ImageView headImage;
    Handler handler;
    private TextView doubleBtn;
    Button moreBtn;
    private SceneAdPath adPath;
    /**
     * Zero means seven-day mode. It is parsed from the bean, and a failed parse leaves it at 0.
     */
    private int signCount3 = 0;
    private SignInDialogBean signInData;
    private AdWorker doubleAdWorker;
    private View animImage;
    /**
     * Set true only when the close ad loads. While it is false, the close and more buttons finish
     * directly instead of going through the controller.
     */
    boolean closeAdReady;
    private AdWorker closeAdWorker;
    TextView videoAdBtn;
    private AdWorker videoAdWorker;


    /**
     * Wraps a placement id in a SceneAdRequest tagged with adPath. adPath is never null after
     * onCreate because a default SceneAdPath replaces a missing extra.
     */
    private SceneAdRequest buildAdRequest(String placementId) {
        SceneAdRequest adRequest = new SceneAdRequest(placementId);
        adRequest.setAdPath(adPath);
        return adRequest;
    }

    /**
     * Shows the double button for any nonzero argument and hides it for 0. The ad listener passes
     * 1 when the ad loads and 0 after the reward, so the reward can be doubled only once.
     */
    final void refreshDoubleBtn(int sign_day) {
        // The three-day layout never offers doubling, so the button is left untouched there.
        if (isInThreeDaySignIn()) {
            return;
        }
        doubleBtn.setVisibility(sign_day == 0 ? View.GONE : View.VISIBLE);
        doubleBtn.setText(StringDecoder.decode(""));
    }

    /**
     * Sends a statistics JSON for the given window name through the Qzx controller. One fixed pair
     * is always included, and a second is added only for one specific window name.
     */
    private void reportSignStatistics(String windowName) {
        try {
            JSONObject statistics = new JSONObject();
            statistics.put(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            if (windowName.equals(StringDecoder.decode(""))) {
                statistics.put(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            }
            QzxSignInDialogController.getIns(hostContext).requestQzxStatistics(windowName, statistics);
        } catch (Exception exception) {
        }
    }

    private void trackSignDay(String button, String page) {
        // Only counts 1–3 are tracked, so seven-day mode (count 0) sends nothing.
        if (signCount3 <= 0 || signCount3 > 3) {
            return;
        }

        JSONObject payload = new JSONObject();
        try {
            payload.put(StringDecoder.decode(""), signCount3);
            payload.put(StringDecoder.decode(""), button);
            payload.put(StringDecoder.decode(""), page);
            // The payload carries the count, the button and the page. It is embedded in a
            // formatted string and handed to LaunchUtils, which takes the activity as context.
            LaunchUtils.launchFromPayload(this, String.format(StringDecoder.decode(""), payload.toString()));
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Static helper that posts to the UI thread, so ad callbacks can hide or show the ad row from
     * any thread. An argument of 0 hides the row, and anything else shows it.
     */
    static void showAdLayout(final SignInDialog activity, int isShow) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.adLinearLayout.setVisibility(isShow == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Reports a click with the page name plus reward, source and title read from signInData, so
     * signInData must be non-null when this runs.
     */
    final void trackClickEvent(String page) {
        HashMap<String, String> params = new HashMap<>();

        params.put(StringDecoder.decode(""), page);
        params.put(StringDecoder.decode(""), String.valueOf(signInData.getReward()));
        params.put(StringDecoder.decode(""), signInData.getCoinFrom());
        params.put(StringDecoder.decode(""), signInData.getFromTitle());
        StatisticsManager
                .getInstance(this)
                .reportMap(StringDecoder.decode(""), params);

    }

    /**
     * 是否在3天签到周期内
     */
    private boolean isInThreeDaySignIn() {
        // Same range test as trackSignDay: counts 1, 2 or 3 mean the three-day layout is active.
        return signCount3 > 0 && signCount3 <= 3;
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations makes the dialog disappear without an exit transition.
        overridePendingTransition(0, 0);
    }

    /**
     * Handles the double-reward result. what 1 hides the loading dialog and shows twice the
     * reward, so a reward of 50 displays as 100. what 2 only hides the loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SignInDataEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            case 1:
                // In three-day mode the event is ignored entirely, including the hideDialog call.
                if (isInThreeDaySignIn()) {
                    return;
                } else {
                    ((BaseActivity) hostContext).hideDialog();
                    tickerView.setText(String.valueOf(signInData.getReward() * 2));
                    moreBtn.setText(StringDecoder.decode(""));
                }
                break;
            case 2:
                ((BaseActivity) hostContext).hideDialog();
        }

    }

    /**
     * One listener for all four clickable views; each branch compares the view id, so at most one
     * branch runs per click.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.sceneAdSd_more_btn) {
            // On the third day, the more button tracks the click, launches a fixed payload and
            // closes the dialog right away, with no countdown or close ad.
            if (signCount3 == 3) {
                trackSignDay(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                LaunchUtils.launchFromPayload(this, StringDecoder.decode(""));
                finish();
            } else if (countdown <= 0) {
                if (closeAdReady) {
                    // With a close ad ready, closing is handed to the controller with code 3
                    // rather than finishing here; showCloseAdEvent finishes later.
                    SignInDialogController.getIns(this).hasShowCloseAd(3);
                } else finish();
                //统计
                reportSignStatistics(StringDecoder.decode(""));
                trackClickEvent(StringDecoder.decode(""));
                trackSignDay(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            }
        }
        if (id == R.id.sceneAdSd_double_btn) {
            trackClickEvent(StringDecoder.decode(""));
            StatisticsManager
                    .getInstance(this)
                    .reportEventWithFields(signInData.getFromTitle(), StringDecoder.decode(""), "");
            // Both the ready flag and a live worker are required, because onDestroy nulls the
            // worker.
            if (doubleAdReady && doubleAdWorker != null) {
                doubleAdWorker.show(this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
        if (id == R.id.sceneAdSd_video_ad_btn) {
            trackClickEvent(StringDecoder.decode(""));
            StatisticsManager
                    .getInstance(this)
                    .reportEventWithFields(signInData.getFromTitle(), StringDecoder.decode(""), "");
            // The video branch tracks the day click even when no ad is ready and only a toast is
            // shown.
            if (videoAdReady && videoAdWorker != null) {
                videoAdWorker.show(this);
            } else {
                ToastUtils.showSingleToast(this, StringDecoder.decode(""));
            }
            trackSignDay(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        }
        // The close button is made visible and wired only on the third day, and it follows the
        // same close-ad rule as the more button.
        if (id == R.id.iv_dialog_close_btn) {
            if (closeAdReady) {
                SignInDialogController.getIns(this).hasShowCloseAd(3);
            } else finish();

            trackSignDay(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        }
        // Every click, whatever its branch, is also reported to Sensors Data auto-tracking.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sceneadsdk_sign_in_dialog);
        doubleAdReady = false;
        closeAdReady = false;
        // Ad-listener callbacks use hostContext, so it must be set before any AdWorker is created
        // below.
        hostContext = this;
        contentLayout = findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        String typeFace = StringDecoder.decode("");
        Typeface type = Typeface.DEFAULT_BOLD;
        tickerView.setTypeface(type);
        headImage = findViewById(R.id.sceneadsdk_headImage);
        doubleBtn = findViewById(R.id.sceneAdSd_double_btn);
        doubleBtn.setOnClickListener(this);
        moreBtn = findViewById(R.id.sceneAdSd_more_btn);
        moreBtn.setOnClickListener(this);
        videoAdBtn = findViewById(R.id.sceneAdSd_video_ad_btn);
        videoAdBtn.setOnClickListener(this);

        adLinearLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        animImage = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        // Registered here and unregistered in onDestroy; without the unregister the bus would keep
        // this activity alive.
        EventBus
                .getDefault()
                .register(this);
        Intent intent = getIntent();
        // The string form wins when both extras exist. If neither exists, a toast is shown and
        // signInData stays null, which finishes the dialog below.
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            signInData = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), SignInDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInData = (SignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(SignInDialog.this, StringDecoder.decode(""),
                    Toast.LENGTH_LONG).show();
        }

        String key = StringDecoder.decode("");
        // A missing ad path falls back to an empty SceneAdPath so buildAdRequest never passes
        // null.
        Parcelable adPath = intent.getParcelableExtra(key);
        if (adPath != null) {
            this.adPath = (SceneAdPath) adPath;
        } else {
            this.adPath = new SceneAdPath();
        }

        // A null bean or an unparsable count throws here. The exception is swallowed and
        // signCount3 stays 0, selecting the seven-day layout.
        try {
            signCount3 = Integer.valueOf(signInData.getSign3WithCount());
        } catch (Exception exception) {
        }
        //UI数据更新
        if (signInData == null) {
            finish();
        } else {
            String amount = String.valueOf(signInData.getReward());
            // The first call sets, without animation, a text formatted from 0 with a pattern built
            // around the amount's digit count (3 for an amount of 128). The second call then moves
            // the ticker from that text to the real amount.
            tickerView.setText(String.format(StringDecoder.decode("")
                    + amount.length() + StringDecoder.decode(""), 0), false);
            tickerView.setText(amount);
            TextView unit1 = findViewById(R.id.general_winning_unit1);
            // A null unit from the bean leaves the layout's own unit text, passed through
            // AdTextHelper.
            if (signInData.getRewardUnit() != null) {
                unit1.setText(signInData.getRewardUnit());
            } else {
                AdTextHelper.replaceInView(unit1);
            }
            if (signCount3 > 0 && signCount3 <= 3) {
                //打点
                trackSignDay(StringDecoder.decode(""), "");
                findViewById(R.id.sceneadsdk_signIn_3count).setVisibility(View.VISIBLE);
                //3天签到标题
                headImage.setImageResource(signCount3 == 3
                        ? R.mipmap.sceneadsdk_signin_title_sign_success
                        : R.mipmap.sceneadsdk_signin_title_sign);
                videoAdBtn.setVisibility(View.VISIBLE);
                // The unit falls back to a fixed string when the SDK params are missing or give an
                // empty unit.
                String rewardUnit = AdSdkBootstrap.getSceneAdParams() != null
                        ? AdSdkBootstrap.getSceneAdParams().getRewardUnit()
                        : StringDecoder.decode("");
                videoAdBtn.setText(String.format(StringDecoder.decode(""), (TextUtils.isEmpty(rewardUnit)
                        ? StringDecoder.decode("") : rewardUnit)));
                TextView signInTxt = findViewById(R.id.sceneadsdk_signInTxt);
                // The third day switches to the success title, swaps the more button text and
                // reveals the close button. Days 1 and 2 show a smaller count message instead.
                if (signCount3 == 3) {
                    String text = StringDecoder.decode("");
                    signInTxt.setText(Html.fromHtml(text));
                    moreBtn.setText(StringDecoder.decode(""));
                    View closeView = findViewById(R.id.iv_dialog_close_btn);
                    closeView.setVisibility(View.VISIBLE);
                    closeView.setOnClickListener(this);
                } else {
                    String text = String.format(StringDecoder.decode(""), signCount3);
                    signInTxt.setTextSize(13);
                    signInTxt.setText(Html.fromHtml(text));
                }

                //3天签到
                for (int i = 0; i < count3PointIds.length; i++) {
                    TextView text = findViewById(count3PointIds[i]);
                    text.setText(String.valueOf(i + 1));
                    // A failure loading a background or color is printed and the loop continues
                    // with the next point.
                    try {
                        // Point i+1 is lit once that day is signed: count 2 lights both points,
                        // and count 1 lights only the first.
                        if (signCount3 >= i + 1) {
                            text.setBackgroundResource(R.mipmap.scenesdk_signin_3day_signin_icon);
                            text.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.sceneadsdk_sign_highlight));
                        } else {
                            text.setBackgroundResource(R.mipmap.scenesdk_signin_3day_no_signin_icon);
                            text.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.sceneadsdk_sign_normal));
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                ImageView iv_sign_3day_point3 = findViewById(R.id.iv_sign_3day_point3);
                // The third-day image shows an opened red pack once day 3 is reached and the
                // unopened award before that.
                iv_sign_3day_point3.setBackgroundResource(signCount3 == 3
                        ? R.mipmap.scenesdk_open_5rmb_redpack
                        : R.mipmap.scenesdk_signin_5yuan_award);
                // Pulses from 90% to 120% around the view's center every 300 ms. A repeat count of
                // -1 with REVERSE makes it grow and shrink forever.
                ScaleAnimation animation = new ScaleAnimation(0.9f, 1.2f, 0.9f,
                        1.2f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(300);
                animation.setRepeatCount(-1);
                animation.setRepeatMode(Animation.REVERSE);
                iv_sign_3day_point3.setAnimation(animation);

            } else {
                findViewById(R.id.sceneadsdk_signIn).setVisibility(View.VISIBLE);
                //7天签到标题
                if (signInData.showDouble()) {
                    headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign_success);
                } else {
                    headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign);
                }
                //标题
                TextView signInTxt = findViewById(R.id.sceneadsdk_signInTxt);
                // The highlight spans use fixed character offsets into the formatted text, so
                // changing the format string requires moving these offsets too.
                if (signInData.getSignDay() != 7) {
                    ForegroundColorSpan spanOrange = new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.sceneadsdk_sign_highlight));
                    ForegroundColorSpan spannOrangeDeep = new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.sceneadsdk_sign_highlight));
                    String textContent = String.format(Locale.CHINA, StringDecoder.decode(""), signInData.getSignDay(), 7,
                            signInData.getRmb() == null
                                    ? StringDecoder.decode("")
                                    : StringDecoder.decode("") + signInData.getRmb() + StringDecoder.decode(""));

                    SpannableString content = new SpannableString(textContent);
                    content.setSpan(spanOrange, 2, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    content.setSpan(spannOrangeDeep, 8, 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    if (signInData.getRmb() != null) {
                        ForegroundColorSpan spanOrange2 = new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.sceneadsdk_sign_highlight));
                        // The money span starts at offset 11 and covers exactly the length of the
                        // rmb text, so it only fits when the rmb string lands at that offset.
                        content.setSpan(spanOrange2, 11, 11 + signInData.getRmb().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    signInTxt.setText(content);
                } else {
                    ForegroundColorSpan spanAllOrange = new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.sceneadsdk_sign_highlight));
                    // The day-7 message highlights a single character at offsets 5–6 of the
                    // formatted text.
                    String textContent = String.format(Locale.CHINA, StringDecoder.decode(""), 7);
                    SpannableString content = new SpannableString(textContent);
                    content.setSpan(spanAllOrange, 5, 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    signInTxt.setText(content);
                }
                //天数点
                for (int i = 1; i <= 6; i++) {
                    TextView text = findViewById(signPointIds[i]);
                    text.setText(String.valueOf(i));
                    // Days up to getSignDay are lit: a sign day of 4 lights points 1–4 and leaves
                    // 5 and 6 normal.
                    if (signInData.getSignDay() >= i) {
                        text.setBackgroundResource(R.mipmap.sceneadsdk_signin_point_light);
                        text.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.sceneadsdk_sign_highlight));
                    } else {
                        text.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.sceneadsdk_sign_normal));
                        text.setBackgroundResource(R.mipmap.sceneadsdk_signin_point);
                    }
                }
                //最后一个点为签到7天图片
                final ImageView signPoint7 = findViewById(R.id.sign_point7);
                // A red-pack URL takes priority; the image is set only after it loads, as a bitmap
                // rather than a background.
                if (signInData.getRedPackUrl() != null) {
                    ImageLoader
                            .getInstance()
                            .loadImage(signInData.getRedPackUrl(), new SimpleImageLoadingListener() {
                                @Override public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    if (signPoint7 != null) {
                                        signPoint7.setImageBitmap(loadedImage);
                                    }
                                }
                            });
                } else {
                    // Without a URL, day 7 shows the opened gift and earlier days show the closed
                    // one.
                    if (signInData.getSignDay() == 7)
                        signPoint7.setBackgroundResource(R.mipmap.sceneadsdk_signin_gift_open);
                    else signPoint7.setBackgroundResource(R.mipmap.sceneadsdk_signin_gift);
                }
                // Only the seven-day layout starts this timer, which gates the more button through
                // countdown.
                countdown = 4;
                countdownTimer = new Timer();
                handler = new Handler();
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Decrements on the timer thread and posts the UI work through handler,
                        // which was created on the main thread in onCreate.
                        countdown--;
                        handler.post(new SignInCountdownTask(SignInDialog.this));
                    }
                };
                // Runs immediately and then every 1000 ms until onDestroy cancels the timer.
                countdownTimer.schedule(timerTask, 0, 1000);
            }
            //动画效果
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT, -1f,
                    Animation.RELATIVE_TO_PARENT, 1.0f);
            // Slides the image from one parent height above to one parent height below over 1.2 s;
            // fillAfter keeps it at the end position.
            animation.setDuration(1200);
            animation.setFillAfter(true);
            animImage.startAnimation(animation);
            // The window-open event is reported only when the bean names a window.
            if (!TextUtils.isEmpty(signInData.getWindowName())) {
                StatisticsManager
                        .getInstance(getApplicationContext())
                        .reportEvent(signInData.getWindowName());
            }
        }
        //加载广告数据
        if (!isInThreeDaySignIn() && doubleAdWorker == null && signInData != null && signInData.showDouble()) {
            // The double ad is loaded only in seven-day mode, when a bean exists and it allows
            // doubling. Otherwise doubleAdWorker stays null and the double button's else branch
            // shows the no-ad toast.
            doubleAdWorker = new AdWorker(this, buildAdRequest(doubleAdPlacementId), null, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    doubleAdReady = true;
                    refreshDoubleBtn(1);
                }

                @Override
                public void onRewardFinish() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    refreshDoubleBtn(0);
                    ((BaseActivity) hostContext).showDialog();
                    SignInDialogController.getIns(hostContext).postDouble();
                }
            });
            doubleAdWorker.load();
        }
        if (bannerAdWorker == null) {
            AdWorkerParams workerParams = new AdWorkerParams();
            // The banner renders into this container, while adLinearLayout is what gets hidden
            // when the banner closes or fails.
            workerParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));

            bannerAdWorker = new AdWorker(this, buildAdRequest(bannerAdPlacementId), workerParams, new SimpleAdListener() {
                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    showAdLayout(SignInDialog.this, 0);
                }

                @Override
                public void onAdClicked() {
                    trackClickEvent(StringDecoder.decode(""));
                }

                @Override
                public void onAdFailed(String errInfo) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    showAdLayout(SignInDialog.this, 0);
                }

                @Override
                public void onAdLoaded() {
                    // The null check covers a load callback arriving after onDestroy has destroyed
                    // and cleared the worker.
                    if (bannerAdWorker != null) {
                        bannerAdWorker.show(SignInDialog.this);
                        openFlowAdAnimation();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                }

                @Override
                public void onAdShowed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // Every failure path (closed, load failed, show failed) hides the ad row
                    // through the UI-thread helper.
                    showAdLayout(SignInDialog.this, 0);
                }
            });
            bannerAdWorker.load();

        }
        //关闭广告
        if (closeAdWorker == null) {
            // The close ad's only role is ending the dialog: loading it enables the close path,
            // and closing it finishes the activity.
            closeAdWorker = new AdWorker(this, buildAdRequest(closeAdPlacementId), null, new SimpleAdListener() {
                @Override
                public void onAdClosed() {
                    finish();
                }

                @Override
                public void onAdLoaded() {
                    closeAdReady = true;
                }
            });
            closeAdWorker.load();
        }
        //视频广告
        if (videoAdWorker == null) {
            videoAdWorker = new AdWorker(this, buildAdRequest(videoAdPlacementId), null, new SimpleAdListener() {

                @Override
                public void onAdLoaded() {
                    videoAdReady = true;
                }

                @Override
                public void onRewardFinish() {
                    // Hiding runs on the UI thread because the reward callback's thread is not
                    // assumed; the award request then goes through the controller.
                    runOnUiThread(new HideViewTask(SignInDialog.this));
                    SignInDialogController.getIns(hostContext).postJddSignInThreeTimesAward();
                }
            });
            videoAdWorker.load();

        }
        //上报统计
        reportSignStatistics(StringDecoder.decode(""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each worker is destroyed and nulled so late callbacks and clicks see it as gone.
        if (doubleAdWorker != null) {
            doubleAdWorker.destroy();
            doubleAdWorker = null;
        }
        if (bannerAdWorker != null) {
            bannerAdWorker.destroy();
            bannerAdWorker = null;
        }
        if (videoAdWorker != null) {
            videoAdWorker.destroy();
            videoAdWorker = null;
        }
        // Cancelling stops further countdown posts to a destroyed activity.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        EventBus
                .getDefault()
                .unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the dialog can't be dismissed with it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Reveals the banner background and plays its animation; called once the banner has loaded and
     * been shown.
     */
    public void openFlowAdAnimation() {
        View container = findViewById(R.id.sceneAdSd_ad_bg);
        container.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
        container.startAnimation(animation);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            case 1:
                // Shows the close ad only when the event asks for it (isShow 1) and an ad is
                // ready. In every other case, including what 1 with a null worker, the dialog
                // finishes at once.
                if (event.getData().getIsShow() == 1 && closeAdReady) {
                    if (closeAdWorker != null) {
                        closeAdWorker.show(this);
                        // INVISIBLE hides the dialog content behind the ad while keeping its
                        // layout space; finish happens in the close ad's onAdClosed.
                        contentLayout.setVisibility(View.INVISIBLE);
                    } else finish();
                } else finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showJddAward(SignInJddDataEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            case 2:
                SignInJddAwardBean signInJddAwardBean = event.getData();
                // A null award bean shows a toast and leaves the display unchanged.
                if (signInJddAwardBean == null) {
                    ToastUtils.showSingleToast(this, StringDecoder.decode(""));
                    return;
                }
                int coinCount = signInJddAwardBean.getCoinCount();
                // On the third day the coins are only toasted. Otherwise they are added to the
                // shown reward, so 30 plus an award of 20 displays 50.
                if (signCount3 == 3) {
                    ToastUtils.showSingleToast(this, String.format(StringDecoder.decode(""), coinCount));
                } else {
                    tickerView.setText(String.valueOf(signInData.getReward() + coinCount));
                }
                break;
            // what 3 only shows a toast; it then falls into the empty default branch.
            case 3:
                Toast.makeText(getApplicationContext(), StringDecoder.decode(""),
                        Toast.LENGTH_SHORT).show();
            default:
                break;
        }
    }
}
