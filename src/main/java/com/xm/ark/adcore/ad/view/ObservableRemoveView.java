/*
 * A frame that calls its OnRemoveListener from onDetachedFromWindow, so the owner learns when the
 * view leaves the window.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 从窗口上移除时通知监听者的容器
 */
public class ObservableRemoveView extends FrameLayout {

    private OnRemoveListener onRemoveListener;

    public ObservableRemoveView(Context context) {
        super(context);
    }

    public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Fires on every detach, including when an ancestor or the whole window is detached, not
        // only on removal from the parent.
        if (onRemoveListener != null) {
            onRemoveListener.onRemove();
        }
    }

    public interface OnRemoveListener {
        void onRemove();
    }
}
