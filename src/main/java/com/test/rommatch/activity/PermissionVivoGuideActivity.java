/*
 * Guide screen that shows the user how to grant a permission. onCreate fills in the app's name and
 * icon and the permission name from the launch intent, then posts startCountDown for one second
 * later. startCountDown starts a timer and the first guide step. Each advanceGuideStep call moves
 * animationView to the next dashed step and plays a pulse set on clickView; when the set ends, it
 * calls startFadeOut, which fades animationView. The fade listener and the timer are separate
 * classes that receive this activity. onDestroy clears the handler and every animator, and
 * finish() calls ToastNotifier.startRepeating with the permission name before closing.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.util.RomChecker;
import com.test.rommatch.util.ToastNotifier;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdUtils;
import unnamed.PackageUtils;

public class PermissionVivoGuideActivity extends AppCompatActivity {

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity.
     * onDestroy removes everything posted to it.
     */
    private final Handler handler = new Handler();
    private ImageView appIconView;
    private TextView appNameText;
    private TextView permissionNameText;
    private TextView step3Text;
    private TextView step4Text;
    private Switch permissionSwitch;
    private TextView setButton;
    private View dashStep1;
    private View dashStep2;
    private View dashStep3;
    private View dashStep4;
    private View clickView;
    private View animationView;
    public static final int INITIAL_STEP = 0;
    /**
     * Counts the steps already started. advanceGuideStep raises it one at a time up to 4, and
     * after that, calls only stop the animations and reset the views.
     */
    private int stepIndex = INITIAL_STEP;
    /**
     * Keeps the three pulse animators so onDestroy can cancel them and remove their listeners.
     */
    private final List<ObjectAnimator> animators = new ArrayList<>(10);
    /**
     * Built on the first step and started again on each later step.
     */
    private AnimatorSet animatorSet;
    /**
     * Fade animator for animationView, created on the first startFadeOut call and reused after
     * that.
     */
    private ObjectAnimator iconAnimator;
    /**
     * Created on the first startCountDown call and restarted on later calls.
     */
    private CountDownTimer countDownTimer;
    TextView countDownText;

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, including the delayed
        // task-to-front runnable and startCountDown.
        handler.removeCallbacksAndMessages(null);
        if(animatorSet != null) {
            animatorSet.cancel();
            // The set and the fade animator are cancelled, lose their listeners and have their
            // fields cleared, in that order.
            animatorSet.removeAllListeners();
            animatorSet = null;
        }
        if(iconAnimator != null) {
            iconAnimator.cancel();
            iconAnimator.removeAllListeners();
            iconAnimator = null;
        }
        if(!animators.isEmpty()) {
            // Here, listeners are removed before cancel, so these animators deliver no cancel or
            // end callbacks during teardown.
            for(ObjectAnimator element : animators) {
                element.removeAllListeners();
                element.cancel();
            }
            animators.clear();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        // The parent teardown runs only after all animation work is stopped.
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Runs on every finish, including from both click paths. It reads permissionNameText,
        // which onCreate assigns, so finishing before that view is set would throw.
        ToastNotifier.startRepeating(permissionNameText.getText(),true);
        super.finish();
    }

    /**
     * Shared click handler for setButton and countDownText. It closes the guide and then reports
     * the click to Sensors Data.
     */
    @SensorsDataInstrumented
    public void onClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_vivo_guide);
        // The task-to-front runnable is posted only when RomChecker.isRomMatched returns true, and
        // it carries this activity's current task id and runs after 500 ms.
        if(RomChecker.isRomMatched()) {
            final int currentTaskId = getTaskId();
            handler.postDelayed(new VivoBringTaskToFrontRunnable(this,currentTaskId), 500);
        }
        step3Text = findViewById(R.id.tv_step_3);
        permissionNameText = findViewById(R.id.tv_permission_name);
        step4Text = findViewById(R.id.tv_step_4);
        String appName = PackageUtils.getAppName(this, this.getPackageName());
        step4Text.setText(String.format(StringDecoder.decode(""),appName));
        appNameText = findViewById(R.id.tv_app_name);
        appNameText.setText(appName);
        appIconView = findViewById(R.id.iv_app_icon);
        Drawable drawable = PackageUtils.getAppIcon(this, this.getPackageName());
        appIconView.setImageDrawable(drawable);
        permissionSwitch = findViewById(R.id.switch_btn);
        permissionSwitch.setColors(
                ContextCompat.getColor(this, R.color.rom_switch_track_off),
                ContextCompat.getColor(this, R.color.rom_switch_track_on),
                ContextCompat.getColor(this, R.color.rom_switch_thumb_off),
                ContextCompat.getColor(this, R.color.rom_switch_thumb_on)
        );
        permissionSwitch.setChecked(true);
        setButton = findViewById(R.id.btn_set);
        setButton.setOnClickListener(this::onClick);
        countDownText = findViewById(R.id.tv_count_down);
        // A disabled view delivers no clicks, so taps on the countdown text do nothing until it is
        // enabled.
        countDownText.setEnabled(false);
        countDownText.setOnClickListener(this::onClick);

        dashStep1 = findViewById(R.id.dash_step_1);
        dashStep2 = findViewById(R.id.dash_step_2);
        dashStep3 = findViewById(R.id.dash_step_3);
        dashStep4 = findViewById(R.id.dash_step_4);
        animationView = findViewById(R.id.animation_view);
        findViewById(R.id.guide_finger);
        clickView = findViewById(R.id.click_view);
        // The countdown and the first guide step start one second after creation. If the activity
        // is destroyed first, onDestroy removes this callback.
        handler.postDelayed(this::startCountDown,1000);
        Intent intent = this.getIntent();
        // Without an intent, or with an empty extra, step3Text and permissionNameText keep the
        // text from the layout.
        if(intent != null) {
            final String permissionName = intent.getStringExtra(StringDecoder.decode(""));
            if(!TextUtils.isEmpty(permissionName)) {
                step3Text.setText(String.format(StringDecoder.decode(""), permissionName));
                permissionNameText.setText(permissionName);
            }
        }

    }

    /**
     * Advances the guide by one step. Past step 3, it cancels both animators and resets the views.
     * Otherwise, it increments stepIndex, places animationView and shows only the matching dashed
     * marker, then starts the pulse set.
     */
    final void advanceGuideStep() {
        if(stepIndex > 3) {
            if(animatorSet != null) {
                animatorSet.cancel();
            }
            if(iconAnimator != null) {
                iconAnimator.cancel();
            }
            clickView.setAlpha(1.0f);
            clickView.setScaleX(1.0f);
            clickView.setScaleY(1.0f);
            animationView.setAlpha(1.0f);
            return;
        }
        stepIndex++;
        // The layout is chosen by the step index before it was advanced
        switch (stepIndex - 1) {
            // Worked trace: on the first call, stepIndex goes from 0 to 1 and case 0 falls to
            // default, so animationView does not move. On the second call, it goes from 1 to 2,
            // and case 1 sets a translation of AdUtils.dp(130) and shows only dashStep2.
            case 1: {
                animationView.setTranslationY(AdUtils.dp(130));
                dashStep1.setVisibility(View.INVISIBLE);
                dashStep2.setVisibility(View.VISIBLE);
                dashStep3.setVisibility(View.INVISIBLE);
                dashStep4.setVisibility(View.INVISIBLE);
            }break;
            case 2: {
                animationView.setTranslationY(AdUtils.dp(250));
                dashStep1.setVisibility(View.INVISIBLE);
                dashStep2.setVisibility(View.INVISIBLE);
                dashStep3.setVisibility(View.VISIBLE);
                dashStep4.setVisibility(View.INVISIBLE);
            }break;
            case 3:
                animationView.setTranslationY(AdUtils.dp(360));
                dashStep1.setVisibility(View.INVISIBLE);
                dashStep2.setVisibility(View.INVISIBLE);
                dashStep3.setVisibility(View.INVISIBLE);
                dashStep4.setVisibility(View.VISIBLE);
                break;
            default:break;
        }
        // Both views are set back to alpha 1 and scale 1 before every start, so each step begins
        // from the same look.
        clickView.setAlpha(1.0f);
        clickView.setScaleX(1.0f);
        clickView.setScaleY(1.0f);
        animationView.setAlpha(1.0f);
        // The set and its three animators are built only once, and later steps replay them with
        // start().
        if(animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new AccelerateInterpolator());
            // AnimatorSet.setDuration applies to every child. Each child also repeats once, so one
            // pulse runs two 1000 ms passes before the set ends.
            animatorSet.setDuration(1000);
            ObjectAnimator animator = ObjectAnimator.ofFloat(
                    clickView,
                    StringDecoder.decode(""),
                    1.0f,3.0f);

            // With RESTART, the repeat jumps back to the start value, so this animator goes from
            // 1.0 to 3.0 and then from 1.0 to 3.0 again.
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(1);
            animators.add(animator);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(
                    clickView,
                    StringDecoder.decode(""),
                    1.0f,3.0f);
            animator2.setRepeatMode(ValueAnimator.RESTART);
            animator2.setRepeatCount(1);
            animators.add(animator2);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(
                    clickView,
                    StringDecoder.decode(""),
                    1.0f,0.0f);
            animator3.setRepeatMode(ValueAnimator.RESTART);
            animator3.setRepeatCount(1);
            animators.add(animator3);
            // All three animators start together as one pulse.
            animatorSet.play(animator)
                    .with(animator2)
                    .with(animator3);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Animator.cancel() also delivers onAnimationEnd, so a cancelled pulse starts
                    // the fade as well as a finished one.
                    PermissionVivoGuideActivity.startFadeOut(PermissionVivoGuideActivity.this);

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }

        animatorSet.start();
    }

    /**
     * Static helper that the set's anonymous listener calls with the activity. On first use, it
     * builds a 500 ms linear animator on animationView going from 1 to 0, with a
     * VivoFadeOutListener.
     */
    static void startFadeOut(PermissionVivoGuideActivity activity) {
        if (activity.iconAnimator == null) {
            activity.iconAnimator = ObjectAnimator.ofFloat(
                    activity.animationView,
                    StringDecoder.decode(""),
                    1.0f, 0.0f);
            activity.iconAnimator.setInterpolator(new LinearInterpolator());
            activity.iconAnimator.setDuration(500);
            activity.iconAnimator.addListener(new VivoFadeOutListener(activity));
        }
        // Calling start() again on the same animator restarts it from its first value.
        activity.iconAnimator.start();
    }

    /**
     * Starts the countdown and the next guide step.
     */
    public void startCountDown() {
        if(countDownTimer == null) {
             // The timer runs for 10000 ms with a 500 ms interval, which gives 20 intervals.
             countDownTimer = new VivoCountDownTimer(this, 10000L, 500L);
        }
        // start() on an existing CountDownTimer restarts it from the full 10000 ms.
        countDownTimer.start();
        advanceGuideStep();
    }
}
