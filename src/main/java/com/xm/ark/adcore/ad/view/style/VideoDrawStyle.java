/*
 * The default render with setters that restyle the action button after inflation.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Draw 视频信息流的样式：按钮的背景色和文字颜色可以设置
 */
public class VideoDrawStyle extends NativeAdLayFactory.DefaultFeedRender {

    public VideoDrawStyle(Context context, ViewGroup parent) {
        super(context, parent);
    }

    public void setBtnBackgroundColors(int[] colors) {
        TextView btn = getBtnTV();
        if (btn == null || colors == null || colors.length == 0) {
            return;
        }
        // One colour gives a flat background; two or more give a left-to-right gradient through
        // them in order. A null or empty array leaves the button unchanged.
        if (colors.length == 1) {
            btn.setBackgroundColor(colors[0]);
        } else {
            btn.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors));
        }
    }

    public void setBtnTextColor(int color) {
        TextView btn = getBtnTV();
        if (btn != null) {
            btn.setTextColor(color);
        }
    }
}
