/*
 * The host's doRequest gets the listener through which the outcome is reported.
 */
package com.xm.ark.base.common.ad;

/**
 * 宿主自己实现的奖励翻倍请求（通用奖励弹窗使用）
 */
public interface IGeneralDialogDoubleRequest {

    void doRequest(IDoubleListener listener);
}
