/*
 * Click handler for the guide dialog's action button: it reports a statistics event, asks
 * AppWidgetUtils to add the widget shortcuts, closes the dialog and then reports the click to
 * SensorsData.
 */
package com.xm.ark.support.functions.widget;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.statistics.StatisticsManager;

public final class AddShortcutDialogListener implements View.OnClickListener {
    /**
     * The dialog this handler reports against and closes, set once through the constructor.
     */
    public final WidgetGuideDialog dialog;

    @Override
    public final void onClick(View view) {
        WidgetGuideDialog dialog = this.dialog;
        StatisticsManager.getInstance(dialog.getContext()).reportKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));
        // The shortcut request uses the clicked view's context, not the dialog's.
        AppWidgetUtils.addAppWidgetShortCuts(view.getContext());
        // Dismissing runs WidgetGuideDialog.onDismiss, which saves a ticked checkbox and then
        // notifies the caller's callback.
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public AddShortcutDialogListener(WidgetGuideDialog dialog) {
        this.dialog = dialog;
    }
}
