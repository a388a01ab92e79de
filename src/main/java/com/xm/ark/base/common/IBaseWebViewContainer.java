/*
 * Contract for whatever hosts an SDK web page, so page-side code can drive it. It toggles host
 * behaviours such as back key, resume/pause, pull to refresh and reload after login. It also shows
 * or hides loading and reward UI, closes or reloads, and hands out its Activity and ad view
 * groups.
 */
package com.xm.ark.base.common;

import android.app.Activity;
import android.view.ViewGroup;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 承载 SDK 网页的容器（页面、Fragment 或 View），供 JS 接口调用
 */
public interface IBaseWebViewContainer {

    void enableOnBackPressed(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void enablePullToRefresh(boolean enable);

    void enableReloadWhenLogin(boolean enable);

    void showLoadingPage();

    void hideLoadingPage();

    void showLoadingDialog();

    void hideLoadingDialog();

    void showRewardView(AdModuleExcitationBean bean);

    void showExitRewardView(AdModuleExcitationBean bean);

    void close();

    void reload();

    void updateTipStatus(int status);

    void setActionButtons(String content);

    Activity getActivity();

    void pullToRefresh();

    void onRefreshComplete();

    ViewGroup getBannerContainer();

    ViewGroup getNativeAdGroup();
}
