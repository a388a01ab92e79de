/*
 * Static helpers that format a message and write it to the Android log at a given priority. Every
 * entry uses the same tag, and debug output is dropped unless setDebugEnabled(true) was called
 * first.
 */
package unnamed;

import android.util.Log;

/**
 * 日志输出
 */
public final class Logger2 {
    /**
     * Volatile, so a change made by setDebugEnabled on one thread is seen by threads calling
     * debug.
     */
    private static volatile boolean debugEnabled = false;

    /**
     * 是否开启了动态调试模式，默认false
     */
    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void warn(String format, Object... params) {
        printLog(Log.WARN, null, format, params);
    }

    public static void error(String format, Object... params) {
        printLog(Log.ERROR, null, format, params);
    }

    public static void errorThrowable(Throwable ex) {
        printLog(Log.ERROR, ex, null);
    }

    private static void printLog(int priority, Throwable ex, String format, Object... params) {
        // With no params the text is printed as given, so a lone % is harmless; with params, a
        // format that does not match them makes String.format throw.
        if (params.length > 0) {
            format = String.format(format, params);
        }
        if (ex != null) {
            // For errorThrowable the format is null, so the exception's own message leads and its
            // stack trace follows after a newline.
            if (format == null) {
                format = ex.getMessage();
            }
            format = String.format("%1$s\n%2$s", format, Log.getStackTraceString(ex));
        }
        Log.println(priority, com.nostra13.universalimageloader.core.ImageLoader.TAG, format);
    }

    public static void info(String format, Object... params) {
        printLog(Log.INFO, null, format, params);
    }

    public static void debug(String format, Object... params) {
        if (!debugEnabled) {
            return;
        }
        printLog(Log.DEBUG, null, format, params);
    }
}
