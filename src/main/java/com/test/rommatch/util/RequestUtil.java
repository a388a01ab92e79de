package com.test.rommatch.util;

import unnamed.PermissionCallback;

/** Shared state and failure path of the module's OkHttp requests. */
public class RequestUtil {
    /** A value the request interceptor reads (set by whoever configures the requests). */
    public static String sharedValue;

    /** Hands the callback an empty result on the main thread. */
    public static void notifyFailure(PermissionCallback callback) {
        if (callback != null) {
            ThreadUtils.runInUiThread(new ConsumerRunnable(callback));
        }
    }
}
