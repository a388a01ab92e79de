/*
 * Outcome callback: onSuccess carries a number, onFail an error message.
 */
package com.xm.ark.base.common.ad;

/**
 * 奖励翻倍请求的结果
 */
public interface IDoubleListener {

    void onSuccess(int num);

    void onFail(String errMsg);
}
