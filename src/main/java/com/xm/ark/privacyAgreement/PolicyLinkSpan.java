/*
 * A clickable span for the policy link inside the repeat privacy dialog. It matches the agreement
 * span except that clicks are reported with code 2 and open the policy page.
 */
package com.xm.ark.privacyAgreement;

import androidx.core.content.ContextCompat;
import com.xm.ark.R;
import android.graphics.Color;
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

class PolicyLinkSpan extends ClickableSpan {
    PolicyLinkSpan(PrivacyAgreementAgainDialog dialog) {
        this.dialog = dialog;

    }

    @SensorsDataInstrumented
    @Override
    public void onClick(@NonNull View widget) {
        // Code 2 marks the policy link, while code 1 marks the agreement link in the sibling span.
        AdUtils.trackLinkClick(PrivacyAgreementAgainDialog.getDialogType(dialog), 2);
        ModuleService.getService(ISupportService.class).launchPolicyPage(dialog.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(ContextCompat.getColor(dialog.getContext(), R.color.sceneadsdk_privacy_link));
    }

    /**
     * Supplies the context for the page launch and the color lookup, and the type used for click
     * reporting.
     */
    final PrivacyAgreementAgainDialog dialog;
}
