/*
 * A horizontal progress bar that shows today's reward out of a total.
 */
package com.xm.ark.adcore.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 每日奖励进度条：今日已得奖励占总奖励的进度
 */
public class DayRewardProgressBar extends ProgressBar {

    public DayRewardProgressBar(Context context) {
        this(context, null);
    }

    public DayRewardProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setProgress(int totalAward, int todayAward) {
        setMax(Math.max(totalAward, 0));
        // The max is set first so the clamp uses it: a total of 100 and today's 150 show 100 of
        // 100; negative values become 0.
        setProgress(Math.min(Math.max(todayAward, 0), getMax()));
    }

    public void setRewardProgress(int totalAward, int todayAward) {
        setProgress(totalAward, todayAward);
    }
}
