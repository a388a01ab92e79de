/*
 * Shows a guide screen with the app's name and icon, two coloured tip lines, four sample switches
 * and a finger image animated over them. The screen is built in onCreate, which then starts an
 * AnimatorSet playing only the first two finger animators. The other five are passed to a
 * listener, and postAnimatorListener lets later steps start an animator after a 200 ms delay
 * through the shared handler. The shared animators list and handler let onDestroy cancel every
 * pending step and animator.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import unnamed.PackageUtils;

/**
 * Each of the seven animators is also kept in the animators list, so teardown can reach those that
 * run outside the AnimatorSet.
 */
public class PermissionHwGuideActivity extends AppCompatActivity {
    ImageView guideFinger;

    Switch switchBtn1;
    Switch switchBtn2;
    Switch switchBtn3;
    Switch switchBtn4;

    AnimatorSet animatorSet;
    private List<ObjectAnimator> animators = new ArrayList<>(10);
    /**
     * Created during construction on the main thread, so posted runnables run on the UI thread and
     * can touch guideFinger.
     */
    Handler handler = new Handler();

    private TextView tipsTv1;
    private TextView tipsTv2;

    @Override
    public void finish() {
        // Tells the repeating toast helper to stop (flag false) before the activity closes,
        // whether closed by the button or by code.
        ToastNotifier.startRepeating(StringDecoder.decode(""), false);
        super.finish();
    }

    /**
     * Static helper for the animation listener: wraps the animator and its listener in a
     * StartAnimatorRunnable and posts it 200 ms later. The pause happens here rather than in the
     * animator, and onDestroy drops it through removeCallbacksAndMessages.
     */
    static void postAnimatorListener(final PermissionHwGuideActivity activity, final ObjectAnimator animator, final Animator.AnimatorListener listener) {
        activity.handler.postDelayed(new StartAnimatorRunnable(activity, animator, listener), 200L);
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_hw_guide);

        final String name = PackageUtils.getAppName(getApplicationContext(), this.getPackageName());
        final Drawable drawable = PackageUtils.getAppIcon(getApplicationContext(), this.getPackageName());

