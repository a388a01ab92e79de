/*
 * Sends Runnables either to the main thread or to one shared background HandlerThread. Each target
 * is reached through a static Handler that is created lazily. Both handlers are built on first use
 * with double-checked locking on the class. The volatile fields make a fully built Handler visible
 * to every thread. Each public method ignores a null Runnable. All work tasks run one at a time on
 * the single worker thread.
 */
package com.xm.ark.base.utils.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 主线程与全局工作线程的任务调度
 */
public class ThreadUtils {

    private static volatile Handler sUiHandler;
    private static volatile Handler sWorkHandler;

    private static Handler getUiHandler() {
        if (sUiHandler == null) {
            synchronized (ThreadUtils.class) {
                if (sUiHandler == null) {
                    // Bound to the main Looper, so posted tasks run on the UI thread whichever
                    // thread posts them.
                    sUiHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return sUiHandler;
    }

    private static Handler getWorkHandler() {
        if (sWorkHandler == null) {
            synchronized (ThreadUtils.class) {
                if (sWorkHandler == null) {
                    // The thread must be started before getLooper(), which blocks until that
                    // thread's Looper exists; the thread is named after this class.
                    HandlerThread thread = new HandlerThread(ThreadUtils.class.getSimpleName());
                    thread.start();
                    sWorkHandler = new Handler(thread.getLooper());
                }
            }
        }
        return sWorkHandler;
    }

    public static boolean isMainThread() {
        // True only on the thread whose Looper is the main one; a thread without a Looper gets
        // null here and so false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 在主线程执行，总是抛到主线程队列
     */
    public static void runInUIThread(Runnable runnable) {
        runInUIThread(runnable, true);
    }

    /**
     * 在主线程执行
     *
     * @param post false 时如果当前已经是主线程则直接执行
     */
    public static void runInUIThread(Runnable runnable, boolean post) {
        if (runnable == null) {
            return;
        }
        // With post false on the main thread the task runs synchronously before this returns.
        // Otherwise it is queued and runs after the current message finishes, even when the caller
        // is already on the main thread.
        if (!post && isMainThread()) {
            runnable.run();
            return;
        }
        getUiHandler().post(runnable);
    }

    public static void runInUIThreadDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }
        getUiHandler().postDelayed(runnable, delayMillis);
    }

    public static void removeFromUiThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // Removes only pending posts of this exact Runnable instance from the UI queue; the work
        // queue is untouched and a task already running is not stopped.
        getUiHandler().removeCallbacks(runnable);
    }

    public static void runInGlobalWorkThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        getWorkHandler().post(runnable);
    }

    public static void runInGlobalWorkThreadDelay(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }
        getWorkHandler().postDelayed(runnable, delayMillis);
    }
}
