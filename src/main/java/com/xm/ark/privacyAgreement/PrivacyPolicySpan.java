/*
 * Clickable span for the privacy-policy link inside PrivacyAgreementAgainDialog. A tap records
 * action code 2 for the dialog's category, opens the policy page through the support service using
 * the dialog's context, and then reports the click. Drawing keeps the default link style but swaps
 * in the shared privacy-link colour.
 */
package com.xm.ark.privacyAgreement;

import androidx.core.content.ContextCompat;
import com.xm.ark.R;
import android.graphics.Color;
import android.os.Build;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import unnamed.AdUtils;

class PrivacyPolicySpan extends ClickableSpan {
    final PrivacyAgreementAgainDialog dialog;

    PrivacyPolicySpan(PrivacyAgreementAgainDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(@NonNull View widget) {
        // Code 2 sets this link apart from the user-agreement span, which records 1 for the same
        // category.
        AdUtils.recordAction(this.dialog.category, 2);
        ModuleService.getService(ISupportService.class).launchPolicyPage(this.dialog.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // super sets the default link colour and underline; only the colour is replaced, resolved
        // from the dialog's context on each draw.
        ds.setColor(ContextCompat.getColor(dialog.getContext(), R.color.sceneadsdk_privacy_link));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
