/*
 * Pull-to-refresh listener for a BaseWebViewFragment. If the fragment has a web view, a pending
 * reload reloads the page; otherwise a script string is run in the web view. Without a web view
 * the gesture does nothing.
 */
package com.xm.ark.adcore.web;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

class FragmentRefreshListener implements OnRefreshListener {
    final BaseWebViewFragment fragment;

    FragmentRefreshListener(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        if (fragment.webView != null) {
            if (fragment.reloadPending) {
                fragment.reloadPage();
            } else {
                WebViewHelper.runJavascript(fragment.webView, StringDecoder.decode(""));
            }
        }
    }
}
