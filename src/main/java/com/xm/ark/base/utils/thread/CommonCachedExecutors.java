/*
 * Lazily creates one process-wide cached thread pool and runs tasks on it, creating threads on
 * demand and reusing idle ones.
 */
package com.xm.ark.base.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 公共的缓存线程池
 */
public class CommonCachedExecutors {

    private static volatile ExecutorService sExecutor;

    public static ExecutorService getInstance() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // pool, and the locked recheck stops two threads creating two pools.
        if (sExecutor == null) {
            synchronized (CommonCachedExecutors.class) {
                if (sExecutor == null) {
                    sExecutor = Executors.newCachedThreadPool();
                }
            }
        }
        return sExecutor;
    }

    public static void runInThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        getInstance().execute(runnable);
    }
}
