/*
 * Builds Volley request queues and the thread pools behind them. A bounded pool sized from the CPU
 * count runs the work, and SerialExecutor feeds that pool one task at a time, so responses on the
 * asynchronous queue are delivered in order and off the main thread. getRequestQueue and
 * getRequeQueueRespondInAsyn each lazily create and cache one started queue under the class lock.
 * getAsynRequeQueueRespond builds a fresh queue on every call. For each cached queue, the Context
 * passed on the first call decides the cache directory.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import com.quavafen.callshow.StringDecoder;
import unnamed.AdErrorFormatter;

public class NetWorker {
    private NetWorker() {
    }

    /**
     * Created lazily by getRequestQueue and reused afterwards; it keeps Volley's default delivery.
     */
    private static RequestQueue sRequestQueue;
    /**
     * Created lazily by getRequeQueueRespondInAsyn; its responses go through SERIAL_EXECUTOR.
     */
    private static RequestQueue sAsynRequestQueue;

    /**
     * CPU核心数
     */
    private static final int CPU_COUNT;

    /**
     * 返回可用处理器的 纯池线程大小 N + 1
     */
    private static final int CORE_POOL_SIZE;

    /**
     * 返回可用处理器的 最大线程大小 2N + 1
     */
    private static final int MAXIMUM_POOL_SIZE;

    /**
     * 线程保持活跃时间 1 秒（线程池中超过 corePoolSize 数目的空闲线程最大存活时间）
     */
    private static final int KEEP_ALIVE = 1;

    /**
     * Number of network dispatcher threads for the cached asynchronous queue.
     */
    private static int ASYN_QUEUE_THREAD_POOL_SIZE = 3;

    static {
        // Static initializers run in text order, so this block sets CORE_POOL_SIZE and
        // MAXIMUM_POOL_SIZE before the pool's static block reads them. With 4 processors, core is
        // 5 and maximum is 9.
        CPU_COUNT = Runtime.getRuntime().availableProcessors();
        CORE_POOL_SIZE = CPU_COUNT + 1;
        MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    }

    /**
     * 线程工厂
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {

        // Shared by every thread this factory makes, so each new pool thread gets the next number,
        // starting at 1.
        private final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            StringBuilder builder = new StringBuilder().append(StringDecoder.decode(""));
            // The thread name is whatever AdErrorFormatter.appendCount returns for the counter and
            // builder. The thread is returned unstarted because ThreadPoolExecutor starts it.
            Thread thread = new Thread(r, AdErrorFormatter.appendCount(mCount, builder));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return thread;
        }
    };

    /**
     * 线程池工作队列
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<Runnable>(
            128);

    /**
     * 串行线程池
     */
    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

    /**
     * 线程池，可用于执行指定的任务
     */
    private static final Executor THREAD_POOL_EXECUTOR;

    static {
        // ThreadPoolExecutor adds threads beyond the core size only when the 128-slot queue is
        // full. Once the maximum threads are busy and the queue is full, execute throws
        // RejectedExecutionException under the default policy. Idle threads above the core size
        // end after KEEP_ALIVE seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS, sPoolWorkQueue,
                sThreadFactory);

        THREAD_POOL_EXECUTOR = threadPoolExecutor;
    }

    /**
     * 分发回执函数操作到串行线程池中（在串行线程池中 指定的函数块不会在其他线程中间插入执行）
     */
    private static class SerialExecutor implements Executor {

        /**
         * Holds the pending wrapped tasks. Both this deque and mActive are touched only inside
         * synchronized methods.
         */
        final ArrayDeque<Runnable> mTasks = new ArrayDeque<Runnable>();
        /**
         * The task currently handed to the pool, or null when idle. A null here is what lets
         * execute start the chain.
         */
        Runnable mActive;

        public synchronized void execute(final Runnable r) {
            // Wraps the task so that when it ends, normally or by throwing, the next queued task
            // goes to the pool. This keeps tasks running one at a time.
            mTasks.offer(new Runnable() {
                public void run() {
                    try {
                        r.run();
                    } finally {
                        scheduleNext();
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                }
            });
            // Starts the chain only when nothing is running; otherwise the running task's finally
            // block picks this one up.
            if (mActive == null) {
                scheduleNext();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        protected synchronized void scheduleNext() {
            // Poll and assignment happen together under the lock. An empty deque sets mActive to
            // null, which marks the executor idle. Successive tasks may run on different pool
            // threads.
            if ((mActive = mTasks.poll()) != null) {
                THREAD_POOL_EXECUTOR.execute(mActive);
            }
            if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        }
    }

    public static RequestQueue getAsynRequeQueueRespond(
            Context context, int threadPool) {
        // The cache lives in a subdirectory of the app's cache directory.
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(""));
        HttpStack stack = new HurlStack();
        BasicNetwork network = new BasicNetwork(stack);
        // threadPool is the number of network dispatcher threads. ExecutorDelivery on
        // SERIAL_EXECUTOR posts responses and errors one at a time on pool threads rather than the
        // main thread, so listeners must not touch views directly.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network, threadPool,
                new ExecutorDelivery(SERIAL_EXECUTOR));
        // Each call creates and starts a new queue with its own dispatcher threads, so callers
        // need to keep and reuse the result.
        queue.start();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return queue;
    }

    public static synchronized RequestQueue getRequeQueueRespondInAsyn(Context context) {
        // The method is synchronized so concurrent first calls create only one queue. Later calls
        // ignore their context.
        if (sAsynRequestQueue == null) {
            sAsynRequestQueue = getAsynRequeQueueRespond(context, ASYN_QUEUE_THREAD_POOL_SIZE);
        }
        RequestQueue tempRequestQueue = sAsynRequestQueue;
        for (int i = 0; i < 10; i++) {
        }
        return tempRequestQueue;
    }

    public static synchronized RequestQueue getRequestQueue(Context context) {
        // The class lock makes the first creation happen once; the context matters only on that
        // call.
        if (sRequestQueue == null) {
            sRequestQueue = newRequestQueue(context);
        }
        RequestQueue tempRequestQueue = sRequestQueue;
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");
        return tempRequestQueue;
    }

    private static RequestQueue newRequestQueue(Context context) {
        BasicNetwork network = new BasicNetwork(new HurlStack());
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(""));
        // The dispatcher count stays within 4 to 6. With 1 CPU, MAXIMUM_POOL_SIZE is 3 and is
        // raised to 4; with 2 CPUs it is 5; with 4 CPUs it is 9 and is capped at 6.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network, Math.min(6,
                Math.max(MAXIMUM_POOL_SIZE, 4)));

        // This three-argument constructor keeps Volley's default delivery, so listeners run on the
        // main thread.
        queue.start();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        return queue;
    }
}
