/*
 * Shows a non-cancelable notice that the privacy terms changed. The caller's detail text is
 * rendered as HTML, followed by a line ending in a clickable policy link. The close icon is wired
 * through DismissClickListener with this dialog.
 */
package com.xm.ark.privacyAgreement;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import unnamed.AdUtils;

public class PrivacyAgreementVChangeDialog extends AnimationDialog {
    private final String detail;

    protected PrivacyAgreementVChangeDialog(Context context, String detail) {
        super(context);
        this.detail = detail;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_privacy_agreement_v_change_layout;
    }

    @Override
    protected void init() {
        setCancelable(false);
        TextView mDesc = findViewById(R.id.tv_desc);

        TextView mTitle = findViewById(R.id.tv_title);
        mTitle.setText(StringDecoder.decode(""));

        // A null or empty detail leaves tv_detail with whatever text the layout gives it.
        if (!TextUtils.isEmpty(detail)) {
            TextView mDetail = findViewById(R.id.tv_detail);
            mDetail.setText(Html.fromHtml(detail));
        }

        // The plain lead-in is built without a view, while the link part is built with mDesc so
        // that SpanUtils can make the span clickable on it.
        SpannableStringBuilder builder = SpanUtils.with(null).append(StringDecoder.decode("")).create();
        builder.append(SpanUtils.with(mDesc)
                .append(StringDecoder.decode(""))
                .setClickSpan(new ClickableSpan() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Reported as dialog 3 with code 2, the same link code the other dialogs
                        // use for the policy link.
                        AdUtils.trackLinkClick(3, 2);
                        ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // The color is parsed from a string, not read from the shared color
                        // resource; Color.parseColor throws IllegalArgumentException on a string
                        // it cannot parse.
                        ds.setColor(Color.parseColor(StringDecoder.decode("")));
                    }
                }).create());
        mDesc.setText(builder);

        findViewById(R.id.iv_close).setOnClickListener(new DismissClickListener(this));
    }

    @Override
    public void show() {
        super.show();
        // The display is reported as dialog 3 only after super.show() has shown the dialog.
        AdUtils.trackDialogShow(3);
    }
}
