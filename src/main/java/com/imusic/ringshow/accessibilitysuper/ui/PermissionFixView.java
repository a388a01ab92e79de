package com.imusic.ringshow.accessibilitysuper.ui;

import android.view.View;

/** A view of the repair flow: gets the flow's reports and can be dismissed or cancelled. */
public interface PermissionFixView extends FlowCallback {
    void onCancel();

    void setListener(Listener listener);

    void onViewReady(View view);

    interface Listener {
        void onDismiss();
    }

    /** The screen that shows the flow's progress. */
    interface Callback {
    }
}
