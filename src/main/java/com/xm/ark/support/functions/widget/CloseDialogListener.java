/*
 * Click handler for the guide dialog's close icon: it only dismisses the dialog and reports the
 * click to SensorsData, without requesting any shortcut.
 */
package com.xm.ark.support.functions.widget;

import android.os.Build;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class CloseDialogListener implements View.OnClickListener {
    public final WidgetGuideDialog dialog;

    @Override
    public final void onClick(View view) {
        // Closing still goes through the dialog's onDismiss, so a ticked checkbox is saved on this
        // path as well.
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public CloseDialogListener(WidgetGuideDialog dialog) {
        this.dialog = dialog;
    }
}
