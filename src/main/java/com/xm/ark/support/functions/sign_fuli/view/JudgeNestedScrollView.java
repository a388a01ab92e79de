/*
 * A NestedScrollView that takes a touch gesture away from its children only when the movement so
 * far is mostly vertical, has reached the system touch slop, scrolling is enabled, and the view
 * can still scroll the way the finger moves. ACTION_DOWN resets the running totals and each
 * ACTION_MOVE adds to them. onMeasure turns scrolling back on whenever the child's measured height
 * changes, so setNeedScroll(false) only lasts until the content resizes.
 */
package com.xm.ark.support.functions.sign_fuli.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

/**
 * 仅在竖向滑动超过阈值且可以继续滚动时拦截事件的NestedScrollView
 */
public class JudgeNestedScrollView extends NestedScrollView {
    //用于记录上次滑动的坐标
    private float lastX;
    private float lastY;
    /**
     * 用于记录横向滑动总距离和竖向滑动总距离
     */
    private float totalDx;
    private float totalDy;
    //child的高度，发生改变时需要重新设置needScroll
    private int childHeight;
    //最小滑动距离，用于判断用户意图
    private int touchSlop;
    //用于标识是否需要scroll
    private boolean needScroll = true;

    public JudgeNestedScrollView(Context context) {
        this(context, null);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attr, int style) {
        super(context, attr, style);

        ViewConfiguration mConfiguration = ViewConfiguration.get(context.getApplicationContext());
        // The slop is scaled for screen density and is the least total vertical travel before the
        // view will intercept.
        touchSlop = mConfiguration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Totals are cleared so each gesture is judged on its own, and the down event
                // still reaches super so NestedScrollView can track it.
                totalDx = totalDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                // A positive dy means the finger moves down, which scrolls toward the top and
                // needs canScrollVertically(-1).
                float dy = y - lastY;
                totalDx += Math.abs(x - lastX);
                totalDy += Math.abs(y - lastY);
                lastX = x;
                lastY = y;
                // Example: moves of (3, 5) then (2, 6) give totalDx 5 and totalDy 11, so with a
                // slop of 8 and room to scroll this returns true; a MOVE never reaches super.
                return totalDx < totalDy && (totalDy >= touchSlop && needScroll) && ((canScrollVertically(-1) && dy > 0) || (canScrollVertically(1) && dy < 0));
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            int contentHeight = getChildAt(0).getMeasuredHeight();
            // Only a change in content height re-enables scrolling, so a same-height re-measure
            // keeps the caller's setting.
            if (contentHeight != childHeight) {
                childHeight = contentHeight;
                needScroll = true;
            }
        }
    }

    //不需要滚动时设置为false
    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }
}
