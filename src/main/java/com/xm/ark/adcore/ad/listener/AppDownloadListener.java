package com.xm.ark.adcore.ad.listener;

/**
 * 开屏广告应用下载的监听
 */
public class AppDownloadListener extends DefaultDownloadListener {
}
