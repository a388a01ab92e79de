/*
 * Hands a request's outcome to an ICommonRequestListener on the UI thread, with one method for
 * failure and one for success. Both do nothing for a null listener and otherwise pass the callback
 * to ThreadUtils.runInUIThread, so the listener runs there whichever thread reported the result.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.xm.ark.base.utils.thread.ThreadUtils;

/**
 * 负责请求结果在UI线程回调给接口调用处
 */
public class NetRequestNotify {

    /**
     * Takes the raw listener type, so it accepts a listener of any data type and passes only the
     * message string.
     */
    public static void error(final ICommonRequestListener requestListener, final String msg) {
        if (requestListener != null) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    requestListener.onFail(msg);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static <T> void success(final ICommonRequestListener<T> requestListener, final T data) {
        if (requestListener != null) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    requestListener.onSuccess(data);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
