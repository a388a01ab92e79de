/*
 * Builds the guide in onCreate from this app's name and icon, handing them or the activity to one
 * consumer per view, then fades the content in. onDestroy stops the fade and passes the Lottie
 * view to LottieViewConsumer before super.onDestroy runs.
 */
package com.test.rommatch.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.test.rommatch.R;

import unnamed.PackageUtils;
import unnamed.ResponseWrapper;

/**
 * The HarmonyOS auto-start guide: the steps to let the app start by itself, the app's icon and
 * name, and an animation of the switches; "set" and close dismiss it.
 */
public class HosAutoStartGuideActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    private static final String EXTRA_TYPE = "guide_type";
    private ObjectAnimator enterAnimator;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context, such as the application,
     * which Android otherwise rejects when starting an activity.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, HosAutoStartGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hos_auto_start_guide);
        // The name and icon are looked up by this app's own package name, so the guide shows the
        // installed app itself.
        String appName = PackageUtils.getAppName(getApplicationContext(), getPackageName());
        Drawable appIcon = PackageUtils.getAppIcon(getApplicationContext(), getPackageName());
        ResponseWrapper.ofNullable((ImageView) findViewById(R.id.iv_app_icon)).ifPresent(new AppIconConsumer(appIcon));
        ResponseWrapper.ofNullable((TextView) findViewById(R.id.tv_app_name)).ifPresent(new TextViewSetter(appName));
        ResponseWrapper.ofNullable((TextView) findViewById(R.id.tips_tv1)).ifPresent(new HosAutoStartTextSetter(this));
        ResponseWrapper.ofNullable((TextView) findViewById(R.id.tips_tv2)).ifPresent(new HosStep21TextConsumer(this, appName));
        ResponseWrapper.ofNullable((TextView) findViewById(R.id.tips_tv3)).ifPresent(new HosStep22TextConsumer(this));
        ResponseWrapper.ofNullable(findViewById(R.id.btn_set)).ifPresent(new HosAutoStartClickBinder(this));
        ResponseWrapper.ofNullable((LottieAnimationView) findViewById(R.id.lottie_anime)).ifPresent(new LottieAutoStartBinder(this));
        // Unlike the other views, close_iv is not wrapped, so the layout must contain it or
        // onCreate throws a NullPointerException.
        findViewById(R.id.close_iv).setOnClickListener(new FinishClickListener(this));
        View content = findViewById(android.R.id.content);
        // android.R.id.content is the activity's content root, so the whole guide fades from
        // transparent to opaque over 300 ms.
        enterAnimator = ObjectAnimator.ofFloat(content, View.ALPHA, 0f, 1f);
        enterAnimator.setDuration(300);
        enterAnimator.addListener(new HosAnimationEndListener(this));
        enterAnimator.start();
    }

    @Override
    protected void onDestroy() {
        if (enterAnimator != null) {
            // Listeners are removed before cancel because cancel reports onAnimationCancel and
            // onAnimationEnd to them, which would otherwise run HosAnimationEndListener on a
            // destroyed activity.
            enterAnimator.removeAllListeners();
            enterAnimator.cancel();
        }
        ResponseWrapper.ofNullable((LottieAnimationView) findViewById(R.id.lottie_anime)).ifPresent(LottieViewConsumer.INSTANCE);
        super.onDestroy();
    }
}
