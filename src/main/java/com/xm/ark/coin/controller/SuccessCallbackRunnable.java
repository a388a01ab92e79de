package com.xm.ark.coin.controller;

import com.xm.ark.base.common.account.UserInfoBean;

import unnamed.UserInfoCallback;

public final class SuccessCallbackRunnable implements Runnable {
    public final UserInfoCallback callback;
    public final UserInfoBean userInfo;

    public SuccessCallbackRunnable(UserInfoCallback callback, UserInfoBean userInfo) {
        this.callback = callback;
        this.userInfo = userInfo;
    }

    @Override
    public final void run() {
        callback.onSuccess(userInfo);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
