/*
 * Resizes an activity's content view while the soft keyboard is shown. The constructor puts a
 * global layout listener on the first child of android.R.id.content, which must exist and use
 * FrameLayout.LayoutParams. On each layout pass, adjustLayout compares the visible window height
 * with the frame's measured height and sets the child's height. detach removes the listener.
 */
package com.xm.ark.adcore.utils.common;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.xm.ark.utils.StatusBarUtil;

/**
 * @描述：输入键盘位置手动调整
 */
public class SoftInputAdjuster {

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private final FrameLayout contentFrame;
    private View contentChild;
    private FrameLayout.LayoutParams childParams;
    /**
     * Starts at 0, so the first layout pass with a non-zero visible height always sets the height.
     */
    private int lastVisibleHeight;

    public SoftInputAdjuster(Activity activity) {
        contentFrame = (FrameLayout) activity.findViewById(android.R.id.content);

        contentChild = contentFrame.getChildAt(0);

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustLayout(SoftInputAdjuster.this);

            }
        };

        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // This is the child's own params object, so setting its height and calling requestLayout
        // resizes the child.
        childParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
    }

    private int getVisibleHeight() {
        Rect visible = new Rect();
        contentChild.getWindowVisibleDisplayFrame(visible);

        // The visible display frame excludes the area the keyboard covers.
        int visibleHeight = visible.bottom - visible.top;
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return visibleHeight;
    }


    static void adjustLayout(SoftInputAdjuster adjuster) {
        int visibleHeight = adjuster.getVisibleHeight();
        // requestLayout causes another layout pass and listener call; the unchanged height then
        // skips the work, which stops the loop.
        if (visibleHeight != adjuster.lastVisibleHeight) {
            int fullHeight = adjuster.contentFrame.getMeasuredHeight();
            int heightDiff = fullHeight - visibleHeight;

            // A quarter of the frame is the keyboard threshold. With fullHeight 2000 and visible
            // 1200, the diff of 800 exceeds 500, so the height becomes 1200 plus the status bar
            // height. A diff of 100 restores the full 2000.
            if (heightDiff > (fullHeight / 4)) {
                adjuster.childParams.height = fullHeight - heightDiff + StatusBarUtil.getStatusBarHeight(adjuster.contentFrame.getResources());
            } else {
                adjuster.childParams.height = fullHeight;
            }
            adjuster.contentChild.requestLayout();
            adjuster.lastVisibleHeight = visibleHeight;
        }
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    /**
     * Nulling the listener makes any further call do nothing.
     */
    public void detach() {
        if (layoutListener != null && contentChild != null) {
            contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }
}
