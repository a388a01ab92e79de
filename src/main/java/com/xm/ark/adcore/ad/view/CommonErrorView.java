/*
 * Frame layout holding one centered text view with the retry string; setRefrshBtClickListner
 * attaches the caller's click handler to that text.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xm.ark.R;

/**
 * 网页加载失败时的提示，点击重试
 */
public class CommonErrorView extends FrameLayout {

    private final TextView refreshButton;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built in code rather than inflated, so attrs reach only the frame, not the text.
        refreshButton = new TextView(context);
        refreshButton.setText(R.string.scenesdk_web_load_failed_retry);
        refreshButton.setGravity(Gravity.CENTER);
        addView(refreshButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setRefrshBtClickListner(View.OnClickListener listener) {
        refreshButton.setOnClickListener(listener);
    }
}
