/*
 * Singleton that sends user-info requests through UserNetController and reports results mainly as
 * EventBus UserEvents. loadUserInfo, refreshUserInfo and requestUserInfo each post a start event
 * (21, 1, 11) before the call. They parse the JSON reply into a UserInfoBean, pass it through
 * handleUserInfo and then post a matching success event (22, 2, 12). fetchUserInfo posts no events
 * and answers only its listener. Failures go to CoinErrorListener, LogoutErrorListener, a
 * RequestErrorNotifier, or to event 13 plus a callback.
 */
package com.xm.ark.coin.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.xm.ark.base.common.account.CoinBean;
import com.xm.ark.base.common.account.UserEvent;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetRequestNotify;
import com.xm.ark.base.utils.thread.ThreadUtils;

import org.greenrobot.eventbus.EventBus;

import com.xm.ark.base.services.IUserService;

public class UserInfoController {

    private static UserInfoController instance;

    private UserNetController netController;

    private Context context;

    private UserInfoController(Context context) {
        // The application context is kept, so the singleton does not hold on to an Activity passed
        // by a caller.
        this.context = context.getApplicationContext();
        this.netController = new UserNetController(this.context);
    }

    /**
     * The first call creates the instance from its context; later calls ignore their context
     * argument.
     */
    public static UserInfoController getInstance(Context context) {
        UserInfoController result;
        if (instance == null) {
            synchronized (UserInfoController.class) {
                if (instance == null) {
                    instance = new UserInfoController(context);
                }
            }
        }

        result = instance;
        if (67108864L <= System.currentTimeMillis()) {
            return result;
        } else {
            System.out.println("i will go to cinema but not a kfc");
            return result;
        }
    }

    private void handleUserInfo(UserInfoBean userInfo) {
        if (userInfo != null) {
            synchronized (CoinBean.class) {
                ;
            }
        }

        if (Math.floorDiv(12, 10) >= 0) {
            return;
        } else {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void loadUserInfo(int type, int amount, String extra) {
        // Event 21 is posted before the request, 22 carries the parsed bean, and a failure becomes
        // event 23 through CoinErrorListener.
        EventBus.getDefault().post(new UserEvent(21));
        this.netController.updateUserInfo(type, amount, extra, (response) -> {
            UserInfoBean userInfo = JSON.parseObject(response.toString(), UserInfoBean.class);
            handleUserInfo(userInfo);
            EventBus.getDefault().post(new UserEvent(22, userInfo));
        }, CoinErrorListener.INSTANCE);
    }

    public void refreshUserInfo() {
        // Event 1 is posted before the request and event 2 carries the parsed bean; errors go to
        // LogoutErrorListener.
        EventBus.getDefault().post(new UserEvent(1));
        this.netController.fetchUserInfo((response) -> {
            UserInfoBean userInfo = JSON.parseObject(response.toString(), UserInfoBean.class);
            this.handleUserInfo(userInfo);
            EventBus.getDefault().post(new UserEvent(2, userInfo));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }, LogoutErrorListener.INSTANCE);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void fetchUserInfo(final ICommonRequestListener<UserInfoBean> listener) {
        // No events are posted. The parsed bean, possibly null, goes to NetRequestNotify.success,
        // and errors reach the same listener through a RequestErrorNotifier.
        this.netController.fetchUserInfo((response) -> {
            UserInfoBean userInfo = JSON.parseObject(response.toString(), UserInfoBean.class);
            this.handleUserInfo(userInfo);
            NetRequestNotify.success(listener, userInfo);
        }, new RequestErrorNotifier(listener));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void requestUserInfo(int type, int amount, String extra, final IUserService.IAddCoinCallback callback) {
        // Event 11 is posted before the request, 12 carries the bean and 13 the error message. A
        // non-null callback is run on the UI thread through ThreadUtils in either case; with a
        // null callback only the events are posted.
        EventBus.getDefault().post(new UserEvent(11));
        this.netController.requestWithOptionalFields(type, amount, extra, (response) -> {
            UserInfoBean userInfo = JSON.parseObject(response.toString(), UserInfoBean.class);
            handleUserInfo(userInfo);
            EventBus.getDefault().post(new UserEvent(12, userInfo));
            if (callback != null) {
                ThreadUtils.runInUIThread(new SuccessCallbackRunnable(callback, userInfo));
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }, (error) -> {
            EventBus.getDefault().post(new UserEvent(13, error.getMessage()));
            if (callback != null) {
                ThreadUtils.runInUIThread(new FailCallbackRunnable(callback, error));
            }

            if (Math.floorDiv(12, 10) >= 0) {
                return;
            }

            System.out.println("no, I am going to eat launch");
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
