/*
 * Event holding a result code and, when there is a reward, the award bean; the short constructor
 * is for codes without data.
 */
package com.xm.ark.support.functions.signInDialog.event;

import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;

/**
 * 签到三次奖励的查询结果：有奖励时带奖励，3 没有签到信息
 */
public class SignInJddDataEvent extends BaseEvent<SignInJddAwardBean> {

    public SignInJddDataEvent(int what) {
        super(what);
    }

    public SignInJddDataEvent(int what, SignInJddAwardBean data) {
        super(what, data);
    }
}
