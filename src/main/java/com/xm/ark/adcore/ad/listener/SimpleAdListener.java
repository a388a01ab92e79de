package com.xm.ark.adcore.ad.listener;

/**
 * 广告回调的空实现，按需覆盖
 */
public class SimpleAdListener extends AdEventListener {
}
