package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/** A drawn on/off switch for the guide animations: a rounded track and a round thumb. */
public class Switch extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private int trackOffColor = 0xFFE0E0E0;
    private int trackOnColor = 0xFF2C7EFF;
    private int thumbOffColor = 0xFFFFFFFF;
    private int thumbOnColor = 0xFFFFFFFF;

    public Switch(Context context) {
        this(context, null);
    }

    public Switch(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Switch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    public void setColors(int trackOffColor, int trackOnColor, int thumbOffColor, int thumbOnColor) {
        this.trackOffColor = trackOffColor;
        this.trackOnColor = trackOnColor;
        this.thumbOffColor = thumbOffColor;
        this.thumbOnColor = thumbOnColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2f;
        track.set(0, 0, width, height);
        paint.setColor(checked ? trackOnColor : trackOffColor);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(checked ? thumbOnColor : thumbOffColor);
        float cx = checked ? width - radius : radius;
        canvas.drawCircle(cx, radius, radius * 0.8f, paint);
    }
}
