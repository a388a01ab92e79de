/*
 * Placeholder shown for empty content: each constructor calls init, which inflates empty_view into
 * this frame and keeps its logo image and tips text. The setters then change just those two child
 * views, so they depend on init having run, which every constructor ensures.
 */
package com.quavafen.callmodule.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.R;

/**
 * 空白页面
 */
public class EmptyView extends FrameLayout {
    private TextView mTvEmptyTis;
    private ImageView mIvEmptyLogo;

    public EmptyView(@NonNull Context context) {
        super(context);
        init();
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with a null parent drops the root's XML layout_ attributes, and addView then
        // gives the root this frame's default layout params instead.
        View viewContainer = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
        this.addView(viewContainer);
        mIvEmptyLogo = viewContainer.findViewById(R.id.iv_empty_logo);
        mTvEmptyTis = viewContainer.findViewById(R.id.tv_empty_tips);
    }


    /**
     * Takes a drawable resource id; the Drawable overload below covers images built at runtime.
     */
    public void setEmptyLogo(int id) {
        mIvEmptyLogo.setImageResource(id);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setEmptyLogo(Drawable drawable) {
        mIvEmptyLogo.setImageDrawable(drawable);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Sets only the tips text; the logo keeps whatever was set last.
     */
    public void setEmptyTips(CharSequence tips) {
        mTvEmptyTis.setText(tips);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
