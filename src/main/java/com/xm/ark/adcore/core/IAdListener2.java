/*
 * Adds a show failure with error details and an extra reward notice to the base callbacks.
 */
package com.xm.ark.adcore.core;

import com.xm.ark.adcore.core.bean.BeanStub;
import com.xm.ark.adcore.core.bean.ErrorInfo;

/**
 * 带有展示失败信息和额外奖励回调的广告回调
 */
public interface IAdListener2 extends IAdListener {

    void onAdShowFailed(ErrorInfo errorInfo);

    void onAdExtraReward(BeanStub beanStub);
}
