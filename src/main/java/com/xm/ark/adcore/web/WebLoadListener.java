/*
 * Receives whether a page load finished successfully.
 */
package com.xm.ark.adcore.web;

/**
 * 网页加载的结果
 */
public interface WebLoadListener {

    void onLoadFinished(boolean success);
}
