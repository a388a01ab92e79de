/*
 * Counterpart of FailCallbackRunnable: carries an add-coin callback and the resulting UserInfoBean
 * so success can be delivered later as a Runnable.
 */
package com.xm.ark.coin.controller;

import com.xm.ark.base.common.account.UserInfoBean;

import com.xm.ark.base.services.IUserService;

public final class SuccessCallbackRunnable implements Runnable {
    public final IUserService.IAddCoinCallback callback;
    public final UserInfoBean userInfo;

    public SuccessCallbackRunnable(IUserService.IAddCoinCallback callback, UserInfoBean userInfo) {
        this.callback = callback;
        this.userInfo = userInfo;
    }

    @Override
    public final void run() {
        // The bean is passed exactly as given; neither field is checked for null.
        callback.onSuccess(userInfo);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
