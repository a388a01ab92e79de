/*
 * Wraps an AppCompatDialog so its content view plays an entry animation each time the dialog
 * starts and an exit animation before the real dismiss. The constructor gets both AnimationSets
 * from overridable factory methods and attaches an end listener to the exit set. onCreate inflates
 * the subclass layout, stretches the window to full size, captures the content container as
 * mDialogView and calls the subclass init last. Every dismiss goes through the exit animation,
 * whose end posts callDismiss, the step that reaches the platform dismiss. The cancel settings are
 * mirrored in two flags that the content click handler reads to emulate tap-outside cancelling.
 */
package com.xm.ark.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.base.R;
import com.xm.ark.base.animation.AnimationUtil;

public abstract class AnimationDialog extends AppCompatDialog {

    /**
     * The window's android.R.id.content container, assigned in onCreate. While it is still null,
     * dismiss skips the exit animation and closes at once.
     */
    protected ViewGroup mDialogView;
    /**
     * Either set may be null, which turns off that direction's animation.
     */
    @Nullable
    private AnimationSet mAnimIn;
    @Nullable
    private AnimationSet mAnimOut;

    /**
     * Local copies of the cancel settings, kept in step by the overridden setters so the content
     * click handler can read them.
     */
    protected boolean mOnCancelable = true;
    protected boolean mCanceledOnTouchOutside = true;

    public AnimationDialog(@NonNull Context context) {
        this(context, R.style.common_animation_dialog);
    }

    public AnimationDialog(@NonNull Context context, int theme) {
        super(context, theme);
        // Must run before setContentView, which happens later in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // These overridable factories run inside the superclass constructor, before any subclass
        // field initializers, so overrides should depend only on getContext().
        mAnimIn = getInAnimation();
        mAnimOut = getOutAnimation();
        initAnimListener();
    }

    /**
     * Falls back to an immediate dismiss when the view does not exist yet or there is no exit
     * animation; otherwise the actual dismiss happens in the exit listener's onAnimationEnd.
     */
    private void dismissWithAnimation() {
        if (mDialogView != null) {
            if (mAnimOut != null) {
                mDialogView.startAnimation(mAnimOut);
            } else {
                callDismiss();
            }
        } else {
            callDismiss();
        }
    }

    /**
     * The listener is attached once to the single mAnimOut instance, which every later dismiss
     * reuses.
     */
    private void initAnimListener() {
        if (mAnimOut != null) {
            mAnimOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // mDialogView is non-null here because the exit animation only starts on it.
                    // Posting runs callDismiss on a later message-loop turn instead of inside the
                    // animation callback.
                    mDialogView.post(new Runnable() {
                        @Override
                        public void run() {
                            callDismiss();
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }
                    });
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
    }

    /**
     * Called from onStart, so the entry animation replays on every show, but only when both the
     * view and the animation exist.
     */
    private void startWithAnimation() {
        if (mDialogView != null && mAnimIn != null) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * The route to AppCompatDialog.dismiss used by the animation end, the no-animation fallbacks
     * and dismissNoAnimation.
     */
    protected void callDismiss() {
        super.dismiss();
    }

    /**
     * Overridden so every dismiss, including the one from the cancel listener, waits for the exit
     * animation.
     */
    @Override
    public void dismiss() {
        dismissWithAnimation();
    }

    public void dismissNoAnimation() {
        callDismiss();
    }

    /**
     * Return null to disable the entry animation; called from the constructor.
     */
    @Nullable
    protected AnimationSet getInAnimation() {
        return AnimationUtil.getCenterScaleInAnimation(getContext());
    }

    @Nullable
    protected AnimationSet getOutAnimation() {
        return AnimationUtil.getCenterScaleOutAnimation(getContext());
    }

    /**
     * Layout resource id passed to setContentView at the start of onCreate.
     */
    protected abstract int getLayoutResource();

    /**
     * Runs at the end of onCreate, after the layout, window settings and listeners are in place.
     */
    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(getLayoutResource());

        Window window = getWindow();
        if (window != null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            // The content container fills the window (MATCH_PARENT), so a click on it that no
            // child consumes counts as a touch outside the dialog. Clearing its padding lets the
            // layout reach the window edges.
            mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
            mDialogView.setPadding(0, 0, 0, 0);
            // Only direct children become clickable, so taps on them are consumed and don't reach
            // the container's cancel handler.
            for(int i = 0; i < mDialogView.getChildCount(); i++) {
                mDialogView.getChildAt(i).setClickable(true);
            }
            mDialogView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Cancels only if both mirrored flags are set and the dialog is showing.
                    if (mOnCancelable && mCanceledOnTouchOutside && isShowing()) {
                        cancel();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        super.onCreate(savedInstanceState);
        // Reapplies the current flag through the override, which leaves mCanceledOnTouchOutside
        // unchanged.
        setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        // Replaces any cancel listener set before onCreate, and sends cancellation through the
        // animated dismiss.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismiss();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });

        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation();
    }

    /**
     * setCancelable(false) also clears mCanceledOnTouchOutside, while true leaves it alone. For
     * example, false then true keeps outside taps inert until setCanceledOnTouchOutside(true) is
     * called.
     */
    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        mOnCancelable = flag;
        if (!flag) {
            mCanceledOnTouchOutside = false;
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        mCanceledOnTouchOutside = cancel;
    }
}
