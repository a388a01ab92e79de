/*
 * Turns a one-shot countdown into a repeating one. Each time a round ends, onFinish resets and
 * restarts it, then calls onRun with the number of rounds left. remainingTicks starts at
 * Integer.MAX_VALUE, which onFinish treats as endless. The running flag makes start() ignore calls
 * while a round is active. resetTimer and the exhausted case clear that flag, so a later start()
 * works.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;

public class IntervalCountDown extends CountDownTimer2 {

    /**
     * the timer is running state
     */
    private boolean running = false;

    /**
     * 次数默认无限计时器
     */
    private int remainingTicks = Integer.MAX_VALUE;

    public IntervalCountDown(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * running must be cleared before start(); otherwise start() would see an active round and skip
     * the restart.
     */
    private void restartTick() {
        synchronized (this) {
            super.reset();
            running = false;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        start();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * when running the first frame, please let method return
     * else invoke this method more one time, time will so fast
     */
    @Override
    public final synchronized CountDownTimer2 start() {
        // A call while a round is active returns without restarting the base timer, so rounds are
        // not doubled.
        if (running) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

        } else {
            running = true;
            super.start();
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return this;
    }

    /**
     * Clears running after the last finite round so a later start() is accepted.
     */
    protected void onTicksExhausted() {
        running = false;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    @Override
    public final void onFinish(long millisUntilFinished) {
        // 无限计时器
        if (remainingTicks == Integer.MAX_VALUE) {
            // infinite run
            restartTick();
            // onRun comes after the restart, so the next round is already counting while onRun
            // runs.
            onRun(Integer.MAX_VALUE);
        } else {
            // Finite case, for example remainingTicks 3: the first finish leaves 2 and calls
            // onRun(2), the next leaves 1 and calls onRun(1), then 0 calls onRun(0) with no
            // restart.
            remainingTicks--;
            if (remainingTicks > 0) {
                restartTick();
                onRun(remainingTicks);
            } else {
                onRun(0);
                onTicksExhausted();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }


    }

    protected void onRun(int ticks) {
    }

    /**
     * 停止计时器
     */
    public void resetTimer() {
        // Holds the same lock as start() and restartTick, so a cancel cannot interleave with a
        // restart.
        synchronized (this) {
            running = false;
            super.cancel();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }


        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }
}
