/*
 * Shows a full-screen sign-in reward screen from a QzxSignInDialogBean and an ad path passed in
 * the launching Intent. It fills one of three layouts: three-day sign, new user, or returning
 * user. It drives three ad workers: a reward ad that doubles the reward, a banner placed in a
 * container, and an ad shown on close. onCreate binds views, reads the Intent, renders, then
 * starts the ads and a one-second countdown that gates the more button. The doubling result
 * returns through EventBus as a SignInDataEvent handled on the main thread, and the back key is
 * swallowed so the screen leaves only through its buttons or the close ad.
 */
package com.xm.ark.support.functions.qzxSignInDialog;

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
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.LaunchUtils;
import com.xm.ark.adcore.utils.common.AdTextHelper;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class QzxSignInDialog extends BaseActivity implements View.OnClickListener {
    public final static String CONFIG = StringDecoder.decode("");

    private final static String doubleAdScene = StringDecoder.decode("");
    private final static String bannerAdScene = StringDecoder.decode("");

    /**
     * Intent extra key under which the launcher stores the serialized QzxSignInDialogBean;
     * loadIntentData reads it.
     */
    public final static String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    public final static String CONFIG_STRING = StringDecoder.decode("");
    /**
     * Taken from the Intent, or a fresh SceneAdPath when absent; attachAdPath sets it on every ad
     * request, so all three ad workers share it.
     */
    private SceneAdPath adPath;
    private QzxSignInDialogBean signInBean;
    Button moreButton;
    Context context;
    LinearLayout adLayout;
    AdWorker bannerAdWorker;
    private AdWorker doubleAdWorker;
    private AdWorker closeAdWorker;
    Timer timer;
    /**
     * Countdown for the more button. The timer fires first with no delay, so the text goes 3, 2,
     * 1, and the fourth tick reaches 0, sets the final label and cancels the timer. onClick
     * ignores the more button until this is 0 or less.
     */
    int secondsLeft = 4;
    private TextView doubleButton;
    private TickerView tickerView;
    /**
     * Set only from the load callbacks; click handlers check these before calling show, and show a
     * no-ad toast otherwise.
     */
    boolean doubleAdLoaded = false;
    boolean closeAdLoaded = false;

    // 0 hides the double-reward buttons, any other value shows them
    static void updateDoubleButton(QzxSignInDialog dialog, int visibility) {
        // The double button and the three-day sign button always share one visibility, because
        // onClick sends both to the same reward ad. The text is reset on every call.
        dialog.doubleButton.setVisibility(visibility == 0 ? View.GONE : View.VISIBLE);
        dialog.doubleButton.setText(StringDecoder.decode(""));
        dialog.findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(visibility == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Reports one event tagged with the reward, source and title read from signInBean, so it needs
     * a non-null bean; onCreate returns before any listener is set up when the bean is missing.
     */
    void trackEvent(String eventId) {
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put(StringDecoder.decode(""), eventId);
        mapParam.put(StringDecoder.decode(""), String.valueOf(signInBean.getReward()));
        mapParam.put(StringDecoder.decode(""), signInBean.getCoinFrom());
        mapParam.put(StringDecoder.decode(""), signInBean.getFromTitle());
        StatisticsManager.getInstance(this).reportMap(StringDecoder.decode(""), mapParam);
    }

    /**
     * Picks one of three layouts. A nonzero getHasSign3DayWithDay selects the three-day layout;
     * otherwise getIsNewUser() == 1 selects the new-user variant of the thirty-day layout, and
     * anything else selects the returning-user variant.
     */
    private void refreshView() {
        QzxSignInDialogBean bean = signInBean;

        if (bean == null) {
            // With no bean there is nothing to render; onCreate checks signInBean right after this
            // call and stops before starting ads or the timer.
            finish();
            return;
        }

        ImageView headImageView = findViewById(R.id.sceneadsdk_headImage);
        // The image loads asynchronously, and the listener sets the bitmap only when loading
        // completes; a failed load leaves the view unchanged.
        ImageLoader.getInstance().loadImage(bean.getHeadImage(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (headImageView != null) {
                    headImageView.setImageBitmap(loadedImage);
                }
            }
        });
        String rewardStr = String.valueOf(bean.getReward());
        // Embeds the reward's digit count in the format pattern (3 for a reward of 150).
        // Formatting 0 with it gives the ticker's starting text.
        String packageNameString = StringDecoder.decode("") + rewardStr.length() + StringDecoder.decode("");
        // The start value is set without animation so that the next call rolls from it to the real
        // reward.
        tickerView.setText(String.format(packageNameString, 0), false);
        tickerView.setText(rewardStr);

        if (bean.getHasSign3DayWithDay() != 0) {
            findViewById(R.id.sceneAdSd_activity_3daySignBtn).setOnClickListener(this);
            findViewById(R.id.sceneadsdk_3daySign).setVisibility(View.VISIBLE);
            findViewById(R.id.sceneAdSdk_close).setVisibility(View.VISIBLE);
            TextView daySignView = findViewById(R.id.sceneadsdk_3daySign_sign);
            TextView day3SignTitleView = findViewById(R.id.sceneadsdk_3daySign_title);
            int HIGHLIGHT_COLOR = ContextCompat.getColor(getApplicationContext(), R.color.sceneadsdk_sign_highlight);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(HIGHLIGHT_COLOR);
            String daySignString = String.format(StringDecoder.decode(""), bean.getHasSign3DayWithDay());

            SpannableString sp = new SpannableString(daySignString);
            // Colors exactly one character, index 3 of the formatted text, so the highlight
            // depends on the layout of that format pattern.
            sp.setSpan(foregroundColorSpan, 3, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            daySignView.setText(sp);

            day3SignTitleView.setText(bean.getSign3DayTitle());

            ImageView rewardImageView = findViewById(R.id.sceneadsdk_reward_3daySignImage);
            // The bean's format pattern is filled with the day count to build the reward image
            // URL, so each day can point at its own image.
            String day3SignUrl = String.format(bean.getSign3DayFormat(), bean.getHasSign3DayWithDay());
            ImageLoader.getInstance().loadImage(day3SignUrl, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (rewardImageView != null) {
                        rewardImageView.setImageBitmap(loadedImage);
                    }
                }
            });

        } else {
            findViewById(R.id.sceneadsdk_30daySign).setVisibility(View.VISIBLE);

            if (bean.getIsNewUser() == 1) {

                findViewById(R.id.sceneadsdk_oldUser).setVisibility(View.GONE);
                findViewById(R.id.sceneadsdk_newUser).setVisibility(View.VISIBLE);
                findViewById(R.id.sceneAdSd_activity_btn).setOnClickListener(this);
                findViewById(R.id.sceneadsdk_newUserTag1).setVisibility(View.VISIBLE);
                LinearLayout tickerLinnerLayout = findViewById(R.id.sceneAdSdk_ticker_linner_layout);
                // The cast needs the parent to supply margin layout params. setMargins takes
                // pixels, so the top offset is 3 px at any screen density.
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) tickerLinnerLayout.getLayoutParams();
                margin.setMargins(0, 3, 0, 0);
                tickerLinnerLayout.setLayoutParams(margin);
                TextView rewardTitleView = findViewById(R.id.sceneadsdk_newUser_rewardTitle);
                rewardTitleView.setText(bean.getRewardTitle());
                ImageView rewardView = findViewById(R.id.sceneadsdk_reward_image);
                ImageLoader.getInstance().loadImage(bean.getRewardImageUrl(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (rewardView != null) {
                            rewardView.setImageBitmap(loadedImage);
                        }
                    }
                });
            } else {
                TextView signInTitleView = findViewById(R.id.sceneadsdk_signInTitle);
                signInTitleView.setText(bean.getSignInTitle());
                TextView tipTextView = findViewById(R.id.sceneadsdk_tipText);
                // Colors the first match of the number pattern in the tip. A null or empty tip
                // yields empty text.
                SpannableString highlightedTipText = highlightNumber(bean.getTipText());
                tipTextView.setText(highlightedTipText);
                TextView redPageNumberView = findViewById(R.id.sceneadsdk_redPageNumber);

                // The red-pack count is shown only when nonzero; zero hides the view entirely.
                if (bean.getRedPackNumber() != 0) {
                    redPageNumberView.setText(StringDecoder.decode("") + bean.getRedPackNumber());
                    redPageNumberView.setVisibility(View.VISIBLE);
                } else {
                    redPageNumberView.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be bound before loadIntentData and refreshView, because refreshView writes
        // into tickerView and the other views.
        setContentView(R.layout.activity_qzx_sign_in_dialog);
        context = this;


        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface typeface = Typeface.DEFAULT_BOLD;
        tickerView.setTypeface(typeface);
        doubleButton = findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);

        findViewById(R.id.sceneAdSdk_close).setOnClickListener(this);

        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);

        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);

        TextView sceneAdSd = findViewById(R.id.general_winning_unit1);
        AdTextHelper.replaceInView(sceneAdSd);
        // Registered before the reward ad can finish, so the SignInDataEvent that follows
        // postDouble reaches handleEvent. onDestroy unregisters even when this method returns
        // early.
        EventBus.getDefault().register(this);
        loadIntentData();
        refreshView();
        // refreshView has already called finish() here. Returning keeps the ads, the timer and the
        // page report from starting for a screen with no data.
        if (signInBean == null) {
            return;
        }

        // The reward ad is requested only when the bean allows doubling. Its load success is what
        // reveals the double buttons.
        if (signInBean.isShowDouble() && doubleAdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(doubleAdScene);
            attachAdPath(adRequest);
            doubleAdWorker = new AdWorker(this, adRequest, null, new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    doubleAdLoaded = true;
                    updateDoubleButton(QzxSignInDialog.this, 1);
                }

                @Override
                public void onAdShowed() {
                }

                // Hiding both buttons first stops a second doubling. The base activity's dialog
                // opened here is closed by hideDialog in handleEvent once postDouble's result
                // arrives.
                @Override
                public void onRewardFinish() {
                    updateDoubleButton(QzxSignInDialog.this, 0);
                    showDialog();
                    SignInDialogController.getIns(context).postDouble();
                }

                @Override
                public void onAdFailed(String errorMsg) {
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdShowFailed() {

                }

                @Override
                public void onVideoFinish() {

                }
            });
            doubleAdWorker.load();

        }

        if (bannerAdWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            // The banner renders into this container, while adLayout is the wrapper hidden when
            // the banner cannot be shown.
            adWorkerParams.setBannerContainer((android.view.ViewGroup) findViewById(R.id.xmSceneAdContainer));
            SceneAdRequest adRequest = new SceneAdRequest(bannerAdScene);
            attachAdPath(adRequest);
            bannerAdWorker = new AdWorker(this, adRequest, adWorkerParams, new AdEventListener() {
                @Override
                public void onAdClicked() {
                    trackEvent(StringDecoder.decode(""));
                }

                @Override
                public void onAdClosed() {
                    // Closing, failing to load and failing to show all hide the ad area.
                    // setLayoutVisibility posts to the UI thread, so this works whichever thread
                    // calls back.
                    setLayoutVisibility(QzxSignInDialog.this, 0);
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    setLayoutVisibility(QzxSignInDialog.this, 0);
                }

                @Override
                public void onAdLoaded() {
                    // The banner is shown as soon as it loads, with no user action.
                    if (bannerAdWorker != null) {
                        bannerAdWorker.show(QzxSignInDialog.this);
                    }
                }

                @Override
                public void onAdShowed() {

                }

                @Override
                public void onAdShowFailed() {
                    setLayoutVisibility(QzxSignInDialog.this, 0);
                }

                @Override
                public void onStimulateSuccess() {

                }

                @Override
                public void onVideoFinish() {

                }
            });
            bannerAdWorker.load();
        }

        if (closeAdWorker == null) {
            SceneAdRequest closeAdrequest = new SceneAdRequest(StringDecoder.decode(""));
            attachAdPath(closeAdrequest);
            // The close ad ends the screen. Its close or show failure calls finish, so when it is
            // shown, the close button's own click does not finish.
            closeAdWorker = new AdWorker(this, closeAdrequest, null, new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    closeAdLoaded = true;
                }

                @Override
                public void onAdClosed() {
                    finish();
                }

                @Override
                public void onAdShowFailed() {
                    finish();
                }
            });
        }
        // Loading here only marks closeAdLoaded; the ad is shown only from the close button.
        closeAdWorker.load();

        highlightNumber("");

        timer = new Timer();
        // A Handler created on the main thread. TimerTask.run executes on the Timer's background
        // thread, so button text updates are posted through this handler.
        handler = new Handler();
        TimerTask task = new TimerTask() {
            public void run() {
                --secondsLeft;
                handler.post(new Runnable() {
                    public void run() {
                        if (secondsLeft <= 0) {
                            moreButton.setText(StringDecoder.decode(""));
                            // Cancelling stops further ticks once the countdown reaches zero, and
                            // the button keeps its final label.
                            timer.cancel();
                        } else {
                            moreButton.setText(secondsLeft + StringDecoder.decode(""));
                        }
                    }
                });
            }
        };
        // No initial delay and a period of 1000 ms, so the first decrement happens right away.
        timer.schedule(task, 0, 1000 * 1);
        reportStatistics(StringDecoder.decode(""), StringDecoder.decode(""));

    }

    Handler handler;

    /**
     * Sends a report only for the three-day or new-user screens, and returning users send nothing.
     * An empty fp value falls back to a default, and it is attached only for one page state. Any
     * exception, such as a JSON error, is caught and dropped, so reporting cannot interrupt the
     * screen.
     */
    private void reportStatistics(String pageState, String repStatisticsFp) {
        if (repStatisticsFp.isEmpty()) {
            repStatisticsFp = StringDecoder.decode("");
        }
        try {
            if (signInBean.getHasSign3DayWithDay() != 0 || signInBean.getIsNewUser() == 1) {
                JSONObject jsonObject = new JSONObject();
                if (signInBean.getHasSign3DayWithDay() != 0) {
                    jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (signInBean.getIsNewUser() == 1) {
                    jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                if (pageState.equals(StringDecoder.decode(""))) {
                    jsonObject.put(StringDecoder.decode(""), repStatisticsFp);

                }
                QzxSignInDialogController.getIns(context).requestQzxStatistics(pageState, jsonObject);
            }
        } catch (Exception e) {
        }
    }

    // 0 hides the ad layout, any other value shows it
    static void setLayoutVisibility(QzxSignInDialog dialog, int visibility) {
        // Ad callbacks may come off the main thread, so the view change is posted to the UI
        // thread.
        dialog.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.adLayout.setVisibility(visibility == 0 ? View.GONE : View.VISIBLE);
            }
        });

    }


    /**
     * When the bean extra is missing, a toast is shown and signInBean stays null, which makes
     * refreshView finish the screen.
     */
    private void loadIntentData() {
        Intent intent = getIntent();

        if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInBean = (QzxSignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }

        Parcelable adPathParcel = intent.getParcelableExtra(StringDecoder.decode(""));
        if (adPathParcel != null) {
            // The cast expects the extra to be a SceneAdPath; any other Parcelable type would
            // throw ClassCastException here.
            adPath = (SceneAdPath) adPathParcel;
        } else {
            adPath = new SceneAdPath();
        }
    }

    private void attachAdPath(SceneAdRequest adRequest) {
        adRequest.setAdPath(adPath);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        // Each worker is destroyed only if it was created, because onCreate may have returned
        // before creating them. Cancelling the timer stops further countdown ticks.
        super.onDestroy();
        if (doubleAdWorker != null) {
            doubleAdWorker.destroy();
        }

        if (bannerAdWorker != null) {
            bannerAdWorker.destroy();
        }

        if (closeAdWorker != null) {
            closeAdWorker.destroy();
        }
        if (timer != null) {
            timer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN. Only what values 1 and 2 change the
     * screen, and any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SignInDataEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            // Closes the waiting dialog. Only the three-day screen reacts further, with a toast
            // and by hiding its button so it cannot be tapped again.
            case 2:
                ((BaseActivity) context).hideDialog();
                if (signInBean.getHasSign3DayWithDay() != 0) {
                    ToastUtils.makeText(context, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
                    findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(View.GONE);
                }

                break;
            case 1:
                ((BaseActivity) context).hideDialog();

                if (signInBean.getHasSign3DayWithDay() != 0) {

                    // The toast shows twice the stored reward with its unit; for a reward of 50 it
                    // shows 100. signInBean itself is not changed.
                    int reward = signInBean.getReward();
                    ToastUtils.makeText(context, String.format(StringDecoder.decode(""), reward * 2, AdTextHelper.resolveRewardUnit()), Toast.LENGTH_LONG).show();
                    findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(View.GONE);
                } else {
                    int reward = signInBean.getReward() * 2;
                    // Animates the ticker from its current value to the doubled amount (50 becomes
                    // 100) and relabels the more button.
                    tickerView.setText(String.valueOf(reward));
                    moreButton.setText(StringDecoder.decode(""));
                }
                break;
        }
    }


    /**
     * Only the first match is colored. Its start comes from text.indexOf of the matched string, so
     * the highlight lands on the first place in the text where that string appears.
     */
    public SpannableString highlightNumber(String text) {
        if (text != null && !text.isEmpty()) {
            String regex = StringDecoder.decode("");
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(text);

            SpannableString spannableString = new SpannableString(text);

            if (matcher.find()) {
                String numberString = matcher.group();
                int startIndex = text.indexOf(numberString);
                int endIndex = startIndex + numberString.length();
                int HIGHLIGHT_COLOR = ContextCompat.getColor(getApplicationContext(), R.color.sceneadsdk_sign_highlight);
                spannableString.setSpan(
                        new ForegroundColorSpan(HIGHLIGHT_COLOR),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                );
            }

            return spannableString;
        } else {
            return new SpannableString("");
        }
    }


    /**
     * Each branch matches one button id. trackViewOnClick at the end runs for every click,
     * whichever branch was taken.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sceneAdSd_more_btn) {
            // Before the countdown ends, taps on the more button do nothing. After it ends, the
            // tap reports, closes and tracks.
            if (secondsLeft <= 0) {
                reportStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
                finish();
                trackEvent(StringDecoder.decode(""));
            }
        } else if (v.getId() == R.id.sceneAdSd_double_btn) {
            trackEvent(StringDecoder.decode(""));
            StatisticsManager.getInstance(this).reportEventWithFields(signInBean.getFromTitle(), StringDecoder.decode(""),"");
            // Both checks are needed: doubleAdLoaded stays false when the bean disallows doubling,
            // because no worker is created then.
            if (doubleAdLoaded) {
                if (doubleAdWorker != null) {
                    doubleAdWorker.show(this);
                } else {
                    ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
                }
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        } else if (v.getId() == R.id.sceneAdSd_activity_btn) {
            // Builds a launch payload around the bean's jump URL and hands it to LaunchUtils. Any
            // failure is ignored, and the screen reports and finishes either way.
            try {
                String jumpUrl = signInBean.getJumpUrl();
                JSONObject taskCenter = new JSONObject();
                taskCenter.put(StringDecoder.decode(""), StringDecoder.decode("") + jumpUrl);
                JSONObject page = new JSONObject();
                page.put(StringDecoder.decode(""), StringDecoder.decode(""));
                page.put(StringDecoder.decode(""), taskCenter);
                LaunchUtils.launchFromPayload(context, page.toString());
            } catch (Exception e) {

            }
            reportStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
            finish();

        } else if (v.getId() == R.id.sceneAdSd_activity_3daySignBtn) {
            // Same reward ad as the double button, so a finished ad leads to the same doubling
            // request and handleEvent path. The report is sent even when no ad is available.
            if (doubleAdLoaded) {
                if (doubleAdWorker != null) {
                    doubleAdWorker.show(this);
                } else {
                    ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
                }
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }

            reportStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (v.getId() == R.id.sceneAdSdk_close) {

            reportStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
            // With a loaded close ad the screen stays until that ad closes or fails to show.
            // Without one it finishes at once.
            if (closeAdLoaded) {
                if (closeAdWorker != null) {
                    closeAdWorker.show(this);
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the user cannot dismiss the screen this way and
        // must use its buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
