/*
 * A custom view that draws one filled, anti-aliased circle, centred in its bounds and sized to the
 * shorter side, in the rom_click_view colour.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.test.rommatch.R;

import com.quavafen.callshow.StringDecoder;

public class ClickView extends View {

    private Paint paint;

    public ClickView(Context context) {
        super(context);
        initPaint();
    }

    /**
     * Every constructor calls this, so the paint exists before the first onDraw.
     */
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.rom_click_view));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The radius is half the shorter side, with integer division, so the circle always fits.
        // For example, a 100x60 view gives r = 30, centred at (50, 30).
        int r = width < height ? width / 2 : height / 2;
        canvas.drawCircle(width / 2, height / 2, r, paint);
    }

    public ClickView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ClickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
}
