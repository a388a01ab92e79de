/*
 * Shows the first-run privacy consent dialog and routes the user's answer to callbacks supplied by
 * the caller. showWithCallbacks stores an agree and a refuse Runnable, shows the dialog and
 * reports the display; init fills the text and wires both buttons. Agreeing closes the dialog and
 * goes through proceedAfterAgreement, which may delay the agree callback depending on the channel.
 * Disagreeing opens a PrivacyAgreementAgainDialog, where the user can still agree by the same path
 * or finally refuse, which runs the refuse callback and dismisses this dialog.
 */
package com.xm.ark.privacyAgreement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.ActivityFlowManager;

import java.util.List;

import unnamed.AdUtils;
import unnamed.CommerceNetController;

public class PrivacyAgreementDialog extends AnimationDialog {
    public PrivacyAgreementDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        // Style 0 picks the default layout and any other value picks the green one. init branches
        // on the same value and touches tv_desc only in the default branch, so the green layout
        // need not have that view.
        if (ActivityFlowManager.getInstance().getDialogStyle() == 0) {
            return R.layout.dialog_privacy_agreement_layout;
        } else {
            return R.layout.dialog_privacy_agreement_green_layout;
        }
    }

    @SuppressLint("")
    @Override
    protected void init() {
        // Not cancelable, so back presses and outside touches cannot close it; the only ways out
        // are the agree and disagree paths below.
        setCancelable(false);
        if (ActivityFlowManager.getInstance().getDialogStyle() == 0) {
            TextView mDesc = findViewById(R.id.tv_desc);
            AppUtils.getAppName(getContext(), getContext().getPackageName());
            TextView mTitle = findViewById(R.id.tv_title);
            mTitle.setText(StringDecoder.decode(""));
            TextView desc = (TextView) findViewById(R.id.tv_detail);
            desc.setText(buildPrivacyText(desc, StringDecoder.decode("")));
            mDesc.setText(StringDecoder.decode(""));
        } else {
            AppUtils.getAppName(getContext(), getContext().getPackageName());
            TextView mTitle = findViewById(R.id.tv_title);
            mTitle.setText(StringDecoder.decode(""));
            TextView desc = (TextView) findViewById(R.id.tv_detail);
            desc.setText(buildPrivacyText(desc, StringDecoder.decode("")));
        }

        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Button clicks are reported as dialog 1, with code 1 for agree and code 2 for
                // disagree.
                AdUtils.trackButtonClick(1, 1);
                CommerceNetController.getInstance().postEvent(StringDecoder.decode(""), StringDecoder.decode(""), ActivityFlowManager.getInstance().getTrackExtra());
                dismissNoAnimation();
                proceedAfterAgreement(PrivacyAgreementDialog.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                AdUtils.trackButtonClick(1, 2);
                CommerceNetController.getInstance().postEvent(StringDecoder.decode(""), StringDecoder.decode(""), ActivityFlowManager.getInstance().getTrackExtra());
                // The follow-up dialog is created with type 2, which its link spans read back for
                // click reporting. This dialog stays open underneath until one of the two actions
                // below runs.
                PrivacyAgreementAgainDialog dialog = new PrivacyAgreementAgainDialog(v.getContext(), 2);
                dialog.showWithActions(new Runnable() {
                    @Override
                    public void run() {
                        CommerceNetController.getInstance().postEvent(StringDecoder.decode(""), StringDecoder.decode(""), ActivityFlowManager.getInstance().getTrackExtra());
                        // Agreeing from the follow-up dialog takes the same exit as the agree
                        // button.
                        dismissNoAnimation();
                        proceedAfterAgreement(PrivacyAgreementDialog.this);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        CommerceNetController.getInstance().postEvent(StringDecoder.decode(""), StringDecoder.decode(""), ActivityFlowManager.getInstance().getTrackExtra());
                        // The refuse callback is optional and runs before this dialog is
                        // dismissed, here with the normal animated dismiss.
                        if (refuseCallback != null) {
                            refuseCallback.run();
                        }
                        dismiss();
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    // Runs the agree callback, delayed by one second for the configured channels.
    static void proceedAfterAgreement(PrivacyAgreementDialog dialog) {
        // A delay is chosen when the current channel equals one fixed channel or any entry of the
        // configured list; a null list counts as no match. For example, with channel x and list
        // [a, x], the loop stops at x and the callback is deferred; with a list of [a] or null, it
        // runs at once.
        boolean delayCallback = false;
        if (AdSdkBootstrap.getChannel().equals(StringDecoder.decode(""))) {
            delayCallback = true;
        } else {
            List<String> delayChannels = AdSdkBootstrap.getSceneAdParams().getPrivacyDelayCallbackChannels();
            String currentChannel = AdSdkBootstrap.getChannel();
            if (delayChannels != null) {
                for (String channel : delayChannels) {
                    if (channel.equals(currentChannel)) {
                        delayCallback = true;
                        break;
                    }
                }
            }
        }
        if (delayCallback) {
            dialog.runAgreeCallbackDelayed();
        } else {
            if (dialog.agreeCallback != null) {
                dialog.agreeCallback.run();
            }
        }
    }

    private void runAgreeCallbackDelayed() {
        // agreeCallback is read when the task runs, not when it is scheduled, so the callback
        // stored at that moment is the one invoked; if it is null, nothing runs.
        ThreadUtils.runInUIThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (agreeCallback != null) {
                    agreeCallback.run();
                }
            }
        }, 1000);
    }

    private CharSequence buildPrivacyText(TextView desc, String color) {
        String appName = AppUtils.getAppName(getContext(), getContext().getPackageName());
        // The extra text is read from storage with null as the default, so an absent or empty
        // entry adds nothing. A present entry is followed by a newline.
        String extraText = AdUtils.getStorage(StringDecoder.decode("")).decodeString(StringDecoder.decode(""), null);
        SpannableStringBuilder builder = SpanUtils.with(null).append(StringDecoder.decode("") + appName + StringDecoder.decode("")).create();
        // The company sentence is formatted with the app name and the configured company name. It
        // is added only when that name is non-empty.
        if (!TextUtils.isEmpty(AdSdkBootstrap.getSceneAdParams().getCompanyName())) {
            builder.append(String.format(StringDecoder.decode(""), appName, AdSdkBootstrap.getSceneAdParams().getCompanyName()));
        }
        if (!TextUtils.isEmpty(extraText)) {
            builder.append(extraText).append("\n");
        }
        builder.append(StringDecoder.decode(""));

        // Link parts are built with the TextView so that SpanUtils can give it the link movement
        // method that click spans need; the plain lead-in uses null. This link reports dialog 1,
        // code 1, and opens the agreement page.
        builder.append(SpanUtils.with(desc).append(StringDecoder.decode("")).setClickSpan(new ClickableSpan() {
            @SensorsDataInstrumented
            @Override
            public void onClick(@NonNull View widget) {
                AdUtils.trackLinkClick(1, 1);
                ModuleService.getService(ISupportService.class).launchAgreementPage(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.sceneadsdk_privacy_link));
            }
        }).create());
        builder.append(StringDecoder.decode(""));

        // The policy link mirrors the agreement link but uses code 2 and opens the policy page.
        builder.append(SpanUtils.with(desc).append(StringDecoder.decode("")).setClickSpan(new ClickableSpan() {
            @SensorsDataInstrumented
            @Override
            public void onClick(@NonNull View widget) {
                AdUtils.trackLinkClick(1, 2);
                ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.sceneadsdk_privacy_link));
            }
        }).create());
        builder.append(StringDecoder.decode(""));
        builder.append(StringDecoder.decode(""));
        return builder;
    }

    public void showWithCallbacks(Runnable agreeCallback, Runnable refuseCallback) {
        // Callbacks are stored before show() so they are in place before any button can be
        // pressed. Either may be null, since every caller checks before running it.
        this.agreeCallback = agreeCallback;
        this.refuseCallback = refuseCallback;
        show();
        // The display is reported as dialog 1, matching the codes used by this dialog's button and
        // link clicks.
        AdUtils.trackDialogShow(1);
        CommerceNetController.getInstance().postEvent(StringDecoder.decode(""), null, ActivityFlowManager.getInstance().getTrackExtra());
    }

    private Runnable agreeCallback;
    private Runnable refuseCallback;
}
