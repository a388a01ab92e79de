package com.xm.ark.adcore.web;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;

import unnamed.OnRefreshListener;
import unnamed.RefreshListener;

class FragmentRefreshListener implements OnRefreshListener {
    final BaseWebViewFragment fragment;

    FragmentRefreshListener(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshListener refreshlayout) {
        if (fragment.webView != null) {
            if (fragment.reloadPending) {
                fragment.reloadPage();
            } else {
                WebViewHelper.runJavascript(fragment.webView, StringDecoder.decode(""));
            }
        }
    }
}
