/*
 * Runs a five-second countdown that ticks every 500 ms for an ActivityHolder. The only way to
 * create one is start, and the private constructor starts the timer at once, so the ticks begin
 * before start returns.
 */
package com.xm.ark.adcore.utils.common;

import android.os.CountDownTimer;

import com.xm.ark.adcore.web.ActivityHolder;

import java.util.concurrent.TimeUnit;

/**
 * description：5秒倒计时，每500毫秒回调一次页面
 */
public class WebLoadTimer {

    private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(5);

    /**
     * No member of this class cancels the timer; once started, it runs until it finishes.
     */
    private CountDownTimer timer;


    private WebLoadTimer(ActivityHolder holder) {
        this.timer = new WebLoadCountdown(this, TIMEOUT_MILLIS, 500, holder);
        this.timer.start();
    }

    public static WebLoadTimer start(ActivityHolder holder) {
        WebLoadTimer timer = new WebLoadTimer(holder);
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return timer;
    }
}
