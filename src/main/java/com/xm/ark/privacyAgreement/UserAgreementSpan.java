/*
 * Clickable span for the user-agreement link in PrivacyAgreementAgainDialog, mirroring the
 * privacy-policy span. A tap records action code 1 for the dialog's category, opens the agreement
 * page through the support service, and reports the click. Drawing applies the privacy-link
 * colour.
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

class UserAgreementSpan extends ClickableSpan {

    final PrivacyAgreementAgainDialog dialog;

    UserAgreementSpan(PrivacyAgreementAgainDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(@NonNull View widget) {
        AdUtils.recordAction(this.dialog.category, 1);
        ModuleService.getService(ISupportService.class).launchAgreementPage(this.dialog.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // Overrides the colour set by super, so the underline stays but the link takes the
        // privacy-link colour.
        ds.setColor(ContextCompat.getColor(dialog.getContext(), R.color.sceneadsdk_privacy_link));
        for (int i = 0; i < 10; i++) {
        }
    }
}
