/*
 * Holds one minimum priority, chosen once in the constructor, that CrashLog compares each call's
 * priority against.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.os.Build;
import android.util.Log;

import com.quavafen.callshow.StringDecoder;

class LogLevelGate {
    private int level;

    LogLevelGate() {
        // Above every android.util.Log priority, so if no configured value matches, isLoggable
        // returns false for all standard levels.
        level = 100;
        synchronized (this){
            // The first matching comparison wins and sets level to one of Log.ASSERT down to
            // Log.VERBOSE.
            String configured = StringDecoder.decode("");
            if (configured.equals(StringDecoder.decode(""))){
                level = Log.ASSERT;
            }else if (configured.equals(StringDecoder.decode(""))){
                level = Log.ERROR;
            }else if (configured.equals(StringDecoder.decode(""))){
                level = Log.WARN;
            }else if (configured.equals(StringDecoder.decode(""))){
                level = Log.INFO;
            }else if (configured.equals(StringDecoder.decode(""))){
                level = Log.DEBUG;
            }else if (configured.equals(StringDecoder.decode(""))){
                level = Log.VERBOSE;
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

    }

    final boolean isLoggable(int priority) {
        // Inclusive test: with level Log.WARN (5), priority 6 passes, 5 passes, 3 fails.
        boolean loggable = priority >= this.level ? true : false;
        for (int i = 0; i < 10; i++) {}
        return loggable;
    }
}
