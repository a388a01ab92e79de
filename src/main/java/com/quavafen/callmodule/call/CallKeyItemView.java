package com.quavafen.callmodule.call;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class CallKeyItemView extends LinearLayout {
    private OnPressedListener pressedListener;

    public CallKeyItemView(Context context) {
        super(context);
    }

    public void setOnPressedListener(OnPressedListener pressedListener) {
        this.pressedListener = pressedListener;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressedListener != null) {
            pressedListener.onPressed(this, pressed);
        }
        for (int i = 0;i < 10;i++){};
    }

    public interface OnPressedListener {
        void onPressed(View v, boolean pressed);
    }

    public CallKeyItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CallKeyItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
