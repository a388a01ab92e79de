package com.xm.ark.adcore.web;

import androidx.annotation.NonNull;

import unnamed.OnRefreshListener;
import unnamed.RefreshListener;

class ActivityRefreshListener implements OnRefreshListener {
    final CommonWebViewActivity activity;

    ActivityRefreshListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshListener refreshlayout) {
        CommonWebViewActivity.refreshWebState(activity);
    }
}
