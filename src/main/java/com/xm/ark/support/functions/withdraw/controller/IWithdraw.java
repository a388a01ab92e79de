/*
 * success and fail return IWithdraw so that calls chain, for example
 * newRequest().success(a).fail(b).withdraw(). Successes arrive as JSONObject and failures as
 * WithdrawError. The two customizeWithdrawApply overloads differ only by a leading verification
 * code.
 */
package com.xm.ark.support.functions.withdraw.controller;

import com.xm.ark.support.functions.withdraw.ResultListener;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;

import org.json.JSONObject;

/**
 * 提现请求：先 newRequest()，设置回调，再发出其中一种请求
 */
public interface IWithdraw {

    IWithdraw newRequest();

    IWithdraw success(ResultListener<JSONObject> listener);

    IWithdraw fail(ResultListener<WithdrawError> listener);

    void customizeWithdrawApply(int provider, double coin, int type);

    void customizeWithdrawApply(String verifyCode, int provider, double coin, int type);

    void withdrawTasks();

    void withdraw();
}
