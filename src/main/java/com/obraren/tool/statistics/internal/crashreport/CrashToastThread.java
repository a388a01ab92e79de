/*
 * Worker thread that shows the crash_tip string resource as a long toast through the owning
 * CrashHandler's application context.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.os.Looper;
import android.widget.Toast;

import com.obraren.tool.statistics.R;

class CrashToastThread extends Thread {
    final CrashHandler owner;

    CrashToastThread(CrashHandler handler) {
        super();
        this.owner = handler;
    }

    @Override
    public void run() {
        // Toast needs a Looper on the calling thread; loop() then blocks and keeps this thread
        // alive while the toast shows.
        Looper.prepare();
        Toast.makeText(this.owner.appContext, R.string.crash_tip, Toast.LENGTH_LONG).show();
        Looper.loop();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
