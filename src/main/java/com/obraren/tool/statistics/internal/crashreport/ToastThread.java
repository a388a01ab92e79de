/*
 * Worker thread that shows a long toast whose text is an int read from the owning CrashHandler's
 * config.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.os.Looper;
import android.widget.Toast;

import com.quavafen.callshow.StringDecoder;

class ToastThread extends Thread {
    final CrashHandler owner;

    ToastThread(CrashHandler handler) {
        super();
        this.owner = handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        // The int from config is passed as a string resource id, so it must name an existing
        // resource or makeText throws.
        Toast.makeText(this.owner.appContext, this.owner.config.getInt(StringDecoder.decode("")), Toast.LENGTH_LONG).show();
        Looper.loop();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
