/*
 * Static logging front end for crash reporting: each log method asks a shared LogLevelGate whether
 * its fixed priority passes and, if so, builds a message through buildMessage. The gate is created
 * once in the static initializer, so the threshold is fixed for the life of the process. Debug and
 * exception calls build without a source; error and warn calls pass their source so the text gains
 * the source's class name and the caller's method name.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

public final class CrashLog {

    /**
     * Shared by all log methods; its threshold is read once when the class loads.
     */
    private static LogLevelGate logGate;

    public static final int NO_LEVEL = 0;

    static {
        StringDecoder.decode("");
        logGate = new LogLevelGate();
    }

    /**
     * Uses priority 3, the value of Log.DEBUG; extra is not read.
     */
    public static final void logDebug(String message, String extra) {
        if (logGate.isLoggable(3)) {
            buildMessage(message, null);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Uses priority 6, the value of Log.ERROR, and passes source so the caller's class and method
     * are added.
     */
    public static final void logError(String message, String extra, Object source) {
        if (logGate.isLoggable(6)) {
            buildMessage(message, source);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Uses priority 4 and passes source, like logError.
     */
    public static final void logWarn(String message, String extra, Object source) {
        if (logGate.isLoggable(4)) {
            buildMessage(message, source);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Gated like logError at priority 6, but no source is passed, so only the message text is
     * used; throwable is not read.
     */
    public static final void logException(String message, String extra, Throwable throwable) {
        if (logGate.isLoggable(6)) {
            buildMessage(message, null);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    // Prefixes the message with the source's class name and the calling method's name.
    private static final String buildMessage(String message, Object source) {
        // The message is built in pieces, so an exception part-way keeps the pieces already added.
        String log = StringDecoder.decode("");
        try {
            if (source != null) {
                log += source.getClass().getName();
                log += StringDecoder.decode("");
                // Frame 0 is buildMessage, frame 1 the public log method and frame 2 its caller; a
                // shorter stack throws, and the catch swallows it.
                log += new Exception().getStackTrace()[2].getMethodName();
                log += StringDecoder.decode("");
            }
            log += message;
        } catch (Exception e){}
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return log;
    }
}
