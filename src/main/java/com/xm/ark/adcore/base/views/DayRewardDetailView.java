/*
 * Shows a floating panel with an extra-reward count and a total-coin count, and animates both
 * numbers from start values to target values. setCoinValues stores four numbers and starts one
 * shared 700 ms linear animator, which is built on the first call and reused after that. On each
 * frame both labels are interpolated by the same fraction. The frame handler reads the fields
 * every time, so new targets set during a run show up mid-animation without a restart. setFlipped
 * mirrors the panel around its vertical axis.
 */
package com.xm.ark.adcore.base.views;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.xm.ark.R;

public class DayRewardDetailView extends RelativeLayout {
    private TextView extraRewardText;
    private TextView totalCoinText;
    private View detailTextLayout;

    /**
     * Gives start + fraction * (end - start), cut to an int. For example, fraction 0.5 from 100 to
     * 300 shows 200.
     */
    private IntEvaluator evaluator = new IntEvaluator();

    private int curRewardCoin;
    private int curTotalCoin;
    private int startRewardCoin;
    private int startTotalCoin;

    private ValueAnimator coinAnimator;

    public interface AnimListener {
    }

    AnimListener animListener;

    public DayRewardDetailView(Context context) {
        this(context, null);
    }

    public DayRewardDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflating with attachToRoot true makes the layout's children part of this view, so the
        // findViewById calls just below can find them.
        LayoutInflater.from(context).inflate(R.layout.scenesdk_day_reward_detail_float_layout, this, true);
        extraRewardText = findViewById(R.id.extra_reward);
        totalCoinText = findViewById(R.id.total_coin);
        detailTextLayout = findViewById(R.id.detail_text_layout);
    }

    /**
     * Returns the view's listener field, which is null until setAnimListener has been called.
     */
    static AnimListener getAnimListener(DayRewardDetailView view) {
        AnimListener animListener = view.animListener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return animListener;
    }

    /**
     * Rotating the inner text layout as well as the panel cancels the mirror on the text. With
     * both at 180 the panel reads reversed but the numbers read normally.
     */
    public void setFlipped(boolean flipped) {
        if (flipped) {
            this.setRotationY(0);
            detailTextLayout.setRotationY(0);
        } else {
            this.setRotationY(180);
            detailTextLayout.setRotationY(180);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setCoinValues(int startRewardCoin, int curRewardCoin, int startTotalCoin, int curTotalCoin) {
        this.curRewardCoin = curRewardCoin;
        this.curTotalCoin = curTotalCoin;
        this.startRewardCoin = startRewardCoin;
        this.startTotalCoin = startTotalCoin;

        if (coinAnimator == null) {
            // The 0..1 values are never read. Only the animated fraction is used, so the two
            // labels can animate between any ranges.
            coinAnimator = ValueAnimator.ofInt(0, 1);
            coinAnimator.setDuration(700);
            coinAnimator.setInterpolator(new LinearInterpolator());
            coinAnimator.addUpdateListener(animation -> updateAnimatedValues(animation));
            coinAnimator.addListener(new CoinAnimatorListener(this));
        }

        // If a run is in progress, the new values apply from the next frame and the timing is not
        // reset. Otherwise a fresh 700 ms run starts.
        if (!coinAnimator.isRunning()) {
            coinAnimator.start();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private void updateAnimatedValues(ValueAnimator animation) {
        // With the linear interpolator the fraction equals the elapsed time divided by 700 ms, for
        // example 0.5 at 350 ms.
        float factor = animation.getAnimatedFraction();

        int curExtraCoin = evaluator.evaluate(factor, startRewardCoin, curRewardCoin);
        extraRewardText.setText(String.valueOf(curExtraCoin));

        int curValue = evaluator.evaluate(factor, startTotalCoin, curTotalCoin);
        totalCoinText.setText(String.valueOf(curValue));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns the target value, not the number shown on screen during an animation.
     */
    public int getCurRewardCoin() {
        int curRewardCoin = this.curRewardCoin;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return curRewardCoin;
    }

    public int getCurTotalCoin() {
        int curTotalCoin = this.curTotalCoin;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return curTotalCoin;
    }

    public void setAnimListener(AnimListener animListener) {
        this.animListener = animListener;
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Changes only the target. The label updates on a running animation's next frame and otherwise
     * stays as it is.
     */
    public void setCurTotalCoin(int curTotalCoin) {
        this.curTotalCoin = curTotalCoin;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
