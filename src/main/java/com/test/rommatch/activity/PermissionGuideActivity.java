/*
 * Shows an animated tutorial for switching on a permission in the system settings, with the guide
 * screen chosen by ROM and permission type. openGuide picks guide text for the type and ROM, then
 * either opens a vendor-specific guide activity or starts this activity with the text as an extra.
 * onCreate picks a layout from the guide style, fills in the app name and icon, colours part of
 * the text and calls resetAndAnimate. resetAndAnimate moves a finger image, scrolls the list,
 * ticks the switch or radio icon, then posts a runnable one second later. The static flags
 * showRadioOnly and fromSettingsFlow are written by the static launchers and read in onCreate and
 * finish, so every launcher must set them before the new instance is created.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityController;
import com.obraren.tool.utils.DeviceInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.util.PermissionManager;
import com.test.rommatch.util.RomChecker;
import com.test.rommatch.util.RomPermissionManager;
import com.test.rommatch.util.ToastNotifier;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdUtils;
import unnamed.GuideSettings;
import unnamed.PackageUtils;
import unnamed.ResponseWrapper;
import unnamed.RomVersionInfo;

public class PermissionGuideActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Created with the activity on the main thread, so posted tasks run on its looper; onDestroy
     * removes every pending task.
     */
    private Handler handler = new Handler();
    private TextView tipsText;
    private Switch switchButton;
    /**
     * Holds the three finger animators so onDestroy can cancel them; it is filled only once
     * because animatorSet is built only once.
     */
    private List<ObjectAnimator> animators = new ArrayList<>(10);
    private NestedScrollView scrollView;
    private ImageView guideFinger;
    private TextView radioButton;
    private Group guideGroup;
    private AnimatorSet animatorSet;
    private ValueAnimator scrollAnimator;
    private TextView firstNameText;
    private TextView secondNameText;
    private TextView thirdNameText;
    private TextView fourthNameText;
    /**
     * Static, so it is shared by all instances; openGuide clears it on each call and sets it only
     * for type 2 on Oppo, which shows the radio icon instead of the switch.
     */
    private static boolean showRadioOnly = false;
    /**
     * Static flag read by onCreate and finish; startGuideActivity clears it and
     * startGuideFromSettings sets it afterwards, which works because startActivity only queues the
     * launch and onCreate runs later.
     */
    private static boolean fromSettingsFlow = false;

    /**
     * 打开教程
     */
    public static void openGuide(int type, Context context) {
        String content = "";
        // Reset first so radio mode from an earlier Oppo type 2 call does not carry over to
        // another type.
        showRadioOnly = false;
        // Only types 1, 2, 3, 31, 32 and 100 produce text; any other type, such as 4, leaves
        // content empty and returns below without opening anything.
        switch (type) {
            case 1:
                if (RomChecker.isOppo()) {
                    // The Oppo text is a format pattern filled with the app name, read through the
                    // RomPermissionManager singleton's context.
                    content = String.format(StringDecoder.decode(""),
                            PackageUtils.getAppName(RomPermissionManager.getInstance().getContext(),
                                    RomPermissionManager.getInstance().getContext().getPackageName()));
                } else if (RomChecker.isMiui()) {
                    content = StringDecoder.decode("");
                } else {
                    content = StringDecoder.decode(RomChecker.isHuawei() ?
                            "" : "");
                }
                break;
            case 2:
                if (RomChecker.isOppo()) {
                    content = String.format(StringDecoder.decode(""),
                            PackageUtils.getAppName(RomPermissionManager.getInstance().getContext(),
                                    RomPermissionManager.getInstance().getContext().getPackageName()));
                    showRadioOnly = true;
                } else {
                    content = String.format(StringDecoder.decode(""),
                            PackageUtils.getAppName(RomPermissionManager.getInstance().getContext(),
                                    RomPermissionManager.getInstance().getContext().getPackageName()));
                }
                break;
            case 3:
                content = String.format(StringDecoder.decode(""),
                        PackageUtils.getAppName(RomPermissionManager.getInstance().getContext(),
                                RomPermissionManager.getInstance().getContext().getPackageName()));
                break;
            case 31:
                if (RomChecker.isMiui()) {
                    content = StringDecoder.decode("");
                } else {
                    content = StringDecoder.decode("");
                }
                break;
            case 32:
                if (RomChecker.isMiui()) {
                    content = StringDecoder.decode("");
                } else {
                    content = StringDecoder.decode("");
                }
                break;
            case 100:
                if (RomChecker.isMiui()) {
                    content = StringDecoder.decode("");
                } else {
                    content = StringDecoder.decode("");
                }
                break;
        }
        // No guide text means no guide screen of any kind, including the vendor pages below.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        int showTypeFlag = PermissionManager.NONE_VALUE;
        // The Vivo page is used only on Vivo, when GuideSettings has not disabled it, on SDK level
        // 23 (M) or lower, and for types 1, 3, 32 and 100; type 2 on such a device still falls
        // through to the generic page.
        boolean showVivoGuideActivity = false;
        //支持显示Vivo教程
        if (RomChecker.isVivo() && !GuideSettings.isVivoGuideDisabled()
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            switch (type) {
                case 1:
                case 3:
                case 32:
                case 100:
                    showVivoGuideActivity = true;
                    break;
                default:
            }
        }
        //vivo 显示vivo详细教程页
        if (showVivoGuideActivity) {
            // Cleared so a later finish of a generic guide does not take the settings-flow branch.
            fromSettingsFlow = false;
            int initialStep = PermissionVivoGuideActivity.INITIAL_STEP;
            String routeFrom = "";
            switch (type) {
                case 1:
                    routeFrom = StringDecoder.decode("");
                    break;
                case 3:
                    routeFrom = StringDecoder.decode("");
                    break;
                case 32:
                    routeFrom = StringDecoder.decode("");
                    break;
                case 100:
                    routeFrom = StringDecoder.decode("");
                    break;
            }
            Intent intent = new Intent(context, PermissionVivoGuideActivity.class);
            // NEW_TASK is needed because the caller's context may be an application or service
            // context rather than an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(StringDecoder.decode(""), type);
            intent.putExtra(StringDecoder.decode(""), routeFrom);
            context.startActivity(intent);
        } else {
            //华为显示华为详细教程页
            if (type == 3 && RomChecker.isHuawei()) {
                if (RomChecker.isHuawei() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                    startGuideActivity(context, content);
                } else if (DeviceInfo.getOsVersion().contains(StringDecoder.decode(""))) {
                    HosAutoStartGuideActivity.start(context, 1);
                } else {
                    Intent intent = new Intent(context, PermissionHwGuideActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } else if (RomChecker.isOppo() && type == 3) {
                //OPPO显示OPPO详细教程页
                Intent intent;
                // The guide class depends on the ROM version code: 351 selects the A10 More page,
                // 354 and 356 the A10 page, and any other code the default Oppo page.
                switch (RomVersionInfo.getInstance(RomPermissionManager.getInstance().getContext()).getVersionCode()) {
                    case 351:
                        intent =
                                new Intent(context, PermissionOppoA10MoreAutoStartGuideActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        break;
                    case 354:
                    case 356:
                        intent = new Intent(context, PermissionOppoA10AutoStartGuideActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        break;
                    default:
                        intent = new Intent(context, PermissionOppoAutoStartGuideActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                }
            } else {
                // Every remaining case, including Oppo types other than 3, uses this activity with
                // the chosen text.
                startGuideActivity(context, content);
            }
        }
    }

    /**
     * Can be called again to replay the demo; the guard stops it touching views once the activity
     * is finishing or destroyed.
     */
    final void resetAndAnimate() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // These steps restore the start state (finger at origin, list at top, switch off, radio
        // unchecked), so each replay begins from the same frame.
        guideFinger.setTranslationX(0);
        guideFinger.setTranslationY(0);
        scrollView.scrollTo(0, 0);
        switchButton.setChecked(false);
        Drawable drawable =
                getResources().getDrawable(R.mipmap.ic_radiobutton_uncheck);
        // setCompoundDrawables draws nothing unless bounds are set, so the drawable is sized to
        // its intrinsic minimum first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        radioButton.setCompoundDrawables(null, null, drawable, null);
        // Built once and reused on replays; it steps the scroll position linearly from 0 to 54 dp
        // over 700 ms, and each frame scrolls the list there.
        if (scrollAnimator == null) {
            scrollAnimator = ValueAnimator.ofInt(0, AdUtils.dp2px(54));
            scrollAnimator.setInterpolator(new LinearInterpolator());
            scrollAnimator.setDuration(700);
            scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int scrollY = (int) animation.getAnimatedValue();
                    scrollView.smoothScrollTo(0, scrollY);
                }
            });
        }
        // Built once so listeners and the animators list are not duplicated across replays.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new LinearInterpolator());
            // The first animator moves the finger by -54 dp, the same distance the scroll animator
            // covers, over 500 ms.
            ObjectAnimator fingerAnimatorUp =
                    ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""),
                            0f, -AdUtils.dp2px(54));
            fingerAnimatorUp.setDuration(500);
            animators.add(fingerAnimatorUp);
            ObjectAnimator fingerAnimatorRight =
                    ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""),
                            0f, AdUtils.dp2px(100));
            animators.add(fingerAnimatorRight);
            fingerAnimatorRight.setDuration(500);
            // The third animator moves the same property from -54 dp to 27 dp over 800 ms.
            ObjectAnimator fingerAnimatorReturn =
                    ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""),
                            -AdUtils.dp2px(54), AdUtils.dp2px(27));
            fingerAnimatorReturn.setDuration(800);
            animators.add(fingerAnimatorReturn);
            // Order: the up move runs first for 500 ms, then the right move (500 ms) and the
            // return move (800 ms) start together, so the set ends about 1300 ms after start.
            animatorSet.play(fingerAnimatorRight).with(fingerAnimatorReturn).after(fingerAnimatorUp);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // When the finger finishes, the switch and radio icon show the on state, and
                    // one second later the activity posts a PermissionGuideRunnable holding this
                    // activity; onDestroy removes it if it is still pending.
                    switchButton.setChecked(true);
                    Drawable checkDrawable =
                            getResources().getDrawable(R.mipmap.ic_radiobutton_check);
                    checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(),
                            checkDrawable.getMinimumHeight());
                    radioButton.setCompoundDrawables(null, null, checkDrawable, null);
                    handler.postDelayed(new PermissionGuideRunnable(PermissionGuideActivity.this), 1000);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        // Both start together, so the 700 ms scroll overlaps the 500 ms up move and the start of
        // the second step.
        animatorSet.start();
        scrollAnimator.start();
    }

    /**
     * The flag must be set after startGuideActivity, because that method clears it; swapping the
     * two lines would always leave it false.
     */
    public static void startGuideFromSettings(Context context, String content) {
        startGuideActivity(context, content);
        fromSettingsFlow = true;
    }

    private static void startGuideActivity(Context context, String content) {
        fromSettingsFlow = false;
        Intent intent = new Intent(context, PermissionGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The text travels under the same decoded key that onCreate reads back.
        intent.putExtra(StringDecoder.decode(""), content);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        // The settings flow schedules a notice; otherwise the current tips text, possibly styled,
        // is handed to ToastNotifier. This relies on onCreate having bound tipsText.
        if (fromSettingsFlow) {
            ToastNotifier.scheduleHtmlNotice(true);
        } else {
            ToastNotifier.startRepeating(tipsText.getText(), false);
        }
        super.finish();
    }

    /**
     * Any click routed here closes the guide, then reports the click to Sensors Data
     * auto-tracking.
     */
    @SensorsDataInstrumented
    public void onClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId;
        // Layout by guide style: styles 1 to 4 have their own layouts, 5 and 7 share the style 5
        // layout, and any other value, such as 6, gets the default layout.
        switch (RomPermissionManager.getInstance().getGuideStyle()) {
            case 1:
                layoutId = R.layout.activity_permission_open_guide_style1;
                break;
            case 2:
                layoutId = R.layout.activity_permission_open_guide_style2;
                break;
            case 3:
                layoutId = R.layout.activity_permission_open_guide_style3;
                break;
            case 4:
                layoutId = R.layout.activity_permission_open_guide_style4;
                break;
            case 5:
                layoutId = R.layout.activity_permission_open_guide_style5;
                break;
            case 7:
                layoutId = R.layout.activity_permission_open_guide_style5;
                break;
            default:
                layoutId = R.layout.activity_permission_open_guide;
                break;
        }
        setContentView(layoutId);
        // On Oppo, a runnable carrying this activity's task id is posted 500 ms after creation.
        if (RomChecker.isOppo()) {
            int taskId = getTaskId();
            handler.postDelayed(new BringGuideTaskToFrontRunnable(this, taskId), 500);
        }
        String appName = PackageUtils.getAppName(getApplicationContext(), getPackageName());
        Drawable appIcon = PackageUtils.getAppIcon(getApplicationContext(), getPackageName());
        radioButton = findViewById(R.id.radio_btn);
        guideGroup = findViewById(R.id.group);
        tipsText = findViewById(R.id.tips_tv1);
        TextView appInfoText = findViewById(R.id.app_name_tv);
        ImageView appInfoImage = findViewById(R.id.app_icon_iv);
        this.firstNameText = findViewById(R.id.name1);
        this.secondNameText = findViewById(R.id.name2);
        this.thirdNameText = findViewById(R.id.name3);
        this.fourthNameText = findViewById(R.id.name4);
        // Default tip built around the app name; a content extra from the intent replaces it
        // below.
        tipsText.setText(StringDecoder.decode("") + appName + StringDecoder.decode(""));
        appInfoText.setText(appName);
        appInfoImage.setImageDrawable(appIcon);
        scrollView = findViewById(R.id.scroll_view);
        guideFinger = findViewById(R.id.guide_finger);
        switchButton = findViewById(R.id.switch_btn);
        // Track colours come from the guide style for the off and on states; thumb colours come
        // from resources.
        switchButton.setColors(
                AdUtils.getSwitchColor(RomPermissionManager.getInstance().getGuideStyle(), false),
                AdUtils.getSwitchColor(RomPermissionManager.getInstance().getGuideStyle(), true),
                ContextCompat.getColor(this, R.color.rom_switch_thumb_off), ContextCompat.getColor(this, R.color.rom_switch_thumb_on));
        Intent intent = getIntent();
        if (intent != null) {
            String content = intent.getStringExtra(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(content)) {
                // One specific content value switches to the animated layout: it hides the toast
                // container, shows the Lottie view and fills the four name rows. Each view may be
                // absent from a given style layout, so every step checks for it first.
                if (content.equals(StringDecoder.decode(""))) {
                    ResponseWrapper.ofNullable((ViewGroup) findViewById(R.id.cl_toast_container))
                            .ifPresent(HideViewGroupConsumer.INSTANCE);
                    ResponseWrapper.ofNullable((LottieAnimationView) findViewById(R.id.lottie_anime))
                            .ifPresent(lottieAnimationView -> {
                                lottieAnimationView.setVisibility(View.VISIBLE);
                                ViewGroup layoutGroup =
                                        findViewById(R.id.miui_permission_guide_layout);
                                if (layoutGroup != null) {
                                    layoutGroup.setVisibility(View.VISIBLE);
                                    firstNameText.setText(RomPermissionManager.getAppName());
                                    secondNameText.setText(
                                            StringDecoder.decode("") + RomPermissionManager.getAppName() + StringDecoder.decode(""));
                                    thirdNameText.setText(StringDecoder.decode("") + RomPermissionManager.getAppName() + StringDecoder.decode(""));
                                    fourthNameText.setText(StringDecoder.decode("") + RomPermissionManager.getAppName() + StringDecoder.decode(""));
                                }
                                lottieAnimationView.setAnimation(StringDecoder.decode(""));
                                lottieAnimationView.playAnimation();
                            });
                } else {
                    // The coloured range runs from just after the first marker to just before the
                    // last marker. For example, markers at 4 and 10 colour characters 5 to 9; if
                    // either marker is missing, the plain text is shown.
                    int accountColorIndex = content.indexOf(StringDecoder.decode(""));
                    int lastColorIndex =
                            content.lastIndexOf(StringDecoder.decode(""));
                    if (accountColorIndex < 0 || lastColorIndex < 0) {
                        tipsText.setText(content);
                    } else {
                        SpannableString spannableString = new SpannableString(content);
                        ForegroundColorSpan foregroundColorSpan =
                                new ForegroundColorSpan(AdUtils.getThemeColor(RomPermissionManager.getInstance().getGuideStyle()));
                        spannableString.setSpan(foregroundColorSpan, accountColorIndex + 1,
                                lastColorIndex, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                        // Outside the settings flow on MIUI, the last two characters are also
                        // coloured with the theme colour.
                        if (!fromSettingsFlow && RomChecker.isMiui()) {
                            ForegroundColorSpan colorSpan =
                                    new ForegroundColorSpan(AdUtils.getThemeColor(RomPermissionManager.getInstance().getGuideStyle()));
                            spannableString.setSpan(colorSpan, content.length() - 2,
                                    content.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        tipsText.setText(spannableString);
                    }
                }
            }
        }
        // Starts the demo before the visibility rules below choose which control is shown.
        resetAndAnimate();
        // The guide group appears only when the guide was opened through startGuideFromSettings.
        if (fromSettingsFlow) {
            guideGroup.setVisibility(View.VISIBLE);
        } else {
            guideGroup.setVisibility(View.GONE);
        }
        // Exactly one of the switch and the radio icon is visible; the animation updates both.
        if (showRadioOnly) {
            switchButton.setVisibility(View.GONE);
            radioButton.setVisibility(View.VISIBLE);
        } else {
            switchButton.setVisibility(View.VISIBLE);
            radioButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops every pending task, including the replay runnable and the Oppo task runnable, so
        // none runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        AccessibilityController.getInstance().release();
        if (animatorSet != null) {
            // The set is cancelled before its listeners are removed, and scrollAnimator loses its
            // update listener so no frame scrolls a destroyed view.
            animatorSet.cancel();
            animatorSet.removeAllListeners();
        }
        // Hands the Lottie view, if this layout has one, to LottieViewConsumer.
        ResponseWrapper.ofNullable((LottieAnimationView) findViewById(R.id.lottie_anime))
                .ifPresent(LottieViewConsumer.INSTANCE);
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator.removeAllUpdateListeners();
        }
        // Each finger animator loses its listeners and is cancelled, then the list is cleared.
        if (!animators.isEmpty()) {
            for (ObjectAnimator animator : animators) {
                animator.removeAllListeners();
                animator.cancel();
            }
            animators.clear();
        }
        super.onDestroy();
    }
}
