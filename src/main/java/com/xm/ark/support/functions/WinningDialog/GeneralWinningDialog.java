/*
 * Shows a reward pop-up as an Activity, built from a GeneralWinningDialogBean read from the launch
 * Intent either as a fastjson string or as a Serializable. onCreate sets up every view from the
 * bean's flags and preloads up to three AdWorkers: a double-reward video, a feed ad placed in the
 * dialog, and an ad shown on close or on the "more" button. When the double video's reward
 * finishes, one of three request paths asks for the doubled amount. Results come back through an
 * IDoubleListener or through the EventBus handlers at the end, which dismiss the loading dialog
 * and update the ticker. The class registers with EventBus in onCreate and unregisters in
 * onDestroy, and it swallows the back key, so the dialog closes only through its own controls or
 * ad callbacks.
 */
package com.xm.ark.support.functions.WinningDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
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
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.view.AdaptationImageView;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.LaunchUtils;
import com.xm.ark.adcore.utils.common.AdTextHelper;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.DoubleRequestSaver;
import com.xm.ark.base.common.ad.IDoubleListener;
import com.xm.ark.base.common.ad.IGeneralDialogDoubleRequest;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.WinningDialog.controller.WinningDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.functions.wechatTask.WechatTaskController;
import com.xm.ark.support.views.CommonRewardGiftView;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 通用奖励弹框
 */
