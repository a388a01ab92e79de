// Stand-in for the keep-alive library's wake-up record (com.application.functions; not served):
// nothing woke the app from outside here, so there is no wake source.
package com.application.functions.sync;

public class SelfManager {
    private static String wakeFrom;

    public static String getWakeFrom() {
        return wakeFrom;
    }
}
