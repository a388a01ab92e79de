/*
 * Makes a TextView's text look semi-bold without a medium font.
 */
package com.xm.ark.base.utils;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * TextView 工具
 */
public class TextViewUtils {

    /**
     * 中等粗细：用描边加粗文字
     */
    public static void setTextMedium(TextView textView) {
        if (textView == null) {
            return;
        }
        Paint paint = textView.getPaint();
        // Stroking glyph outlines by 0.7 px thickens them; the setting stays on the view's Paint
        // for later drawing, and invalidate forces a redraw.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.7f);
        textView.invalidate();
    }
}
