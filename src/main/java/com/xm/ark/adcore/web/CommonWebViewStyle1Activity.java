package com.xm.ark.adcore.web;

/**
 * 样式 1 的网页页面（跳转协议里 type 为 1 时打开），行为同 {@link CommonWebViewActivity}
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
