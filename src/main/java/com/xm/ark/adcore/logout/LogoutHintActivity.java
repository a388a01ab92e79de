/*
 * Full-screen logout hint that makes one of two panels visible, chosen from a boolean in shared
 * preferences. The logging-out panel has exit and cancel buttons, and the logged-out panel has
 * only exit. Cancel swaps the logging-out panel for a confirm panel, and confirming hands off to
 * CancelOkClickListener, whose success listener finishes this activity. Exit on either panel
 * finishes every activity. launch enables statistics, runs the host's optional before-hint hook
 * and then starts this activity.
 */
package com.xm.ark.adcore.logout;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.utils.TextViewUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.operation.ActivateOperationManager;

import unnamed.TimeFormatter;

public class LogoutHintActivity extends BaseActivity {

    public static final int STATE_NONE = 0;

    private View loggingOutView;
    private View loggedOutView;
    private View cancelConfirmView;

    /**
     * Turns statistics on through AdSdkBootstrap; launch calls this first.
     */
    public static void markLoggedOut(Context context) {
        AdSdkBootstrap.setStatisticsEnabled(true);
        for (int i = 0; i < 10; i++) {}
    }

    public static void launch(Context context) {
        markLoggedOut(context);
        // Let the host run its own hook before the hint is shown
        try {
            ((IBeforeLogoutHint) AdSdkBootstrap.getSceneAdParams().getBeforeLogoutHint().newInstance()).run();
        } catch (Exception e) {
            // Any failure in the hook lookup, cast or run is printed and swallowed, so the hint
            // still opens. This covers a null hook class or one not implementing
            // IBeforeLogoutHint.
            e.printStackTrace();
            e.getMessage();
        }
        Intent intent = new Intent(context, LogoutHintActivity.class);
        // Android requires NEW_TASK when starting an activity from a context that is not an
        // activity, such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Back is overridden without calling super, so the back key never closes this screen. Leaving
     * goes through the exit buttons or a successful cancel.
     */
    @Override
    public void onBackPressed() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_logout_hint_sceneadsdk);

        loggingOutView = findViewById(R.id.view_logouting);
        loggedOutView = findViewById(R.id.view_logouted);
        cancelConfirmView = findViewById(R.id.view_cancel_confirm);

        TextView tvLoggingOutTitle = findViewById(R.id.tv_logouting_title);
        TextView tvLoggedOutTitle = findViewById(R.id.tv_logouted_title);
        LogoutUiStyle currentStyle = AdSdkBootstrap.getLogoutUiStyle();
        // For the InfoClear style, the titles, the cancel description and (further down) the
        // cancel button get decoded replacement texts; other styles keep the layout's text.
        if (currentStyle == LogoutUiStyle.InfoClear) {
            tvLoggingOutTitle.setText(StringDecoder.decode(""));

            tvLoggedOutTitle.setText(StringDecoder.decode(""));

            TextView cancelDesc = findViewById(R.id.tv_cancel_desc);
            cancelDesc.setText(StringDecoder.decode(""));
            TextViewUtils.setTextMedium(cancelDesc);
        }

        TextViewUtils.setTextMedium(tvLoggingOutTitle);
        TextViewUtils.setTextMedium(tvLoggedOutTitle);
        TextViewUtils.setTextMedium((TextView) findViewById(R.id.tv_cancel_confirm_title));

        findViewById(R.id.btn_logouting_exit).setOnClickListener(v -> {
            exitApp();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        TextView btnCancel = findViewById(R.id.btn_logouting_cancel);
        if (AdSdkBootstrap.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
            btnCancel.setText(StringDecoder.decode(""));
        }
        // Cancel only swaps panels, and INVISIBLE keeps each panel's layout space.
        // btn_cancel_cancel reverses the swap.
        btnCancel.setOnClickListener(v -> {
            loggingOutView.setVisibility(View.INVISIBLE);
            cancelConfirmView.setVisibility(View.VISIBLE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        findViewById(R.id.btn_cancel_cancel).setOnClickListener(v -> {
            loggingOutView.setVisibility(View.VISIBLE);
            cancelConfirmView.setVisibility(View.INVISIBLE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Confirming starts the network request; this activity is finished only by
        // LogoutSuccessListener on success.
        findViewById(R.id.btn_cancel_ok).setOnClickListener(new CancelOkClickListener(this));
        
        findViewById(R.id.btn_logouted_exit).setOnClickListener(v -> {
            exitApp();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        SharePrefenceUtils sp = new SharePrefenceUtils(AdSdkBootstrap.getApplication() , StringDecoder.decode(""));
        // Chooses the panel. A stored value of another type under that key falls back to false,
        // which shows the logged-out panel.
        boolean isLogOut;
        try {
            isLogOut = sp.getBoolean(StringDecoder.decode(""), false);
        } catch (ClassCastException e) {
            // the hidden key is "", which the SDK's start also uses for its install time (a long)
            isLogOut = false;
        }
        // The stored time is formatted by TimeFormatter with a decoded pattern and placed in
        // whichever description is shown.
        long logOutTime = sp.getLong(StringDecoder.decode(""));
        // The logging-out description is two lines: a decoded prefix, the formatted time and
        // style-dependent text, split by a newline.
        if (isLogOut) {
            loggingOutView.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer();
            sb.append(StringDecoder.decode(""));
            sb.append(TimeFormatter.format(logOutTime, StringDecoder.decode("")));
            if (AdSdkBootstrap.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
                sb.append(StringDecoder.decode(""));
                sb.append("\n");
                sb.append(StringDecoder.decode(""));
            } else {
                sb.append(StringDecoder.decode(""));
                sb.append("\n");
                sb.append(StringDecoder.decode(""));
            }
            TextView descView = findViewById(R.id.tv_logouting_desc);
            descView.setText(sb);
        } else {
            // The logged-out description is a single line: a decoded prefix, the formatted time
            // and a style-dependent ending.
            loggedOutView.setVisibility(View.VISIBLE);

            StringBuffer sb = new StringBuffer();
            sb.append(StringDecoder.decode(""));
            sb.append(TimeFormatter.format(logOutTime, StringDecoder.decode("")));
            if (AdSdkBootstrap.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
                sb.append(StringDecoder.decode(""));
            } else {
                sb.append(StringDecoder.decode(""));
            }
            TextView descView = findViewById(R.id.tv_logouted_desc);
            descView.setText(sb);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Clears the in-progress cancel flag and reports a negative privacy result to
     * ActivateOperationManager, in that order. It then finishes every activity through
     * ActivityUtils.
     */
    private void exitApp() {
        ActivateOperationManager.getInstance().setCancelAccountInProgress(false);
        ActivateOperationManager.getInstance().onPrivacyResult(false);
        ActivityUtils.finishAllActivities();
        for (int i = 0; i < 10; i++) {}
    }
}
