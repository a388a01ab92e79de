/*
 * Clips the image to a circle or a rounded rectangle by rebuilding a Path on every onDraw and
 * clipping the canvas to it around the normal image drawing.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形或圆角的图片
 */
public class RoundImageView extends AppCompatImageView {

    private boolean autoCircle;

    /** 左上、右上、右下、左下 */
    private final float[] radii = new float[8];

    private final Path clipPath = new Path();

    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoCircle(boolean autoCircle) {
        this.autoCircle = autoCircle;
        invalidate();
    }

    public void setCusCorner(int corner) {
        setPartCorner(corner, corner, corner, corner);
    }

    /**
     * The parameter order differs from the radii layout: leftBottom, the second argument, fills
     * the last x/y pair.
     */
    public void setPartCorner(int leftTop, int leftBottom, int rightTop, int rightBottom) {
        radii[0] = radii[1] = leftTop;
        radii[2] = radii[3] = rightTop;
        radii[4] = radii[5] = rightBottom;
        radii[6] = radii[7] = leftBottom;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        if (autoCircle) {
            // The circle uses the shorter side: a 200 by 100 view gets radius 50 centred at (100,
            // 50), and autoCircle ignores the corner radii.
            float r = Math.min(getWidth(), getHeight()) / 2f;
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, r, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(rect, radii, Path.Direction.CW);
        }
        // Save and restore keep the clip from affecting anything drawn after the image.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
