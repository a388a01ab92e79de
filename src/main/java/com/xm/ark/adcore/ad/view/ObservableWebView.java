/*
 * A DSBridge web view that forwards scroll changes to an optional callback and turns touches into
 * clicks through ClickTouchListener, which reads the package-visible onClickListener field.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import wendu.dsbridge.DWebView;

/**
 * 能回调滚动与点击的网页视图
 */
public class ObservableWebView extends DWebView {

    /** 点击（不含拖动）回调，由 {@link ClickTouchListener} 调用 */
    View.OnClickListener onClickListener;

    private OnScrollChangedCallback onScrollChangedCallback;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        this.onScrollChangedCallback = callback;
    }

    public void setCustomOncliclListener(View.OnClickListener listener) {
        this.onClickListener = listener;
        // Passing null clears both the click callback and the touch listener.
        setOnTouchListener(listener != null ? new ClickTouchListener(this) : null);
    }

    /** 设为网页的默认 JS 接口 */
    public void setJavascriptInterface(Object jsInterface) {
        addJavascriptInterface(jsInterface, null);
    }

    public void addJavascriptInterface(Object jsInterface) {
        // Registers the object under a null namespace, the same as setJavascriptInterface.
        addJavascriptInterface(jsInterface, null);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs after super, so the scroll position is already updated when the callback gets the
        // offsets.
        if (onScrollChangedCallback != null) {
            onScrollChangedCallback.onScroll(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangedCallback {
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
