/*
 * Draws text heavier by filling and stroking every glyph with the view's own paint, without
 * switching to a bold typeface.
 */
package com.xm.ark.base.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 用描边模拟的粗体 TextView
 */
public class FakeBoldTextView extends AppCompatTextView {

    public FakeBoldTextView(Context context) {
        this(context, null);
    }

    public FakeBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        // The 0.8 stroke width is in pixels and thickens every glyph outline by that amount.
        getPaint().setStrokeWidth(0.8f);
    }
}
