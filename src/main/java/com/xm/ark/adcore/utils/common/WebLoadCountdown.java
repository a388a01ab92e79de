/*
 * A CountDownTimer that, on every tick, reports a scroll offset of 0 to the activity in the given
 * ActivityHolder; finishing triggers nothing further.
 */
package com.xm.ark.adcore.utils.common;

import android.os.Build;
import android.os.CountDownTimer;

import com.xm.ark.adcore.web.ActivityHolder;

class  WebLoadCountdown extends CountDownTimer {

    final ActivityHolder holder;

    WebLoadCountdown(WebLoadTimer timer, long millisInFuture, long countDownInterval,final  ActivityHolder holder) {
        super(millisInFuture, countDownInterval);

        this.holder = holder;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // holder.activity is read on every tick, so it must stay non-null for the whole countdown.
        holder.activity.onScrollOffset(0);
    }

    @Override
    public void onFinish() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }
}
