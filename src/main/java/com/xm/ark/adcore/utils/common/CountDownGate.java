/*
 * Wraps a CountDownLatch so that each distinct int flag counts it down at most once. markArrived
 * records the flag in a SparseBooleanArray and decrements only on the flag's first arrival. await
 * blocks until count distinct flags have arrived or the timeout passes.
 */
package com.xm.ark.adcore.utils.common;

import android.os.Build;
import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * description：设置值，实现countDown的同时，限制值不重复累加
 */
public class CountDownGate {

    private final CountDownLatch latch;
    private final SparseBooleanArray flags;

    public CountDownGate(int count) {
        latch = new CountDownLatch(count);
        flags = new SparseBooleanArray();
    }

    /**
     * 设置某个标志为true，即对应countDown.
     */
    public synchronized void markArrived(int flag) {
        // Runs under the instance lock, so the check and the put cannot interleave. With count 2,
        // calling markArrived(1) twice leaves the latch at 1; only a second distinct flag releases
        // it.
        boolean b = flags.get(flag);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        if (!b) {
            flags.put(flag, true);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            latch.countDown();
        }
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 等待released
     */
    public boolean await(long timeout, TimeUnit unit) throws Exception {
        // Gives false if the timeout expires before every expected flag arrived.
        final boolean await = latch.await(timeout, unit);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return await;
    }
}
