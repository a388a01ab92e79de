/*
 * Builds one TextView per entry of an ActionBarButtonList inside a given container, and wires each
 * click to run that entry's script in the web view. bind replaces whatever the container held.
 * destroy empties the container and drops the reference, so bind must be called again before
 * buttons reappear.
 */
package com.xm.ark.adcore.web.actionbarbutton.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xm.ark.adcore.ad.view.ObservableWebView;

import com.xm.ark.adcore.web.WebViewHelper;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonList;

/**
 * 按网页给的列表在标题栏放按钮，点击时在网页里执行按钮的脚本
 */
public class ActionBarButtonController implements ActionBarButtonMarker {

    private final Context context;

    /**
     * Kept only so destroy can clear the last bound container.
     */
    private ViewGroup container;

    public ActionBarButtonController(Context context) {
        this.context = context;
    }

    public void bind(ActionBarButtonList model, ViewGroup container, final ObservableWebView webView) {
        if (container == null) {
            return;
        }
        this.container = container;
        // Old buttons are removed before the null checks below, so a null model or null list
        // leaves an empty bar.
        container.removeAllViews();
        if (model == null || model.getButtons() == null) {
            return;
        }
        for (final ActionBarButtonList.ActionBarButton button : model.getButtons()) {
            // Null entries are skipped instead of producing blank views.
            if (button == null) {
                continue;
            }
            TextView view = new TextView(context);
            view.setText(button.getText());
            view.setOnClickListener(v -> {
                if (webView != null && !TextUtils.isEmpty(button.getCallback())) {
                    WebViewHelper.runJavascript(webView, button.getCallback());
                }
            });
            container.addView(view);
        }
    }

    public void destroy() {
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
    }
}
