/*
 * A frame layout holding one centred gift image. Its open animation scales the image to 1.5 times
 * while fading it out over 600 ms, then hides the whole view and runs the caller's callback.
 */
package com.xm.ark.support.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.xm.ark.support.R;

/**
 * 奖励礼盒：打开动画（放大后淡出）播完再执行后续操作
 */
public class CommonRewardGiftView extends FrameLayout {

    private static final long ANIMATION_DURATION = 600;

    private final ImageView giftView;

    public CommonRewardGiftView(Context context) {
        super(context);
        giftView = new ImageView(context);
        giftView.setImageResource(R.mipmap.sceneadsdk_signin_gift_open);
        // Converts 160 dp to pixels; for example, a density of 2.0 gives a 320 by 320 pixel image.
        int size = (int) (160 * context.getResources().getDisplayMetrics().density);
        addView(giftView, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void openGiftAnimation(Runnable onEnd) {
        // withEndAction runs only when the animation ends normally, so a cancelled animation
        // neither hides the view nor calls onEnd; a null onEnd is allowed.
        giftView.animate().scaleX(1.5f).scaleY(1.5f).alpha(0f).setDuration(ANIMATION_DURATION)
                .withEndAction(() -> {
                    setVisibility(GONE);
                    if (onEnd != null) {
                        onEnd.run();
                    }
                }).start();
    }
}
