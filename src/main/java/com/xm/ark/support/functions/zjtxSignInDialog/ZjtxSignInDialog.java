/*
 * Shows a seven-day sign-in reward screen as an activity. onCreate reads the reward bean from the
 * launching intent and fills the amount ticker, the day points and the gift image. It then starts
 * three ad workers (double-reward, banner and close) and a one-second countdown that gates the
 * more button. The flags doubleAdLoaded and closeAdLoaded are set by the ad callbacks and decide
 * what each button click does. The controller's replies come back as EventBus events:
 * ZjtxSignInDataEvent after a double request, and ZjtxSignInShowAdEvent after a close request,
 * which either shows the close ad or finishes. The back key is swallowed, so the screen never
 * closes through it.
 */
package com.xm.ark.support.functions.zjtxSignInDialog;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.utils.common.AdTextHelper;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.zjtxSignInDialog.controller.ZjtxSignInDialogController;
import com.xm.ark.support.functions.zjtxSignInDialog.data.ZjtxSignInDialogBean;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInDataEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInShowAdEvent;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ZjtxSignInDialog extends BaseActivity implements View.OnClickListener {

    private TickerView tickerView;
    private ImageView headImage;
    private RelativeLayout contentLayout;
    private TextView doubleButton;
    private LinearLayout adLayout;
    Button moreButton;
    private SceneAdPath adPath;
    private ZjtxSignInDialogBean signInBean;
    private View winningAnimView;

    /**
     * Index 0 is a placeholder so that signPointIds[i] matches day i. The loop in onCreate reads
     * indices 1 to 6 as TextViews, while point 7 is looked up directly as an ImageView for the
     * gift.
     */
    private int[] signPointIds = new int[]{0, R.id.sign_point1, R.id.sign_point2, R.id.sign_point3, R.id.sign_point4, R.id.sign_point5,
            R.id.sign_point6, R.id.sign_point7};

    static {
        // Static initializers run in textual order, so this call runs once when the class loads,
        // before the constant fields below are assigned.
        StringDecoder.decode("");
    }

    /**
     * CONFIG_STRING and CONFIG_JSON_OBJECT are the intent extra keys that onCreate checks for the
     * bean, in that order.
     */
    public static final String CONFIG = StringDecoder.decode("");
    public static final String TYPE = StringDecoder.decode("");
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    public static final String CONFIG_STRING = StringDecoder.decode("");
    /**
     * Ad position ids passed through buildAdRequest to the double, banner and close workers
     * respectively.
     */
    private static final String DOUBLE_AD_ID = StringDecoder.decode("");
    private static final String BANNER_AD_ID = StringDecoder.decode("");
    private static final String CLOSE_AD_ID = StringDecoder.decode("");
    private AdWorker closeAdWorker;
    /**
     * Set to true only by the close worker's onAdLoaded; a more-button click reads it to choose
     * between asking the controller about the close ad and finishing at once.
     */
    boolean closeAdLoaded;
    /**
     * Set to true only by the double worker's onAdLoaded; a double-button click shows the ad only
     * when this is set and the worker exists, otherwise it shows the no-ad toast.
     */
    boolean doubleAdLoaded;
    /**
     * Starts at 4 because the timer task decrements before displaying and its first tick runs
     * immediately. The button shows 3, 2 and 1 at 0 s, 1 s and 2 s, then the final text at 3 s,
     * and more-button clicks are ignored until the value reaches 0.
     */
    int countdown = 4;
    /**
     * The Timer runs its task on its own thread, so every button update is posted through the
     * Handler, which is created on the main thread in onCreate.
     */
    Timer countdownTimer;
    Handler handler;
    Context context;
    AdWorker bannerAdWorker;
    private AdWorker doubleAdWorker;

    /**
     * runOnUiThread runs the update at once when called on the main thread and queues it
     * otherwise. A value of 0 hides the ad layout and any other value shows it; the banner close,
     * load-failure and show-failure callbacks all pass 0.
     */
    final void setAdLayoutVisible(int isHide) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLayout.setVisibility(isHide == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * 更新翻倍按钮
     */
    static void updateDoubleButton(ZjtxSignInDialog context, int isHide) {

        // Called with 1 from the double worker's onAdLoaded and with 0 from its onRewardFinish, so
        // the button appears once the ad is ready and disappears after the reward has been earned.
        context.doubleButton.setVisibility(isHide == 0 ? View.GONE : View.VISIBLE);
        context.doubleButton.setText(StringDecoder.decode(""));

    }

    /**
     * Builds a JSON payload with one fixed field, adds a second field when pos equals one
     * particular value, and sends it with pos to QzxSignInDialogController. The empty catch means
     * a JSON or controller exception never escapes into the click or onCreate path that called it.
     */
    private void reportStatistics(String pos) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (pos.equals(StringDecoder.decode(""))) {
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            QzxSignInDialogController.getIns(context).requestQzxStatistics(pos, jsonObject);
        } catch (Exception e) {

        }
    }

    /**
     * Every request carries this activity's adPath, which onCreate assigns before building any
     * worker, so this must not be called earlier than that assignment.
     */
    private SceneAdRequest buildAdRequest(String posId) {
        SceneAdRequest inciteAdParam = new SceneAdRequest(posId);
        inciteAdParam.setAdPath(this.adPath);
        return inciteAdParam;
    }

    /**
     * 上报统计
     *
     * @param type 上报类型
     */
    final void reportWinning(String type) {
        // Sends the given type together with the bean's reward, coin source and source title as
        // one map event, so it expects signInBean to be set. It is called from both button clicks
        // and from a banner click.
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), type);
        map.put(StringDecoder.decode(""), String.valueOf(signInBean.getReward()));
        map.put(StringDecoder.decode(""), signInBean.getCoinFrom());
        map.put(StringDecoder.decode(""), signInBean.getFromTitle());
        StatisticsManager.getInstance(this).reportMap(StringDecoder.decode(""), map);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 and 0 right after finish turns off the exit transition, so the screen
        // disappears without animating.
        overridePendingTransition(0, 0);
    }

    /**
     * Delivered on the main thread. The what value 1 means the double request succeeded: the
     * loading dialog opened in onRewardFinish is hidden, the ticker shows twice the reward (a
     * reward of 50 becomes 100), and the more button gets new text. The value 2 only hides the
     * dialog, and any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(ZjtxSignInDataEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            case 1:
                ((BaseActivity) context).hideDialog();
                tickerView.setText(String.valueOf(signInBean.getReward() * 2));
                moreButton.setText(StringDecoder.decode(""));
                break;
            case 2:
                ((BaseActivity) context).hideDialog();
                break;
        }


    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The more button does nothing until the countdown reaches 0; after that the statistics
        // are sent whichever branch is taken.
        int vId = v.getId();
        if (vId == R.id.sceneAdSd_more_btn) {
            if (countdown <= 0) {
                if (this.closeAdLoaded) {
                    // Asks the controller whether the close ad should appear; its reply arrives in
                    // showCloseAdEvent, which shows the ad or finishes.
                    ZjtxSignInDialogController.getIns(this).hasShowCloseAd(3);
                } else {
                    finish();
                }
                this.reportStatistics(StringDecoder.decode(""));
                reportWinning(StringDecoder.decode(""));
            }

        } else if (vId == R.id.sceneAdSd_double_btn) {
            // The double click is reported before the ad state is checked. An unloaded ad and a
            // missing worker both end in the same no-ad toast.
            reportWinning(StringDecoder.decode(""));
            StatisticsManager.getInstance(this).reportEventWithFields(
                    signInBean.getFromTitle(), StringDecoder.decode(""), "");
            if (this.doubleAdLoaded) {
                if (this.doubleAdWorker != null) {
                    this.doubleAdWorker.show(this);
                } else {
                    ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
                }
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
        // The analytics click hook runs for every click, including more-button clicks that were
        // ignored during the countdown.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_zjtx_sign_in_dialog);
        int i;
        // Both flags start false, so neither button uses an ad until its worker reports a load.
        this.doubleAdLoaded = false;
        this.closeAdLoaded = false;
        // The ad callbacks use this reference and cast it to BaseActivity to show and hide the
        // loading dialog.
        context = this;
        this.contentLayout = findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface typeface = Typeface.DEFAULT_BOLD;
        tickerView.setTypeface(typeface);

        headImage = findViewById(R.id.sceneadsdk_headImage);
        doubleButton = findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);
        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);
        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        winningAnimView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);

        // Both @Subscribe methods depend on this registration; onDestroy removes it.
        EventBus.getDefault().register(this);


        Intent intent = getIntent();
        // A JSON string extra, parsed with fastjson, takes precedence over a serializable bean.
        // When neither extra is present a toast is shown and signInBean stays null, which leads to
        // finish below.
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            String stringExtra = intent.getStringExtra(CONFIG_STRING);
            signInBean = JSON.parseObject(stringExtra, ZjtxSignInDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInBean = (ZjtxSignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), 1).show();

        }

        // A missing path extra falls back to a new SceneAdPath, so buildAdRequest never attaches a
        // null path.
        Parcelable path = intent.getParcelableExtra(StringDecoder.decode(""));
        if (path != null) {
            this.adPath = (SceneAdPath) path;
        } else {
            this.adPath = new SceneAdPath();
        }

        // finish() does not return from onCreate: the banner and close workers and the countdown
        // below are still created, while the double worker is skipped by its null check.
        if (signInBean == null) {
            finish();
        } else {

            String signAmount = String.valueOf(signInBean.getReward());
            // The format pattern is built around the digit count of the reward (3 for a reward of
            // 128) and applied to 0. The ticker is set to that value with the false flag first,
            // then to the real amount on the next line.
            tickerView.setText(String.format(StringDecoder.decode("") + signAmount.length() + StringDecoder.decode(""), 0), false);

            tickerView.setText(String.valueOf(signAmount));
            TextView unitView = findViewById(R.id.general_winning_unit1);
            // A unit supplied by the bean is used as is; otherwise AdTextHelper fills the unit
            // view.
            if (signInBean.getRewardUnit() != null) {
                unitView.setText(signInBean.getRewardUnit());
            } else {
                AdTextHelper.replaceInView(unitView);
            }

            // showDouble chooses the success title here and also decides below whether the double
            // ad worker is created.
            if (signInBean.showDouble()) {
                headImage.setImageResource(R.mipmap.sceneadsdk_zjtx_signin_title_sign_success);
            } else {
                headImage.setImageResource(R.mipmap.sceneadsdk_zjtx_signin_title_sign);
            }


            // For days other than 7, the text is formatted with the sign day, the total of 7 and
            // the rmb value (or a default when rmb is null). Day 7 instead hides this text and the
            // ticker row and shows the two day-7 texts.
            if (signInBean.getSignDay() != 7) {
                TextView signTxt = findViewById(R.id.sceneadsdk_signInTxt);
                final ForegroundColorSpan signDaySpan = new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.sceneadsdk_sign_highlight));
                final ForegroundColorSpan totalDaySpan = new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.sceneadsdk_sign_highlight));

                SpannableString string = new SpannableString(String.format(StringDecoder.decode(""),
                        signInBean.getSignDay(), 7, signInBean.getRmb() == null ? StringDecoder.decode("") : signInBean.getRmb()));
                // The spans sit at fixed offsets: one character at index 2 and one at index 8.
                // This assumes the formatted day values take one character each.
                string.setSpan(signDaySpan, 2, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                string.setSpan(totalDaySpan, 8, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                if (signInBean.getRmb() != null) {
                    final ForegroundColorSpan rmbSpan = new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.sceneadsdk_sign_highlight));
                    // The rmb span starts at index 10 and covers its whole length; an rmb of "1.5"
                    // is highlighted from 10 to 13.
                    string.setSpan(rmbSpan, 10, 10 + signInBean.getRmb().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                signTxt.setText(string);
            } else {
                findViewById(R.id.sceneadsdk_signInTxt).setVisibility(View.GONE);
                findViewById(R.id.sceneadsdk_signIn7Txt).setVisibility(View.VISIBLE);
                findViewById(R.id.sceneadsdk_signIn7subTxt).setVisibility(View.VISIBLE);
                findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
            }

            // Days 1 to 6 are numbered and lit when signDay is at least that day. For example,
            // signDay 4 lights points 1 to 4 and leaves 5 and 6 in the normal style.
            for (i = 1; i <= 6; i++) {
                TextView point = findViewById(signPointIds[i]);
                point.setText(String.valueOf(i));
                if (signInBean.getSignDay() >= i) {
                    point.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_point_light);
                    point.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.sceneadsdk_sign_highlight));
                } else {
                    point.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.sceneadsdk_sign_normal));
                    point.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_point);
                }


            }
            final ImageView redPackView = findViewById(R.id.sign_point7);
            // A gift image URL replaces the day-7 image with the downloaded bitmap. Without a URL,
            // the background shows an opened gift on day 7 and a closed gift on other days.
            if (signInBean.getRedPackUrl() != null) {
                ImageLoader.getInstance().loadImage(signInBean.getRedPackUrl(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (redPackView != null) {
                            redPackView.setImageBitmap(loadedImage);
                        }
                    }
                });
            } else {
                if (signInBean.getSignDay() == 7) {
                    redPackView.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_gift_open);
                } else {
                    redPackView.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_gift);
                }
            }

            // Moves the shine view vertically from one parent height above its position to one
            // parent height below. The 1.2 s duration and setFillAfter leave it at the end
            // position when the animation stops.
            Animation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_PARENT,
                    -1.0f, Animation.RELATIVE_TO_PARENT, 1.0f);

            animation.setDuration(1200);
            animation.setFillAfter(true);
            winningAnimView.startAnimation(animation);

            // The window name is reported as an event only when the bean supplies a non-empty one.
            if (!TextUtils.isEmpty(signInBean.getWindowName())) {
                StatisticsManager.getInstance(getApplicationContext()).reportEvent(signInBean.getWindowName());
            }

        }


        // The double ad is built only when the bean allows doubling, and only once. The button
        // stays unused until onAdLoaded sets the flag and shows it.
        if (this.signInBean != null && this.signInBean.showDouble()) {
            if (this.doubleAdWorker == null) {
                this.doubleAdWorker = new AdWorker(this, buildAdRequest(DOUBLE_AD_ID), null, new AdEventListener() {
                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdFailed(String arg3) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onAdLoaded() {
                        ZjtxSignInDialog.this.doubleAdLoaded = true;
                        updateDoubleButton(ZjtxSignInDialog.this, 1);
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                    }

                    @Override
                    public void onAdShowFailed() {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onAdShowed() {
                    }

                    @Override
                    public void onRewardFinish() {
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                        // The button is hidden first so the reward cannot be claimed twice. The
                        // loading dialog shown here stays up until a ZjtxSignInDataEvent arrives
                        // from the postDouble request.
                        updateDoubleButton(ZjtxSignInDialog.this, 0);
                        ((BaseActivity) context).showDialog();
                        ZjtxSignInDialogController.getIns(context).postDouble();

                    }

                    @Override
                    public void onVideoFinish() {
                    }
                });
                this.doubleAdWorker.load();
            }
        }

        // The banner renders into the xmSceneAdContainer view. On load it is shown and the ad
        // background is animated in, while a close, load failure or show failure hides the ad
        // layout.
        if (this.bannerAdWorker == null) {
            AdWorkerParams workerParams = new AdWorkerParams();
            workerParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            this.bannerAdWorker = new AdWorker(this, buildAdRequest(BANNER_AD_ID), workerParams, new AdEventListener() {
                @Override
                public void onAdClicked() {

                    // A click on the banner is reported with the same reward fields as the
                    // buttons.
                    reportWinning(StringDecoder.decode(""));
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    setAdLayoutVisible(0);
                }

                @Override
                public void onAdFailed(String fail) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    setAdLayoutVisible(0);
                }

                @Override
                public void onAdLoaded() {
                    if (bannerAdWorker != null) {
                        bannerAdWorker.show(ZjtxSignInDialog.this);
                        openFlowAdAnimation();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    setAdLayoutVisible(0);
                }

                @Override
                public void onAdShowed() {
                }

                @Override
                public void onStimulateSuccess() {
                }

                @Override
                public void onVideoFinish() {
                }
            });
            this.bannerAdWorker.load();

        }

        // The close ad is always created and preloaded. Its onAdLoaded enables the controller path
        // on the more button, and its onAdClosed finishes the activity after showCloseAdEvent has
        // shown it.
        this.closeAdWorker = new AdWorker(this, buildAdRequest(CLOSE_AD_ID), null, new AdEventListener() {
            @Override
            public void onAdClicked() {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onAdClosed() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                finish();
            }

            @Override
            public void onAdFailed(String arg3) {
            }

            @Override
            public void onAdLoaded() {
                ZjtxSignInDialog.this.closeAdLoaded = true;
            }

            @Override
            public void onAdShowFailed() {
                StringDecoder.decode("");
                StringDecoder.decode("");

            }

            @Override
            public void onAdShowed() {
                StringDecoder.decode("");
                StringDecoder.decode("");

            }

            @Override
            public void onStimulateSuccess() {
            }

            @Override
            public void onVideoFinish() {
            }
        });
        this.closeAdWorker.load();

        countdownTimer = new Timer();
        handler = new Handler();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // The countdown is decremented on the timer thread and read on the main thread
                // inside the posted runnable.
                --countdown;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (countdown <= 0) {
                            moreButton.setText(StringDecoder.decode(""));
                            // Cancelling once the countdown reaches 0 stops further ticks, leaving
                            // countdown at 0 so the more button stays enabled.
                            countdownTimer.cancel();

                        } else {
                            moreButton.setText(countdown + StringDecoder.decode(""));
                        }
                    }
                });
            }
        };
        // A delay of 0 makes the first tick run immediately, which is why countdown starts one
        // above the first number shown.
        countdownTimer.schedule(task, 0, 1000);
        // Sends the statistics for this screen's opening, after all workers and the countdown have
        // started.
        reportStatistics(StringDecoder.decode(""));
    }

    /**
     * Destroys the double and banner workers, cancels the timer in case the screen closes during
     * the countdown, and removes the EventBus registration made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.doubleAdWorker != null) {
            doubleAdWorker.destroy();
        }
        if (this.bannerAdWorker != null) {
            bannerAdWorker.destroy();
        }
        if (this.countdownTimer != null) {
            countdownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Back is consumed by returning true, so the screen closes only through the buttons and ad
        // paths; every other key goes to the default handling.
        if (i != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(i, keyEvent);
        }
        return true;
    }

    /**
     * Called from the banner's onAdLoaded right after the ad is shown; it makes the ad background
     * visible and plays its entry animation.
     */
    public void openFlowAdAnimation() {
        final View adView = findViewById(R.id.sceneAdSd_ad_bg);
        adView.setVisibility(View.VISIBLE);
        // 加载动画
        Animation animation =
                AnimationUtils.loadAnimation(ZjtxSignInDialog.this, R.anim.sceneadsdk_ad_bg_anim);
        // 播放动画
        adView.startAnimation(animation);
    }

    /**
     * Delivered on the main thread. For what 1, an isShow of 1 shows the close ad and makes the
     * content invisible, and closing that ad finishes the screen; any other isShow, or a missing
     * worker, finishes at once. For what 2 the screen finishes, and any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(ZjtxSignInShowAdEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            case 1:
                if (event.getData().getIsShow() == 1) {
                    if (closeAdWorker != null) {
                        closeAdWorker.show(this);
                        // INVISIBLE rather than GONE hides the sign-in content behind the close ad
                        // while keeping its layout space.
                        contentLayout.setVisibility(View.INVISIBLE);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }

                break;
            case 2:
                finish();
                break;
        }


    }
}
