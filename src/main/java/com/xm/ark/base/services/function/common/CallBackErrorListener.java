/*
 * Failure callback receiving a CommonResp with an error code and message.
 */
package com.xm.ark.base.services.function.common;

/**
 * 功能接口的失败回调
 */
public interface CallBackErrorListener {

    void onError(CommonResp resp);
}
