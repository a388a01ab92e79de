/*
 * Hands Runnables to three executors: one lazily started HandlerThread that runs background work
 * serially, a lazily built thread pool for parallel tasks, and a Handler on the main looper. Each
 * one is created on first use, under the class lock, and then reused.
 */
package com.obraren.tool.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.quavafen.callshow.StringDecoder;

public class ThreadUtils2 {

    private static Handler backgroundHandler;
    private static Handler mainHandler;

    private static HandlerThread handlerThread;
    private static ThreadPoolExecutor executor;

    //在子线程中运行
    public static void runInBackground(Runnable runnable) {
        // Only calls made on the main thread are queued to the single background thread. Calls
        // from any other thread run the runnable at once on the caller's own thread.
        if (isMainThread()) {
            getBackgroundHandler().post(runnable);
            return;
        }
        runnable.run();
    }

    //在延迟时间在子线程中运行
    public static void postBackgroundDelayed(Runnable runnable, long delayTime) {
        // Unlike runInBackground, this always queues to the background HandlerThread, whatever the
        // calling thread.
        getBackgroundHandler().postDelayed(runnable, delayTime);
    }

    //执行任务
    public static void execute(Runnable runnable) {
        // The pool is created once, under the class lock, on the first execute call.
        if (executor == null) {
            synchronized (ThreadUtils2.class) {
                if (executor == null) {
                    // With an unbounded LinkedBlockingQueue, extra threads start only when the
                    // queue refuses a task, which never happens here. So at most the 5 core
                    // threads run, and by default they are not retired after the 30-second idle
                    // time.
                    executor = new ThreadPoolExecutor(5, 128, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory());
                }
            }
        }
        executor.execute(runnable);
    }

    private static synchronized Handler getBackgroundHandler() {
        if (backgroundHandler == null) {
            // The thread must be started before getLooper, which blocks until the thread's looper
            // exists.
            handlerThread = new HandlerThread(StringDecoder.decode(""));
            handlerThread.start();
            backgroundHandler = new Handler(handlerThread.getLooper());
        }
        return backgroundHandler;
    }


    //检查当前线程是否是主线程
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    //在主线程中运行
    public static void runOnMainThread(Runnable runnable) {

        if (runnable == null) {
            return;
        }

        if (isMainThread()) {
            // On the main thread the runnable runs synchronously before this method returns,
            // rather than after the current message.
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
    }

    //在延迟时间在主线程中运行
    public static void postMainDelayed(Runnable runnable, long delayTime) {

        if (runnable == null) {
            return;
        }

        getMainHandler().postDelayed(runnable, delayTime);
    }

    //移除主线程中待执行的任务
    public static void removeMainCallbacks(Runnable runnable) {

        if (runnable == null) {
            return;
        }

        getMainHandler().removeCallbacks(runnable);
    }

    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }

        return mainHandler;
    }

    /**
     * The delayed task runs on the background HandlerThread, not on the main thread.
     */
    public static void runDelayed(Runnable runnable, long delayTime) {
        postBackgroundDelayed(runnable, delayTime);
    }
}
