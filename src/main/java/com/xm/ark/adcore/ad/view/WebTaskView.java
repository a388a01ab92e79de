/*
 * Shows a ring that fills over 30 seconds of credited time, a coin view that starts scaled to zero
 * and a centred icon. addProgress animates the ring from the old fraction to the new one; when a
 * full round is reached, the time resets and a scale animation starts. Each animator is cancelled
 * before it is replaced, and release cancels both.
 */
package com.xm.ark.adcore.ad.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 网页阅读任务的进度：浏览/点击页面时增加进度，满一圈后播放领取动画
 */
public class WebTaskView extends FrameLayout {

    /** 一圈的时长 */
    private static final long ROUND_MILLIS = 30_000L;

    final TaskProgressView progressView;

    final View coinView;

    final ImageView iconView;

    private long progressMillis;

    private ValueAnimator progressAnimator;

    private ValueAnimator scaleAnimator;

    public WebTaskView(Context context) {
        this(context, null);
    }

    public WebTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressView = new TaskProgressView(context);
        addView(progressView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        coinView = new View(context);
        coinView.setScaleX(0f);
        coinView.setScaleY(0f);
        addView(coinView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** 增加进度（毫秒） */
    public void addProgress(long millis) {
        float from = progress();
        // Negative amounts count as zero.
        progressMillis += Math.max(0, millis);
        float to = progress();
        cancel(progressAnimator);
        progressAnimator = ValueAnimator.ofFloat(from, to);
        progressAnimator.addUpdateListener(new ProgressUpdateListener(this));
        progressAnimator.start();
        // Time past a full round is dropped: at 25000 ms, adding 10000 animates 0.83 to 1 and
        // leaves progressMillis at 0, not 5000.
        if (progressMillis >= ROUND_MILLIS) {
            progressMillis = 0;
            cancel(scaleAnimator);
            scaleAnimator = ValueAnimator.ofFloat(0f, 1f);
            scaleAnimator.addUpdateListener(new ScaleUpdateListener(this));
            scaleAnimator.start();
        }
    }

    /** 页面重新加载后从头计 */
    public void onPageReloaded() {
        progressMillis = 0;
        cancel(progressAnimator);
        // Sets the ring to zero at once; the progress animator has just been cancelled, so it
        // cannot overwrite the reset.
        progressView.setProgressWithAnim(0f);
    }

    public void release() {
        cancel(progressAnimator);
        cancel(scaleAnimator);
    }

    public float progress() {
        // Capped at 1 so the ring never sweeps past a full circle.
        return Math.min(1f, progressMillis / (float) ROUND_MILLIS);
    }

    private static void cancel(ValueAnimator animator) {
        if (animator != null) {
            animator.cancel();
        }
    }

    /** 圆环进度 */
    static final class TaskProgressView extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        private final RectF rect = new RectF();

        private float progress;

        TaskProgressView(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6f);
        }

        void setProgressWithAnim(float progress) {
            this.progress = progress;
            invalidate();
        }

        float getProgress() {
            return progress;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Insets by 3 px, half the 6 px stroke, so the stroke is not clipped at the view
            // edges.
            rect.set(3, 3, getWidth() - 3, getHeight() - 3);
            // Starts at -90 degrees, the top, and sweeps clockwise; progress 0.25 draws a 90
            // degree arc.
            canvas.drawArc(rect, -90, 360 * progress, false, paint);
        }
    }
}
