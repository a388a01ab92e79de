/*
 * Builds the guide in onCreate from this app's name and icon, handing each to a consumer for its
 * view. It binds taps on the root and close views and runs an endless one-second animation that
 * updates two text views until onDestroy cancels it.
 */
package com.test.rommatch.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.test.rommatch.R;

import unnamed.PackageUtils;
import unnamed.ResponseWrapper;

/**
 * The HarmonyOS guide shown over the system settings: the app's icon and name, the tip, and a
 * blinking hint; a tap anywhere or on close dismisses it.
 */
public class HosGuideActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    private static final String EXTRA_TYPE = "guide_type";
    private ValueAnimator blinkAnimator;

    /**
     * The type rides in the intent under guide_type, and FLAG_ACTIVITY_NEW_TASK lets the guide
     * start from a non-Activity context.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, HosGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hos_guide);
        String appName = PackageUtils.getAppName(getApplicationContext(), getPackageName());
        Drawable appIcon = PackageUtils.getAppIcon(getApplicationContext(), getPackageName());
        ResponseWrapper.ofNullable((ImageView) findViewById(R.id.iv_app_icon)).ifPresent(new ImageDrawableSetter(appIcon));
        ResponseWrapper.ofNullable((TextView) findViewById(R.id.tv_app_name)).ifPresent(new PrefixedTextSetter(appName));
        ResponseWrapper.ofNullable((TextView) findViewById(R.id.tips_tv1)).ifPresent(new WrappedTextSetter(appName));
        ResponseWrapper.ofNullable((ViewGroup) findViewById(R.id.root)).ifPresent(new HosGuideClickBinder(this));
        // close_iv is looked up without the wrapper, so a layout without it makes onCreate throw.
        findViewById(R.id.close_iv).setOnClickListener(new HosGuideDismissListener(this));
        // Each second the value runs from 0 to 0.99 and then starts over; with INFINITE repeats it
        // never ends by itself, so onDestroy must cancel it.
        blinkAnimator = ValueAnimator.ofFloat(0f, 0.99f);
        blinkAnimator.setDuration(1000);
        blinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // CountdownVisibilityListener is given tips_tv2 and tv_count_down once here and is called
        // on every frame of the animation.
        blinkAnimator.addUpdateListener(new CountdownVisibilityListener(this,
                (TextView) findViewById(R.id.tips_tv2), (TextView) findViewById(R.id.tv_count_down)));
        blinkAnimator.start();
    }

    @Override
    protected void onDestroy() {
        if (blinkAnimator != null) {
            // Update listeners are removed first so that no frame after destroy reaches the views.
            blinkAnimator.removeAllUpdateListeners();
            blinkAnimator.cancel();
        }
        super.onDestroy();
    }
}
