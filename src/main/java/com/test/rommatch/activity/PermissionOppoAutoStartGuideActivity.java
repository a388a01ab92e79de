/*
 * Shows an animated auto-start guide whose layout depends on the ROM version reported by
 * RomPermissionManager. A finger image and two switches replay the steps in an endless loop.
 * startAnimation plays animator1 and objectAnimator2 together, checks switch 2 when they end, and
 * after a 200 ms deferral runs animator3's step. That step checks switch 3 and schedules a reset
 * and the next round on the shared handler. On finish, the first tip's text is passed to
 * ToastNotifier before the activity closes. onDestroy clears the handler and cancels the animators
 * to stop the loop.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.util.RomPermissionManager;
import com.test.rommatch.util.ToastNotifier;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdUtils;

public class PermissionOppoAutoStartGuideActivity extends AppCompatActivity {

    private TextView tipsText1;
    ImageView guideFinger;
    /**
     * Created once on the first startAnimation call and reused afterwards, so its listener is
     * registered exactly once.
     */
    private AnimatorSet animatorSet;
    /**
     * Keeps every animator, including animator3 outside the set, so onDestroy can cancel each one.
     */
    private List<ObjectAnimator> animators = new ArrayList(10);
    /**
     * Bound to the constructing thread's looper. Every scheduled step uses it, so onDestroy can
     * drop all of them at once.
     */
    private Handler handler = new Handler();


    Switch switchBtn2;
    Switch switchBtn3;
    @SensorsDataInstrumented
    public void onClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    public static final int zero = 0;

    private void startAnimation() {
        // Each round begins with the finger's translation cleared, whatever the previous round
        // left behind.
        guideFinger.setTranslationX(0);
        guideFinger.setTranslationY(0);
        // Lazy setup: on later rounds this block is skipped and the existing set is simply started
        // again.
        if(animatorSet == null) {
            animatorSet = new AnimatorSet();

            animatorSet.setInterpolator(new LinearInterpolator());
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(
                    guideFinger,
                    StringDecoder.decode(""),
                    new float[]{AdUtils.dp(10), 0}
            );
            animator1.setDuration(600);
            animators.add(animator1);

            // Animates the property named by StringDecoder from -AdUtils.dp(100) to 0 over 600 ms,
            // alongside animator1.
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(
                    guideFinger,
                    StringDecoder.decode(""),
                    new float[]{-AdUtils.dp(100), 0}
            );
            objectAnimator2.setDuration(600);
            animators.add(objectAnimator2);

            ObjectAnimator animator3 = ObjectAnimator.ofFloat(
                    guideFinger,
                    StringDecoder.decode(""),
                    new float[]{0, AdUtils.dp(50)}
            );
            animator3.setDuration(500);
            animators.add(animator3);

            // The set holds just these two, so it ends after 600 ms. animator3 is started
            // separately through startDelayedAnimator.
            animatorSet.play(animator1).with(objectAnimator2);

            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    guideFinger.setVisibility(View.VISIBLE);
                }
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Switch 2 is checked once the set's first movement is done.
                    switchBtn2.setChecked(true);
                    PermissionOppoAutoStartGuideActivity.startDelayedAnimator(
                            PermissionOppoAutoStartGuideActivity.this,
                            animator3,
                            new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // The adapter is new each round, so it must detach itself.
                                    // Otherwise animator3's later end events would check switch 3
                                    // and schedule the next round more than once.
                                    animation.removeListener(this);
                                    switchBtn3.setChecked(true);
                                    // Measured from animator3's end at T: the reset runs at T+1000
                                    // ms and the replay at T+2000 ms.
                                    handler.postDelayed(
                                            new OppoAutoStartResetRunnable(PermissionOppoAutoStartGuideActivity.this),
                                            1 * 1000
                                    );
                                    handler.postDelayed(() -> startAnimation(), 2 * 1000);
                                }
                            });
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

    static void startDelayedAnimator(PermissionOppoAutoStartGuideActivity start, ObjectAnimator animator, Animator.AnimatorListener listener) {
        // Uses the activity's own handler, so this 200 ms delay is cancelled with everything else
        // in onDestroy.
        start.handler.postDelayed(new AddListenerStartRunnable(animator, listener), 200);
    }

    @Override
    public void finish() {
        // Passes the first tip's current text and false to ToastNotifier.startRepeating before
        // closing. It relies on tipsText1 having been set in onCreate.
        ToastNotifier.startRepeating(tipsText1.getText(), false);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int romVersionCode = RomPermissionManager.getInstance().getRomVersionCode();
        int content;
        // Version 4 gets style4, versions 5 and 6 share style5, and any other value falls back to
        // the default layout. Every choice must contain the ids looked up below.
        switch (romVersionCode) {
            case 4:
                content = R.layout.activity_permission_open_oppo_autostart_guide_style4;
                break;
            case 5:
                content = R.layout.activity_permission_open_oppo_autostart_guide_style5;
                break;
            case 6:
                content = R.layout.activity_permission_open_oppo_autostart_guide_style5;
                break;
            default:
                content = R.layout.activity_permission_open_oppo_autostart_guide;
        }
        setContentView(content);

        int taskId = getTaskId();
        // The task id is read before the 500 ms delay and handed to the runnable.
        handler.postDelayed(
                new OppoAutoStartTaskFrontRunnable(this, taskId),
                500
        );

        tipsText1 = (TextView) findViewById(R.id.tips_tv1);
        SpannableString s1 = new SpannableString(StringDecoder.decode(""));
        int highlightColor = AdUtils.getHighlightColor(
                RomPermissionManager.getInstance().getRomVersionCode());
        // Colours indices 2 to 5, four characters. The check avoids an IndexOutOfBoundsException
        // from setSpan on text shorter than six characters. A 6-character tip gets its last four
        // characters coloured.
        if (s1.length() >= 6) s1.setSpan(new ForegroundColorSpan(highlightColor),
                2,
                6,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsText1.setText(s1);
        guideFinger = (ImageView) findViewById(R.id.guide_finger);
        guideFinger.setImageResource(
                AdUtils.getGuideImageRes(
                        RomPermissionManager.getInstance().getRomVersionCode()));
        switchBtn2 = (Switch) findViewById(R.id.switch_btn_2);
        switchBtn2.setColors(
                ContextCompat.getColor(this, R.color.rom_switch_track_off),
                ContextCompat.getColor(this, R.color.rom_switch_track_on),
                ContextCompat.getColor(this, R.color.rom_switch_thumb_off),
                ContextCompat.getColor(this, R.color.rom_switch_thumb_on));
        switchBtn3 = (Switch) findViewById(R.id.switch_btn_3);
        switchBtn3.setColors(
                ContextCompat.getColor(this, R.color.rom_switch_track_off),
                ContextCompat.getColor(this, R.color.rom_switch_track_on),
                ContextCompat.getColor(this, R.color.rom_switch_thumb_off),
                ContextCompat.getColor(this, R.color.rom_switch_thumb_on));

        // Runs only after guideFinger and both switches are bound, since the first round touches
        // all three.
        startAnimation();
    }



    @Override
    protected void onDestroy() {
        // Passing null removes every queued runnable and message, which ends the replay loop.
        handler.removeCallbacksAndMessages(null);
        if(animatorSet != null) {
            // Listeners go first because AnimatorSet.cancel also calls onAnimationEnd. That would
            // otherwise check switch 2 and queue animator3 again.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if(!animators.isEmpty()) {
            for(ObjectAnimator animator : animators) {
                // animator3 is not in the set, so this loop is what stops it.
                animator.removeAllListeners();
                animator.cancel();
            }
            animators.clear();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        super.onDestroy();
    }

}
