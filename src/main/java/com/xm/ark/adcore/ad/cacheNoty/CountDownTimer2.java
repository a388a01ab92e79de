/*
 * Abstract countdown driven by a main-looper Handler. start records an absolute end time from
 * elapsedRealtime and posts an immediate message. Each handled message either reports the time
 * left through onTick and reschedules itself, or calls onFinish once the end time has passed.
 * reset only drops pending messages so start can run again, while cancel also sets a flag that
 * makes any message still delivered return with no callback. State changes and callbacks all run
 * while holding the instance lock.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * 倒计时：每 {@code countDownInterval} 回调 {@link #onTick(long)}，到时回调 {@link #onFinish(long)}；
 * 可 {@link #reset()} 后重新 {@link #start()}
 */
public abstract class CountDownTimer2 {

    private static final int MSG = 1;

    private final long millisInFuture;

    private final long countDownInterval;

    private long stopTimeInFuture;

    private boolean cancelled;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountDownTimer2.this) {
                if (cancelled) {
                    return;
                }
                long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish(millisLeft);
                } else {
                    onTick(millisLeft);
                    // With millisInFuture 5000 and interval 2000, ticks report about 5000, 3000
                    // and 1000 left; the last delay is min(1000, 2000), so onFinish gets a value
                    // at or just below zero.
                    long delay = Math.min(millisLeft, countDownInterval);
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };

    public CountDownTimer2(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public synchronized CountDownTimer2 start() {
        cancelled = false;
        // A zero or negative duration finishes synchronously on the calling thread with 0 and
        // never touches the handler.
        if (millisInFuture <= 0) {
            onFinish(0);
            return this;
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        // Removing pending messages first keeps a restart from running two tick chains at once.
        handler.removeMessages(MSG);
        handler.sendMessage(handler.obtainMessage(MSG));
        return this;
    }

    /** 停止计时，之后可再 start */
    public synchronized void reset() {
        handler.removeMessages(MSG);
        stopTimeInFuture = 0;
    }

    public synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(MSG);
    }

    public void onTick(long millisUntilFinished) {
    }

    public abstract void onFinish(long millisUntilFinished);
}