        tipsTv1 = findViewById(R.id.tips_tv1);
        // The first tip puts the app name between two decoded pieces, then looks for a marker's
        // first and last position so the text between them can be coloured.
        String tipText = StringDecoder.decode("") + name + StringDecoder.decode("");
        int startIndex = tipText.indexOf(StringDecoder.decode(""));
        int endIndex = tipText.lastIndexOf(StringDecoder.decode(""));
        if (startIndex >= 0 && endIndex >= 0) {
            Spannable span = new SpannableString(tipText);
            // The span covers startIndex + 1 up to endIndex, so the two marker characters keep the
            // default colour. For example, markers at 3 and 10 colour characters 4 to 9. The
            // colour comes from the ROM version code.
            span.setSpan(new ForegroundColorSpan(AdUtils.getLevelColor(RomPermissionManager.getInstance().getRomVersionCode())),
                    startIndex + 1, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tipsTv1.setText(span);
        } else {
            tipsTv1.setText(tipText);
        }

        tipText = StringDecoder.decode("");
        tipsTv2 = findViewById(R.id.tips_tv2);
        Spannable span = new SpannableString(tipText);
        // Only the single character at index 8 is coloured. The length check keeps a shorter
        // decoded text from making setSpan throw, and such text is shown plain.
        if (span.length() >= 9) span.setSpan(new ForegroundColorSpan(AdUtils.getLevelColor(RomPermissionManager.getInstance().getRomVersionCode())),
                8, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsTv2.setText(span);


        final TextView appName = findViewById(R.id.tv_app_name);
        final ImageView appIcon = findViewById(R.id.iv_app_icon);
        appName.setText(name);
        appIcon.setImageDrawable(drawable);

        guideFinger = findViewById(R.id.guide_finger);

        switchBtn1 = findViewById(R.id.switch_btn_1);
        // The first sample switch starts on and the other three start off, all with the same track
        // and thumb colours.
        switchBtn1.setChecked(true);
        switchBtn1.setColors(
                ContextCompat.getColor(this, R.color.rom_switch_track_off),
                ContextCompat.getColor(this, R.color.rom_switch_track_on),
                ContextCompat.getColor(this, R.color.rom_switch_thumb_off),
                ContextCompat.getColor(this, R.color.rom_switch_thumb_on));
        switchBtn2 = findViewById(R.id.switch_btn_2);
        switchBtn2.setChecked(false);
        switchBtn2.setColors(
                ContextCompat.getColor(this, R.color.rom_switch_track_off),
                ContextCompat.getColor(this, R.color.rom_switch_track_on),
                ContextCompat.getColor(this, R.color.rom_switch_thumb_off),
                ContextCompat.getColor(this, R.color.rom_switch_thumb_on));
        switchBtn3 = findViewById(R.id.switch_btn_3);
        switchBtn3.setChecked(false);
        switchBtn3.setColors(
                ContextCompat.getColor(this, R.color.rom_switch_track_off),
                ContextCompat.getColor(this, R.color.rom_switch_track_on),
                ContextCompat.getColor(this, R.color.rom_switch_thumb_off),
                ContextCompat.getColor(this, R.color.rom_switch_thumb_on));
        switchBtn4 = findViewById(R.id.switch_btn_4);
        switchBtn4.setChecked(false);
        switchBtn4.setColors(
                ContextCompat.getColor(this, R.color.rom_switch_track_off),
                ContextCompat.getColor(this, R.color.rom_switch_track_on),
                ContextCompat.getColor(this, R.color.rom_switch_thumb_off),
                ContextCompat.getColor(this, R.color.rom_switch_thumb_on));

        // The finger animation is skipped if the activity is already closing, so no animator
        // starts for a screen that is going away.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        // Clears any offset so each animator starts from the finger's layout position.
        guideFinger.setTranslationX(0);
        guideFinger.setTranslationY(0);

        // The set is built only once per instance, so a second pass would restart the same
        // animators instead of adding duplicates to the list.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new LinearInterpolator());
            final ObjectAnimator anim1 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), AdUtils.dpToPx(10), 0F);
            anim1.setDuration(600);
            animators.add(anim1);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), -AdUtils.dpToPx(100), 0F);
            anim2.setDuration(600);
            animators.add(anim2);
            // Runs for 1000 ms from 0 to 142 dp, while the later steps run for 500 ms each.
            ObjectAnimator anim3 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), 0F, AdUtils.dpToPx(142));
            anim3.setDuration(1000);
            animators.add(anim3);

            // anim4 to anim6 join end to start (138 to 182 to 227 to 274 dp), so running them in
            // turn moves the finger in steps of about 45 dp without jumps.
            ObjectAnimator anim4 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), AdUtils.dpToPx(138), AdUtils.dpToPx(182));
            anim4.setDuration(500);
            animators.add(anim4);
            ObjectAnimator anim5 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), AdUtils.dpToPx(182), AdUtils.dpToPx(227));
            anim5.setDuration(500);
            animators.add(anim5);
            ObjectAnimator anim6 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), AdUtils.dpToPx(227), AdUtils.dpToPx(274));
            anim6.setDuration(500);
            animators.add(anim6);
            ObjectAnimator anim7 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), 0F, -AdUtils.dpToPx(100));
            anim7.setDuration(500);
            animators.add(anim7);

            // Only anim1 and anim2 are in the set, and they run together for 600 ms, easing the
            // finger in from 10 dp and -100 dp offsets to 0.
            animatorSet.play(anim1).with(anim2);

            // The listener gets every remaining animator plus anim1 and anim2, so it can go on
            // with the sequence once the set ends.
            animatorSet.addListener(new HwGuideAnimatorListener(this, anim3, anim4, anim5, anim6, anim7, anim1, anim2));
        }

        animatorSet.start();
    }

    @Override
    protected void onDestroy() {
        // Drops any delayed start posted by postAnimatorListener, so none can fire after the views
        // are gone.
        handler.removeCallbacksAndMessages(null);
        if (animatorSet != null) {
            // Listeners are removed before cancel() so cancelling does not fire callbacks that
            // would queue the next step.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (!animators.isEmpty()) {
            // Each animator is cleared the same way, which covers those started alone through the
            // handler rather than through the set.
            for (ObjectAnimator anim : animators) {
                anim.removeAllListeners();
                anim.cancel();
            }
            animators.clear();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        super.onDestroy();
    }
}
