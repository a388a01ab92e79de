/*
 * Base for full-window dialog fragments whose layouts contain a root view with id fl_dialog_root.
 * A tap on that root dismisses the dialog when it is cancelable and outside-touch cancelling is
 * on; subclasses can turn the latter off with setCancelOnTouchOutside. The lifecycle and
 * visibility overrides call super first, then forward the event to the Sensors Data fragment
 * tracker.
 */
package com.xm.ark.support.functions.widget;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.xm.ark.support.R;

public abstract class BaseDialog extends DialogFragment {

    /**
     * onCreate resets this to true, so a value set before onCreate is lost; call
     * setCancelOnTouchOutside after super.onCreate or later.
     */
    private boolean cancelOnTouchOutside;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME with a no-title theme drops the platform dialog frame, so the layout's
        // own root fills the window and serves as the outside area.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_NoTitleBar);
        cancelOnTouchOutside = true;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The subclass layout must contain fl_dialog_root; otherwise this is null and
        // setOnClickListener throws NullPointerException.
        ViewGroup dialogRootFl = view.findViewById(R.id.fl_dialog_root);
        dialogRootFl.setOnClickListener(v -> {
            // Both checks must pass: setCancelable(false) blocks dismissal even with the flag on.
            // Taps consumed by a clickable child never reach this listener.
            if (isCancelable() && cancelOnTouchOutside) {
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    protected void setCancelOnTouchOutside(boolean enable) {
        cancelOnTouchOutside = enable;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * 使dialog背景透明（必须在show之后）, show之后才有dialog window
     */
    protected void setCornerBkgEnable() {
        //必须放在show()方法之后，因为show之后才有dialogwindow，
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }
}
