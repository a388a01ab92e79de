/*
 * Shows a non-cancelable confirmation dialog after the privacy agreement is declined. It has
 * inline links to the user agreement and privacy policy, plus agree and disagree buttons. The
 * caller passes both actions to showWithActions. Each button tracks a click with the dialog type,
 * closes the dialog without animation, then runs its action. Which link spans are used depends on
 * whether the host set a privacy category.
 */
package com.xm.ark.privacyAgreement;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.xm.ark.R;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.dialog.AnimationDialog;

import unnamed.AdUtils;

/**
 * 不同意隐私协议后的再次确认弹窗：可以再看协议，同意则继续，仍不同意则退出
 */
public class PrivacyAgreementAgainDialog extends AnimationDialog {

    /**
     * 打点里的弹窗类型
     */
    private final int type;
    /**
     * 宿主设置的产品分类，有分类时打点按分类记
     */
    String category;

    private Runnable agreeAction;
    private Runnable refuseAction;

    public PrivacyAgreementAgainDialog(@NonNull Context context, int type) {
        super(context);
        this.type = type;
        SceneAdParams params = AdSdkBootstrap.getSceneAdParams();
        String privacyCategory = params == null ? null : params.getPrivacyCategory();
        // An empty category is stored as null, so init only has to test for null.
        this.category = TextUtils.isEmpty(privacyCategory) ? null : privacyCategory;
    }

    /**
     * Lets code in this package read the private type.
     */
    static int getDialogType(PrivacyAgreementAgainDialog dialog) {
        return dialog.type;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_privacy_agreement_again_layout;
    }

    @Override
    protected void init() {
        // Not cancelable, so back presses and outside taps cannot close it without a choice.
        setCancelable(false);
        TextView detail = findViewById(R.id.tv_detail);
        // Starts from the layout's text and appends the two link labels, each preceded by a space.
        SpannableStringBuilder builder = new SpannableStringBuilder(detail.getText());
        builder.append(' ');
        appendLink(builder, getContext().getString(R.string.sceneadsdk_privacy_user_agreement),
                category == null ? new AgreementLinkSpan(this) : new UserAgreementSpan(this));
        builder.append(' ');
        appendLink(builder, getContext().getString(R.string.sceneadsdk_privacy_policy),
                category == null ? new PolicyLinkSpan(this) : new PrivacyPolicySpan(this));
        detail.setText(builder);
        // Needed for clickable spans in a TextView to receive taps.
        detail.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.agree).setOnClickListener(v -> {
            // Agree is tracked as 1 and disagree as 2, both against the dialog type. The dialog
            // closes before the action runs.
            AdUtils.trackButtonClick(type, 1);
            dismissNoAnimation();
            if (agreeAction != null) {
                agreeAction.run();
            }
        });
        findViewById(R.id.disagree).setOnClickListener(v -> {
            AdUtils.trackButtonClick(type, 2);
            dismissNoAnimation();
            if (refuseAction != null) {
                refuseAction.run();
            }
        });
    }

    /**
     * The span covers exactly the appended text. For example, a 4-character label added to a
     * 10-character builder spans 10 to 14. EXCLUSIVE_EXCLUSIVE keeps text appended later outside
     * the span.
     */
    private static void appendLink(SpannableStringBuilder builder, String text, Object span) {
        int start = builder.length();
        builder.append(text);
        builder.setSpan(span, start, builder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Actions must be set before show(), because the buttons read them when clicked. A null action
     * just closes the dialog. The show event is tracked after show().
     */
    public void showWithActions(Runnable agreeAction, Runnable refuseAction) {
        this.agreeAction = agreeAction;
        this.refuseAction = refuseAction;
        show();
        AdUtils.trackDialogShow(type);
    }
}
