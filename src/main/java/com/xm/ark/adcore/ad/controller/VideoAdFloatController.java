/*
 * Process-wide singleton that shows at most one tip TextView on top of the current top Activity's
 * decor view and removes it on request; it keeps only the application context, so no Activity is
 * held between calls.
 */
package com.xm.ark.adcore.ad.controller;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * 视频广告播放时浮在最上层页面的提示文字
 */
public class VideoAdFloatController {

    private static volatile VideoAdFloatController ins;

    private final Context appContext;
    private TextView tipView;

    private VideoAdFloatController(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Double-checked locking on a volatile field creates the instance once; the context passed on
     * later calls is ignored.
     */
    public static VideoAdFloatController getIns(Context context) {
        if (ins == null) {
            synchronized (VideoAdFloatController.class) {
                if (ins == null) {
                    ins = new VideoAdFloatController(context);
                }
            }
        }
        return ins;
    }

    /**
     * 在当前页面顶部显示提示，没有提示文字时不显示
     */
    public void showTip(String tip) {
        // Hiding first means a new call replaces the previous tip, and an empty tip or a missing
        // top Activity leaves nothing shown.
        hideTip();
        Activity activity = ActivityUtils.getTopActivity();
        if (TextUtils.isEmpty(tip) || activity == null) {
            return;
        }
        TextView view = new TextView(appContext);
        view.setText(tip);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, layoutParams);
        tipView = view;
    }

    public void hideTip() {
        // The view is removed only if it still has a ViewGroup parent, but the reference is
        // cleared either way.
        if (tipView != null && tipView.getParent() instanceof ViewGroup) {
            ((ViewGroup) tipView.getParent()).removeView(tipView);
        }
        tipView = null;
    }
}
