/*
 * Writes Android log lines at debug, info and error level, logging a null message as an empty one.
 * Only debug lines depend on debugEnabled.
 */
package unnamed;

import android.util.Log;

/**
 * Log lines of the SDK; debug lines only while {@link #debugEnabled}.
 */
public final class Logger {

    /**
     * Off by default and volatile, so a switch made on one thread is seen by the others.
     */
    public static volatile boolean debugEnabled = false;

    private Logger() {
    }

    public static void logDebug(String tag, String message) {
        if (debugEnabled) {
            Log.d(tag, message != null ? message : "");
        }
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message != null ? message : "");
    }

    public static void e(String tag, String message) {
        Log.e(tag, message != null ? message : "");
    }
}
