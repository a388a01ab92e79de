/*
 * A thin BaseEvent subclass typed to SignInShowAdBean; the one-argument form carries only a state
 * code, the two-argument form also carries the configuration.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.event;

import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.beans.sign.SignInShowAdBean;

/**
 * 关闭时是否展示广告的请求状态：0 请求中，1 成功（带配置），2 失败
 */
public class ZjtxSignInShowAdEvent extends BaseEvent<SignInShowAdBean> {

    public ZjtxSignInShowAdEvent(int what) {
        super(what);
    }

    public ZjtxSignInShowAdEvent(int what, SignInShowAdBean data) {
        super(what, data);
    }
}
