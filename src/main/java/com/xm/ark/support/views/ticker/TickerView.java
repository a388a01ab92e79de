/*
 * A text view whose String setter can fade new text in. It sets the text at once, then, if asked,
 * drops alpha to 0 and animates it back to 1 over 350 ms.
 */
package com.xm.ark.support.views.ticker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 滚动数字：文字变化时可带一段淡入动画
 */
public class TickerView extends AppCompatTextView {

    private static final long ANIMATION_DURATION = 350;

    public TickerView(Context context) {
        super(context);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The plain setter with no fade, the same as passing false.
     */
    public void setText(String text) {
        setText(text, false);
    }

    public void setText(String text, boolean animate) {
        super.setText(text);
        if (animate) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(ANIMATION_DURATION).start();
        }
    }
}
