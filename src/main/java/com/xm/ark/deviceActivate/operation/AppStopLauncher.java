/*
 * Starts AppStopOperationActivity from the given context, adding FLAG_ACTIVITY_NEW_TASK so a
 * non-activity context such as the application can launch it.
 */
package com.xm.ark.deviceActivate.operation;

import android.content.Context;
import android.content.Intent;

public final class AppStopLauncher implements Runnable {

    public final Context context;

    @Override
    public final void run() {
        Context context = this.context;
        int defaultCode = AppStopOperationActivity.DEFAULT_CODE;
        Intent intent = new Intent(context, AppStopOperationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public AppStopLauncher(Context context) {
        this.context = context;
    }
}
