/*
 * Pull-to-refresh listener bound to one CommonWebViewActivity. Each refresh gesture is passed,
 * along with the stored activity, to the activity's static refreshWebState helper.
 */
package com.xm.ark.adcore.web;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

class ActivityRefreshListener implements OnRefreshListener {
    final CommonWebViewActivity activity;

    ActivityRefreshListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        CommonWebViewActivity.refreshWebState(activity);
    }
}