public class GeneralWinningDialog extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the bean as a JSON string; onCreate checks it before
     * CONFIG_JSON_OBJECT, so it wins when both extras are present.
     */
    public final static String CONFIG_STRING = StringDecoder.decode("");
    /**
     * 头像标题展示方式（自身提供）
     */
    private static final String titleImageLocalValue = StringDecoder.decode("");
    /**
     * Intent extra key for the bean passed as a Serializable; it is read only when the JSON-string
     * extra is absent.
     */
    public final static String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    public static final String CONFIG = StringDecoder.decode("");

    ImageView closeImage;
    TickerView rewardTicker;
    TextView countDownClose;
    private ImageView newUserImage;
    /**
     * Seconds left before the close icon appears when closeType is 1. The Timer thread decrements
     * it and the main thread reads it: 3 shows at start, then 2 and 1, and at 0 the icon replaces
     * the countdown text.
     */
    int countDown = 3;
    /**
     * Created in onCreate for every close type, so onDestroy can cancel it without a type check;
     * it is also cancelled once the countdown reaches zero.
     */
    Timer countDownTimer;
    private LinearLayout adLayout;
    private TextView doubleBtnText;
    private TextView doubleNumText;
    Button moreButton;
    private RelativeLayout contentLayout;
    private View animImage;

    private SceneAdPath adPath;
    /**
     * 弹框配置数据
     */
    GeneralWinningDialogBean winningBean;
    /**
     * 双倍按钮请求服务
     */
    IGeneralDialogDoubleRequest doubleRequest;
    /**
     * Created while the Activity is constructed on the main thread, so it posts to the main
     * looper; the countdown task uses it to move view updates off the Timer thread.
     */
    Handler handler = new Handler();
    /**
     * Rewarded video behind the double button; it is created only when the bean enables that
     * button, and its reward callback starts the doubling request.
     */
    private AdWorker doubleAdWorker;
    /**
     * Feed ad that is rendered into the xmSceneAdContainer view; it is assigned before load() so
     * that its onAdLoaded can show it.
     */
    AdWorker flowAdWorker;
    /**
     * Follow-up ad preloaded when the double video starts showing and displayed when that video
     * closes; it stays null when no after-double position is configured.
     */
    AdWorker afterDoubleAdWorker;
    /**
     * Ad shown from the close icon, the "more" button or a SignInShowAdEvent; closing it finishes
     * the Activity.
     */
    private AdWorker closeDialogAdWorker;

    /**
     * Set only by the double ad's onAdLoaded; the double button shows the video only when this is
     * true, and a toast is shown otherwise.
     */
    boolean doubleAdLoaded = false;
    /**
     * Result of calculateOpenSimulateClick, taken when the close ad loads; jump type 3 needs this
     * and closeAdLoaded to be true before it plays the gift animation.
     */
    boolean rewardAdLoaded = false;
    /**
     * Set when the close-dialog ad has loaded; the close icon and jump type 1 fall back to a plain
     * finish() while it is false.
     */
    boolean closeAdLoaded = false;
    /**
     * Always this Activity; the EventBus handlers cast it to BaseActivity to call hideDialog().
     */
    Context context;
    private TextView rewardTipText;

    private TextView tipsText;


    //动画赠送礼物
    private CommonRewardGiftView giftView;


    public static final int DOUBLE_CODE = 10004;

    /**
     * Builds the whole dialog in one pass: parse config, configure views, start the countdown,
     * then create and load the ad workers. Every later callback relies on winningBean, so the
     * method finishes early when the bean cannot be read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_general_winning_dialog);
        // Clears the load flags before any ad worker exists, so the buttons act on a new load
        // only.
        doubleAdLoaded = false;
        closeAdLoaded = false;
        context = this;
        contentLayout = findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        rewardTicker = findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface font = Typeface.DEFAULT_BOLD;
        rewardTicker.setTypeface(font);
        countDownClose = findViewById(R.id.sceneAdSdk_count_down_close);

        closeImage = findViewById(R.id.sceneAdSdk_close);
        closeImage.setOnClickListener(this);
        // Created before the close type is known; only closeType 1 schedules a task on it.
        countDownTimer = new Timer();


        newUserImage = findViewById(R.id.sceneAdSdk_newUser);
        doubleBtnText = findViewById(R.id.sceneAdSd_double_btn);
        doubleBtnText.setOnClickListener(this);
        doubleNumText = findViewById(R.id.sceneAdSd_num_anim);
        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);

        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        animImage = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);




        rewardTipText = findViewById(R.id.tv_reward_tip);
        tipsText = findViewById(R.id.tv_tips);
        // Paired with unregister in onDestroy; the @Subscribe methods below receive events only
        // while the Activity is registered.
        EventBus.getDefault().register(this);
        try {
            Intent intent = getIntent();
            // The JSON string takes precedence over the Serializable bean; if neither extra is
            // present, a toast is shown and winningBean stays null, which leads to the finish()
            // below.
            if (intent.getStringExtra(CONFIG_STRING) != null) {
                winningBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), GeneralWinningDialogBean.class);
            } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
                winningBean = (GeneralWinningDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
            } else {
                ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
            }

            // A missing path falls back to an empty SceneAdPath, so applyAdPath never attaches
            // null to a request.
            Parcelable parcelable = intent.getParcelableExtra(StringDecoder.decode(""));
            if (parcelable != null) {
                adPath = (SceneAdPath) parcelable;
            } else {
                adPath = new SceneAdPath();
            }
        } catch (Exception e) {

        }

        // A null bean is reached when both extras are missing or parsing threw, because the catch
        // above swallows the exception; finish() then return skips all view setup and ad loading.
        if (winningBean == null) {
            finish();
            return;
        }


        // 获取配置的奖励单位
        if (winningBean.getRewardUnit() == null) {
            // With no configured unit, both unit labels are passed to AdTextHelper; a configured
            // unit is written to the first label only.
            AdTextHelper.replaceInView(((TextView) findViewById(R.id.general_winning_unit1)));
            AdTextHelper.replaceInView(((TextView) findViewById(R.id.general_winning_unit2)));
        } else {
            ((TextView) findViewById(R.id.general_winning_unit1)).setText(winningBean.getRewardUnit());
        }

        // Tips are shown only when non-empty and are rendered as HTML markup, not plain text.
        if (!TextUtils.isEmpty(winningBean.getTips())) {
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setText(Html.fromHtml(winningBean.getTips()));
        }


        if (winningBean == null) {
            finish();
            return;
        }

        // -1 hides both close controls, 0 shows the close icon at once, and 1 starts the
        // countdown; any other value leaves the layout's default visibility untouched.
        int closeType = winningBean.getCloseType();
        if (closeType == -1) {
            countDownClose.setVisibility(View.GONE);
            closeImage.setVisibility(View.GONE);
        }

        if (closeType == 0) {
            countDownClose.setVisibility(View.GONE);
            closeImage.setVisibility(View.VISIBLE);
        } else if (closeType == 1) {
            //需要倒计时关闭
            countDownClose.setVisibility(View.VISIBLE);
            closeImage.setVisibility(View.GONE);
            countDownClose.setText(String.format(StringDecoder.decode(""), countDown));
            // Runs on the Timer's own thread, so it only decrements the counter there and posts
            // all view changes to the main handler.
            TimerTask closeTimerTask = new TimerTask() {
                @Override
                public void run() {
                    countDown--;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (countDown <= 0) {
                                countDownClose.setVisibility(View.GONE);

                                closeImage.setVisibility(View.VISIBLE);
                                // Cancelling here stops further ticks; onDestroy cancels again,
                                // which has no further effect on a Timer that is already
                                // cancelled.
                                countDownTimer.cancel();
                            } else {
                                countDownClose.setText(String.format(StringDecoder.decode("FFRK"), countDown));
                            }
                        }
                    });

                }
            };
            // The first tick comes 1000 ms after scheduling and later ticks come every 1000 ms, so
            // a countDown of 3 reveals the icon about three seconds in.
            countDownTimer.schedule(closeTimerTask, 1000, 1000);


        }

        // 0 hides the new-user tag and 1 shows it; any other value leaves the layout default.
        int newUser = winningBean.getNewUser();
        if (newUser == 0) {
            newUserImage.setVisibility(View.GONE);
        } else if (newUser == 1) {
            newUserImage.setImageResource(R.mipmap.scene_ad_sdk__general_winning_new_tag);
            newUserImage.setVisibility(View.VISIBLE);
            // The privacy link is added only for new users and only when AdTextHelper reports the
            // target code.
            if (AdTextHelper.isTargetCode()) {
                TextView text = findViewById(R.id.user_private);
                text.setVisibility(View.VISIBLE);
                text.setText(Html.fromHtml(StringDecoder.decode("")));
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {

                        // Joins a prefix with the product id and substitutes the result into a
                        // template string, then opens that through LaunchUtils' payload handling.
                        String prdid = StringDecoder.decode("") + AdSdkBootstrap.getPrdid();
                        String privateUrl = StringDecoder.decode("").replace(StringDecoder.decode(""), prdid);
                        LaunchUtils.launchFromPayload(getApplicationContext(), privateUrl);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }

        }

        //设置提示文案
        String showTip = winningBean.getShowTip();
        // The tip line shows only when showTip is non-null and non-empty; otherwise it is
        // explicitly hidden.
        TextView showTipText = findViewById(R.id.sceneadsdk_show_tip);
        if (showTip != null && !showTip.isEmpty()) {
            showTipText.setText(showTip);
            showTipText.setVisibility(View.VISIBLE);
        } else {
            showTipText.setVisibility(View.GONE);
        }


        // 处理是否隐藏头部图片的展示
        if (winningBean.getHasHideHeadImage() == 1) {
            // Flag 1 hides the background and head image and zeroes their margins, so the content
            // sits at the top without the space those images reserved.
            findViewById(R.id.bg_view).setVisibility(View.GONE);
            AdaptationImageView bg_view = findViewById(R.id.bg_view);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bg_view.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            bg_view.setLayoutParams(layoutParams);

            findViewById(R.id.sceneadsdk_headImage).setVisibility(View.GONE);

            LinearLayout viewgroup = findViewById(R.id.sceneadsdk_top_space);
            ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) viewgroup.getLayoutParams();
            layoutParams1.setMargins(0, 0, 0, 0);
            viewgroup.setLayoutParams(layoutParams1);
        }

        // 处理头像展示的标题处理
        String hasShowTitleImage = winningBean.getHasShowTitleImage();
        // Null hides the title image, the local marker value shows the bundled drawable, and any
        // other string is treated as an image URI and loaded.
        ImageView view = findViewById(R.id.sceneadsdk_title_image);
        if (hasShowTitleImage == null) {
            view.setVisibility(View.GONE);
        } else if (hasShowTitleImage.equals(titleImageLocalValue)) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            // Loads asynchronously through Universal Image Loader; the bitmap is set only on
            // completion, so until then the view shows whatever the layout holds.
            ImageLoader.getInstance().loadImage(hasShowTitleImage, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View loadedView, Bitmap loadedImage) {
                    if (view != null) {
                        view.setImageBitmap(loadedImage);
                    }
                }
            });
        }


        // Only flag 1 shows the button, with configured text or a fallback label when the text is
        // null or empty; the delay logic near the end of onCreate may hide it again.
        int isShowMoreBtn = winningBean.getIsShowMoreBtn();
        String moreBtnText = winningBean.getMoreBtnText();
        if (isShowMoreBtn == 1) {
            if (moreBtnText != null && !moreBtnText.isEmpty()) {
                moreButton.setText(moreBtnText);
            } else {
                moreButton.setText(StringDecoder.decode(""));
            }

            moreButton.setVisibility(View.VISIBLE);
        } else {
            moreButton.setVisibility(View.GONE);
        }


        // Third-party pre-double text, when present, replaces the numeric reward. The ticker is
        // first set without animation to a formatted placeholder whose pattern embeds the text
        // length (a reward of 1200 gives length 4), then set to the real text.
        if (winningBean.getThirdPartyDoubleBefore() != null && winningBean.getThirdPartyDoubleBefore() != null) {

            rewardTicker.setText(String.format(StringDecoder.decode("") + winningBean.getThirdPartyDoubleBefore().length() + StringDecoder.decode(""), 0), false);
            rewardTicker.setText(winningBean.getThirdPartyDoubleBefore());
        } else {
            String textStr = String.valueOf(winningBean.getReward());
            rewardTicker.setText(String.format(StringDecoder.decode("") + textStr.length() + StringDecoder.decode(""), 0), false);
            rewardTicker.setText(textStr);
        }

        // A reward tip swaps the first unit label for the second and shows the tip text.
        if (!TextUtils.isEmpty(winningBean.getRewardTip())) {
            findViewById(R.id.general_winning_unit1).setVisibility(View.GONE);
            findViewById(R.id.general_winning_unit2).setVisibility(View.VISIBLE);
            rewardTipText.setVisibility(View.VISIBLE);
            rewardTipText.setText(winningBean.getRewardTip());
        }


        // 0 hides the ad area; any other value shows it. The feed-ad failure callbacks later hide
        // it again.
        setAdLayoutVisible(winningBean.getIsShowAd());

        // A reward of -1 hides the whole ticker row, so -1 acts as a "no amount" marker and not as
        // a number.
        toggleTickerLayout(winningBean.getReward());

        // 背景平移动画
        if (animImage != null) {
            // Moves the image vertically from one parent height above to one parent height below
            // over 1200 ms; setFillAfter keeps it at the end position once the animation is done.
            Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
            translateAnimation.setDuration(1200);
            translateAnimation.setFillAfter(true);
            animImage.startAnimation(translateAnimation);
        }

        // Reports an exposure event named after the window, but only when a window name is
        // configured.
        if (!TextUtils.isEmpty(winningBean.getWindowName())) {
            StatisticsManager.getInstance(getApplicationContext()).reportEvent(winningBean.getWindowName());
        }

        // 判断是否需要加载双倍的广告数据
        if (winningBean.getIsShowDoubleBtn() == 1 && doubleAdWorker == null) {

            // 加载到广告的缓存中
            SceneAdRequest adRequest = new SceneAdRequest(winningBean.getPosition());
            applyAdPath(adRequest);
            AdWorker adWorker = new AdWorker(this, adRequest, null, new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    if (winningBean != null) {
                        doubleAdLoaded = true;

                        // Passes the bean's flag, not a fixed value, so a loaded ad cannot reveal
                        // the button when the bean disables it.
                        updateDoubleState(GeneralWinningDialog.this, winningBean.getIsShowDoubleBtn());
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                }

                @Override
                public void onAdFailed(String errMsg) {

                }

                @Override
                public void onAdClicked() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

                @Override
                public void onAdShowed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    //加载完下一次广告
                    loadAfterDoubleAd(GeneralWinningDialog.this);

                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

                @Override
                public void onAdClosed() {
                    // Shows the preloaded follow-up ad if there is one; a missing worker means no
                    // follow-up ad.
                    if (afterDoubleAdWorker != null) {
                        afterDoubleAdWorker.show(GeneralWinningDialog.this);
                    }

                }

                @Override
                public void onVideoFinish() {

                }

                @Override
                public void onRewardFinish() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // Hides the double button right away so the reward cannot be doubled twice,
                    // then shows BaseActivity's loading dialog while the request runs.
                    updateDoubleState(GeneralWinningDialog.this, 0);
                    showDialog();


                    //必须是返回需要调用第三方双倍
                    //第三方双倍
                    if (winningBean.getRequestDoubleJsonString() != null) {
                        // First choice: a raw request JSON from the bean goes to the controller's
                        // third-party double. In this class, the dialog is dismissed and the
                        // doubled value shown by the ThirdPartyDataEvent and WheelEvent handlers.
                        WinningDialogController.getIns(context).thirdPartyDouble(winningBean.getRequestDoubleJsonString());
                    } else if (doubleRequest != null) {
                        //第三方回调 （第三方自定义弹框）
                        requestDoubleReward(GeneralWinningDialog.this);

                    } else {
                        // Fallback: a coin-double request built from the bean's coin detail id,
                        // business type and detail type.
                        WinningDialogController.getIns(context).requestWheelCoinDouble(winningBean.getCoinDetailId(),
                                winningBean.getBusinessType(), winningBean.getCoinDetailType());
                    }
                }
            });

            // The worker is stored only after load() is called; the load callbacks here read flags
            // and the bean, not doubleAdWorker.
            adWorker.load();
            doubleAdWorker = adWorker;
        }

        // 加载信息流广告
        if (winningBean != null && winningBean.getIsShowAd() == 1 && flowAdWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            // Supplies the view that the loaded feed ad is drawn into.
            adWorkerParams.setBannerContainer(findViewById(R.id.xmSceneAdContainer));
            SceneAdRequest adRequest = new SceneAdRequest(winningBean.getFlowPosition());
            applyAdPath(adRequest);

            AdWorker mFlowAdWorker = new AdWorker(this, adRequest, adWorkerParams, new AdEventListener() {
                // 加载成功的回调
                @Override
                public void onAdLoaded() {

                    // Reads the field rather than the local variable; the field is assigned before
                    // load(), so it is non-null here even if loading calls back early.
                    if (flowAdWorker != null) {
                        flowAdWorker.show(GeneralWinningDialog.this);
                        openFlowAdAnimation();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                }

                // 加载失败的回调
                @Override
                public void onAdFailed(String errMsg) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // Load failure, show failure and close each collapse the ad area through
                    // setAdLayoutVisible(0).
                    setAdLayoutVisible(0);

                }

                // 点击的回调
                @Override
                public void onAdClicked() {
                    reportEvent(StringDecoder.decode(""));
                }

                // 展示的回调
                @Override
                public void onAdShowed() {


                }

                // 展示失败
                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    setAdLayoutVisible(0);

                }

                // 视频广告的时候触发
                @Override
                public void onVideoFinish() {

                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    setAdLayoutVisible(0);

                }

                @Override
                public void onStimulateSuccess() {

                }
            });
            flowAdWorker = mFlowAdWorker;
            mFlowAdWorker.load();
        }

        // Loaded whenever a close-dialog position is configured, no matter which close type or
        // jump type is set.
        if (winningBean != null && winningBean.getCloseDialogPosition() != null) {
            SceneAdRequest adRequest = new SceneAdRequest(winningBean.getCloseDialogPosition());
            applyAdPath(adRequest);
            // 加载到广告的缓存中
            AdWorker adWorker = new AdWorker(this, adRequest, null, new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    closeAdLoaded = true;
                    // The simulate-click check runs once, when this ad loads, so jump type 3
                    // depends on the counts present in the bean at that moment.
                    rewardAdLoaded = calculateOpenSimulateClick();
                }

                @Override
                public void onAdFailed(String errMsg) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

                @Override
                public void onAdClicked() {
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
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // Closing this ad is how the close-icon and "more" paths end the Activity
                    // after the content was hidden.
                    finish();
                }

                @Override
                public void onVideoFinish() {

                }

                @Override
                public void onStimulateSuccess() {

                }
            });

            adWorker.load();
            closeDialogAdWorker = adWorker;
        }

        // A positive delay hides the "more" button and shows it later on the UI thread; onDestroy
        // removes the pending task.
        if (winningBean.getDelayDisplayMoreBtnTime() > 0) {
            ViewUtils.hide(moreButton);
            //延迟显示更多按钮
            ThreadUtils.runInUIThreadDelayed(showMoreButtonTask, winningBean.getDelayDisplayMoreBtnTime());
        }

        // Peeked last; it is used only when the double video's reward finishes, which happens
        // after onCreate.
        doubleRequest = DoubleRequestSaver.peek();
    }

    /**
     * 判断是否满足展示的条件
     *
     * @return true展示 ， false 不展示广告 或者没有模拟点击，直接终止弹框流程
     */
    public boolean calculateOpenSimulateClick() {
        // True only for jump type 3 with simulate-click config when (currentCount -
        // afterHowMannyTimes) is positive and divisible by everyNumTimes, or everyNumTimes is 0.
        // Example: 7 - 3 = 4 with every 2 gives true; 3 - 3 = 0 gives false. True also changes the
        // more-button label.
        boolean isShow = false;
        if (winningBean.getMoreBtnJumpType() == 3 && winningBean.getSimulateClick() != null) {
            int after = winningBean.getSimulateClick().getCurrentCount() - winningBean.getSimulateClick().getAfterHowMannyTimes();
            int num = winningBean.getSimulateClick().getEveryNumTimes();
            if (after > 0) {
                if ((num == 0) || ((after % num) == 0)) {
                    isShow = true;
                    moreButton.setText(StringDecoder.decode(""));
                }
            }
        }
        return isShow;
    }


    /**
     * Kept as a field so that onDestroy removes the same Runnable instance that was scheduled.
     */
    private Runnable showMoreButtonTask = () -> showMoreButton();

    private void showMoreButton() {
        ViewUtils.show(moreButton);
    }

    @Override
    public void finish() {
        super.finish();
        // Turns off the exit transition for every finish() call in this class, including those
        // from ad callbacks.
        overridePendingTransition(0, 0);
    }

    /**
     * Every ad request from this dialog carries the path read from the Intent, or the empty
     * default.
     */
    private void applyAdPath(SceneAdRequest request) {
        request.setAdPath(adPath);
    }

    /**
     * @param type -1 代表隐藏ticker，其他值显示ticker
     */
    private void toggleTickerLayout(int type) {
        // -1 hides the ticker row; every other reward value shows it.
        if (type == -1) {
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.VISIBLE);
        }
    }


    /**
     * 开启广告加载动画
     */
    public void openFlowAdAnimation() {
        // Makes the feed-ad background visible and plays its entrance animation; it is called only
        // after the feed ad is shown.
        View view = findViewById(R.id.sceneAdSd_ad_bg);
        view.setVisibility(View.VISIBLE);
        Animation openAlertAnimation = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
        view.startAnimation(openAlertAnimation);
    }


    /**
     * Posts through runOnUiThread, so ad callbacks on any thread can call it. 0 hides the ad area
     * and any other value shows it.
     */
    final void setAdLayoutVisible(int type) {

        // 如果为零表示 我们没不需要进行展示
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLayout.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
            }
        });

    }

    /**
     * what 1 shows the close ad and hides the content when the event asks for it and the worker
     * exists, otherwise it finishes; what 2 finishes; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            case 1:
                if (event.getData().getIsShow() == 1 && closeDialogAdWorker != null) {
                    closeDialogAdWorker.show(this);
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
                break;
            case 2:
                finish();
                break;
        }
    }

    /**
     * Reports one map event that carries the action plus the bean's reward, coin source and source
     * title; winningBean must be non-null.
     */
    final void reportEvent(String actionType) {
        HashMap<String, String> eventParams = new HashMap<>();
        eventParams.put(StringDecoder.decode(""), actionType);
        eventParams.put(StringDecoder.decode(""), String.valueOf(winningBean.getReward()));
        eventParams.put(StringDecoder.decode(""), winningBean.getCoinFrom());
        eventParams.put(StringDecoder.decode(""), winningBean.getFromTitle());
        StatisticsManager.getInstance(this).reportMap(StringDecoder.decode(""), eventParams);
    }

    /**
     * Handles the close icon, the "more" button and the double button; the SensorsData click
     * tracking at the end runs for each of them.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.sceneAdSdk_close) {
            //点击关闭按钮

            if (winningBean.getCloseDialogPosition() != null && closeAdLoaded == true) {

                closeDialogAdWorker.show(this);
                contentLayout.setVisibility(View.INVISIBLE);
            } else {
                finish();
            }
            LaunchUtils.launchFromPayload(this, StringDecoder.decode(""));
            reportEvent(StringDecoder.decode(""));
        } else if (v.getId() == R.id.sceneAdSd_more_btn) {
            //点击更多金币奖励
            if (winningBean.getMoreBtnJumpType() == -1) {
                String moreBtnText = winningBean.getMoreBtnText();
                StatisticsManager.getInstance(GeneralWinningDialog.this).reportEventWithFields(winningBean.getFromTitle(),
                        StringDecoder.decode("") + moreBtnText, "");
                finish();
            } else if (winningBean.getMoreBtnJumpType() == 1) {
                // Unlike the close icon, this branch leaves the content visible while the close ad
                // shows.
                if (winningBean.getCloseDialogPosition() != null && closeAdLoaded == true && closeDialogAdWorker != null) {
                    closeDialogAdWorker.show(this);
                    String closeAdTip = winningBean.getCloseAdTip();
                    if (!TextUtils.isEmpty(closeAdTip)) {
                        ToastUtils.showSingleToast(this, closeAdTip);
                    }
                } else {
                    finish();
                }
                reportEvent(StringDecoder.decode(""));

            } else if (winningBean.getMoreBtnJumpType() == 0) {
                String moreBtnText = winningBean.getMoreBtnText();
                WechatTaskController.getIns(getApplicationContext()).getAndExecWxTask(StringDecoder.decode(""));
                reportEvent(StringDecoder.decode(""));
                StatisticsManager.getInstance(GeneralWinningDialog.this).reportEventWithFields(winningBean.getFromTitle(),
                        StringDecoder.decode("") + moreBtnText, "");
                finish();
            } else if (winningBean.getMoreBtnJumpType() == 2) {
                //自定义操作
                finish();
            } else if (winningBean.getMoreBtnJumpType() == 3) {
                //先展示礼物动画再展示广告
                if (rewardAdLoaded && closeAdLoaded && closeDialogAdWorker != null) {
                    // The gift view is created once and added full size (-1 is MATCH_PARENT) to
                    // the window's decor view, so repeat taps reuse it.
                    if (giftView == null) {
                        giftView = new CommonRewardGiftView(this);
                        ((ViewGroup) getWindow().getDecorView()).addView(giftView, -1, -1);
                    }
                    // The close ad is shown only from the animation's completion callback, not at
                    // the moment of the tap.
                    giftView.openGiftAnimation(()->{
                        if (closeDialogAdWorker != null) {
                            closeDialogAdWorker.show(this);
                        }
                    });
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }

            } else if (winningBean.getMoreBtnJumpType() == 4) {
                String moreBtnText = winningBean.getMoreBtnText();
                StatisticsManager.getInstance(GeneralWinningDialog.this).reportEventWithFields(winningBean.getFromTitle(),
                        StringDecoder.decode("") + moreBtnText, "");
                LaunchUtils.launchFromPayload(this, StringDecoder.decode(""));
                finish();
            }

        } else if (v.getId() == R.id.sceneAdSd_double_btn) {
            reportEvent(StringDecoder.decode(""));
            StatisticsManager.getInstance(GeneralWinningDialog.this).reportEventWithFields(winningBean.getFromTitle(),
                    StringDecoder.decode(""), "");
            //调用双倍视频播放
            if (doubleAdLoaded && doubleAdWorker != null) {
                //去走广告展示
                doubleAdWorker.show(this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown, destroys the double and feed workers, drops the double request,
        // removes the delayed button task and unregisters from EventBus.
        super.onDestroy();

        AdSdkBootstrap.postLogEvent(StringDecoder.decode(""), StringDecoder.decode(""));

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (doubleAdWorker != null) {
            doubleAdWorker.destroy();
        }
        if (flowAdWorker != null) {
            flowAdWorker.destroy();
        }
        doubleRequest = null;
        ThreadUtils.removeFromUiThread(showMoreButtonTask);
        EventBus.getDefault().unregister(this);
    }

    // 屏蔽返回按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so it never closes the dialog; other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * 更新双倍按钮状态
     */
    static void updateDoubleState(GeneralWinningDialog generalDialog, int isDouble) {
        // 0 hides both the double button and its multiple tag, and any other value shows them. The
        // tag text is formatted from the bean's multiple, and its animation starts in both cases.
        if (isDouble == 0) {
            generalDialog.doubleBtnText.setVisibility(View.GONE);
        } else {
            generalDialog.doubleBtnText.setVisibility(View.VISIBLE);
        }
        generalDialog.doubleBtnText.setText(StringDecoder.decode(""));

        if (isDouble != 0) {
            generalDialog.doubleNumText.setVisibility(View.VISIBLE);
        } else {
            generalDialog.doubleNumText.setVisibility(View.GONE);
        }

        generalDialog.doubleNumText.setText(String.format(StringDecoder.decode(""), generalDialog.winningBean.getMultiple()));
        // 设置动效动画

        Animation openAlertAnimation = AnimationUtils.loadAnimation(generalDialog, R.anim.sceneadsdk_double_btn_tag_anim);
        generalDialog.doubleNumText.startAnimation(openAlertAnimation);
    }

    /**
     * 提前加载双倍奖励广告位
     * @param generalDialog
     */
    static void loadAfterDoubleAd(GeneralWinningDialog generalDialog) {
        // Does nothing without a bean or with an empty after-double position; otherwise each call
        // replaces afterDoubleAdWorker with a new loaded worker.
        if (generalDialog.winningBean == null || TextUtils.isEmpty(generalDialog.winningBean.getAdPositionAfterDouble())) {
            return;
        }
        SceneAdRequest adRequest = new SceneAdRequest(generalDialog.winningBean.getAdPositionAfterDouble());
        generalDialog.applyAdPath(adRequest);
        generalDialog.afterDoubleAdWorker = new AdWorker(generalDialog, adRequest);
        generalDialog.afterDoubleAdWorker.load();
    }

    // 第三方回调 （第三方自定义弹框）
    static void requestDoubleReward(GeneralWinningDialog generalDialog) {
        // doubleRequest must be non-null, which the reward callback checks before calling this. On
        // success the new amount goes to the ticker unless the Activity is destroyed; failure only
        // dismisses the loading dialog.
        generalDialog.doubleRequest.doRequest(new IDoubleListener() {
            @Override
            public void onSuccess(int num) {

                if (generalDialog.isDestory()) {
                    return;
                }

                generalDialog.hideDialog();
                if (generalDialog.rewardTicker != null) {
                    generalDialog.rewardTicker.setText(String.valueOf(num));
                }

            }

            @Override
            public void onFail(String errMsg) {
                generalDialog.hideDialog();
            }
        });
    }

    /**
     * what 11 only dismisses the loading dialog; what 12 also shows the doubled reward. Other
     * codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WheelEvent o) {

        if (o == null) {
            return;
        }

        switch (o.getWhat()) {
            case 11:
                ((BaseActivity) context).hideDialog();



                break;
            case 12:
                ((BaseActivity) context).hideDialog();
                //双倍奖励
                if (winningBean.getThirdParthDoubleAfter() != null) {
                    rewardTicker.setText(winningBean.getThirdParthDoubleAfter());
                } else {

                    // The multiple must be an integer string or parseInt throws; for example,
                    // reward 100 with multiple "2" shows 200.
                    int integer1 = Integer.parseInt(winningBean.getMultiple());
                    rewardTicker.setText(String.valueOf(winningBean.getReward() * integer1));
                }
                break;


        }
    }


    /**
     * what 1 dismisses the loading dialog and shows the doubled reward, preferring the bean's
     * post-double text; what 2 finishes the Activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void thirdPartyDouble(ThirdPartyDataEvent o) {

        if (o == null) {
            return;
        }

        switch (o.getWhat()) {
            case 1:

                ((BaseActivity) context).hideDialog();
                //第三方列表
                if (winningBean.getThirdParthDoubleAfter() != null) {
                    rewardTicker.setText(winningBean.getThirdParthDoubleAfter());
                } else {

                    // Same arithmetic as the WheelEvent path: reward times the parsed multiple,
                    // such as 50 times "3" giving 150.
                    int integer1 = Integer.parseInt(winningBean.getMultiple());
                    rewardTicker.setText(String.valueOf(winningBean.getReward() * integer1));
                }
                break;
            case 2:
                finish();
                break;
        }
    }
}
