/*
 * A thin BaseEvent subclass typed to SignInDoubleBean; the one-argument form carries only a state
 * code, the two-argument form also carries the result.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.event;

import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.beans.sign.SignInDoubleBean;

/**
 * 签到翻倍请求的状态：0 请求中，1 成功（带翻倍结果），2 失败
 */
public class ZjtxSignInDataEvent extends BaseEvent<SignInDoubleBean> {

    public ZjtxSignInDataEvent(int what) {
        super(what);
    }

    public ZjtxSignInDataEvent(int what, SignInDoubleBean data) {
        super(what, data);
    }
}
