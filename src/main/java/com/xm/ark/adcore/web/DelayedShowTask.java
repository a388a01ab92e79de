/*
 * When run, hides the activity's progress bar with GONE; ViewUtils.hide skips a null bar.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.adcore.utils.common.ViewUtils;

/**
 * 进度满后稍等再收起进度条
 */
final class DelayedShowTask implements Runnable {

    final CommonWebViewActivity activity;

    DelayedShowTask(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ViewUtils.hide(activity.progressBar);
    }
}
