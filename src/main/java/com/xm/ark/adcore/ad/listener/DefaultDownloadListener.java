/*
 * Gives every callback of the imported TTAppDownloadListener an empty body, so download events are
 * ignored unless a subclass overrides the ones it needs.
 */
package com.xm.ark.adcore.ad.listener;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * 广告应用下载的默认监听：下载进度交给广告 SDK 自己的通知，这里不再处理
 */
public class DefaultDownloadListener implements TTAppDownloadListener {

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
    }

    @Override
    public void onInstalled(String fileName, String appName) {
    }
}
