/*
 * Callback pair that reports either a loaded ad position config or a failure code and message.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

/**
 * 广告位配置的请求结果
 */
public interface AdLoadListener {

    void onConfigLoaded(PositionConfigBean positionConfigBean);

    void onConfigFailed(int code, String msg);
}
