/*
 * Single entry point for coin and withdrawal requests. Each public method forwards to one of two
 * network controllers and wraps the host's listeners so the JSON response becomes a bean, list or
 * array. The outcome is then posted to the UI thread. A conversion failure reaches the error
 * listener as a parse error instead of a success. Both controllers are built once, from the
 * application context, when the lazily created singleton is first requested.
 */
package com.xm.ark.support.functions.coin;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.support.functions.withdraw.controller.WithdrawNetController;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * 金币功能：请求交给 {@link CoinNetController} / {@link WithdrawNetController}，结果转成对外的数据后在主线程回调
 */
public class CoinProvider {

    /**
     * Volatile so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile CoinProvider instance;

    private final CoinNetController coinNetController;
    private final WithdrawNetController withdrawNetController;

    private CoinProvider(Context context) {
        coinNetController = new CoinNetController(context);
        withdrawNetController = new WithdrawNetController(context);
    }

    /**
     * Uses the application held by the SDK bootstrap at the first call, because the controllers
     * are built from it.
     */
    public static CoinProvider getInstance() {
        if (instance == null) {
            synchronized (CoinProvider.class) {
                if (instance == null) {
                    instance = new CoinProvider(AdSdkBootstrap.getApplication());
                }
            }
        }
        return instance;
    }

    /**
     * Turns a raw response into the type a listener expects; it may throw, and success catches
     * that.
     */
    private interface Converter<T> {
        T convert(JSONObject response) throws Exception;
    }

    /**
     * The converter runs on whichever thread delivers the network response; only the resulting
     * callback is posted to the UI thread.
     */
    private static <T> Response.Listener<JSONObject> success(CallBackListener<T> listener, CallBackErrorListener errorListener,
                                                           Converter<T> converter) {
        return response -> {
            T result;
            try {
                result = converter.convert(response);
            } catch (Exception e) {
                ThreadUtils.runInUIThread(new ErrorCallbackTask(errorListener, new com.android.volley.ParseError(e)));
                // Returning here ensures a listener never gets both an error and a success for one
                // response.
                return;
            }
            ThreadUtils.runInUIThread(new SuccessCallbackTask(listener, result));
        };
    }

    private static Response.ErrorListener fail(CallBackErrorListener errorListener) {
        // Network errors are passed on unchanged and only moved onto the UI thread.
        return error -> ThreadUtils.runInUIThread(new ErrorCallbackTask(errorListener, error));
    }

    /**
     * 响应里的列表（第一个数组）
     */
    static JSONArray firstArray(JSONObject response) {
        // Scans keys in the order names() returns them and takes the first value that is an array,
        // e.g. {"total":2,"list":[a,b]} yields [a,b]. A null response, no keys or no array gives
        // an empty array, never null.
        JSONArray names = response == null ? null : response.names();
        for (int i = 0; names != null && i < names.length(); i++) {
            JSONArray array = response.optJSONArray(names.optString(i));
            if (array != null) {
                return array;
            }
        }
        return new JSONArray();
    }

    public void generateCoin(String userId, int coinType, CallBackListener<JSONObject> listener, CallBackErrorListener errorListener) {
        // The raw response object is handed to the listener unchanged.
        coinNetController.generateCoin(userId, coinType, success(listener, errorListener, response -> response), fail(errorListener));
    }

    public void getUserCoinInfo(String userId, CallBackListener<UserCoinInfo> listener, CallBackErrorListener errorListener) {
        coinNetController.getUserCoinInfo(userId,
                success(listener, errorListener, response -> JSON.parseObject(response.toString(), UserCoinInfo.class)),
                fail(errorListener));
    }

    public void subtractCoin(String userId, int coinType, Double coinNum, CallBackListener<OperateCoinInfo> listener,
                             CallBackErrorListener errorListener) {
        coinNetController.subtractCoin(userId, coinType, coinNum,
                success(listener, errorListener, response -> JSON.parseObject(response.toString(), OperateCoinInfo.class)),
                fail(errorListener));
    }

    public void addCoin(String userId, int coinType, Double coinNum, String rewardCode, CallBackListener<OperateCoinInfo> listener,
                        CallBackErrorListener errorListener) {
        Response.Listener<JSONObject> onSuccess =
                success(listener, errorListener, response -> JSON.parseObject(response.toString(), OperateCoinInfo.class));
        // Without a reward code the shorter request is used; with one, the code is sent and the
        // five other optional arguments are null.
        if (rewardCode == null) {
            coinNetController.addCoin(userId, coinType, coinNum, onSuccess, fail(errorListener));
        } else {
            coinNetController.addCoin(userId, coinType, coinNum, rewardCode, null, null, null, null, null,
                    onSuccess, fail(errorListener));
        }
    }

    public void getUserCoinDetailInfo(String userId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        coinNetController.getUserCoinDetailInfo(userId, success(listener, errorListener, CoinProvider::firstArray), fail(errorListener));
    }

    public void getWithdrawList(String userId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        withdrawNetController.pointsWithdrawPage(userId, success(listener, errorListener, CoinProvider::firstArray), fail(errorListener));
    }

    public void getAllWithdrawList(String userId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        withdrawNetController.pointsAllWithdrawPage(userId, success(listener, errorListener, CoinProvider::firstArray), fail(errorListener));
    }

    public void withdrawApplyWithdrawId(String userId, String withdrawId, CallBackListener<CommonResp> listener,
                                        CallBackErrorListener errorListener) {
        // The controller takes the withdraw id before the user id, the reverse of this method's
        // parameters. The response body is ignored, and success always delivers a fixed
        // CommonResp(0, null).
        withdrawNetController.withdrawApplyWithdrawId(withdrawId, userId,
                success(listener, errorListener, response -> new CommonResp(0, null)), fail(errorListener));
    }

    public void withdrawApplyWithdrawId(int coinType, String userId, String withdrawId, CallBackListener<CommonResp> listener,
                                        CallBackErrorListener errorListener) {
        // Same as the overload above, with the coin type passed first.
        withdrawNetController.withdrawApplyWithdrawId(coinType, withdrawId, userId,
                success(listener, errorListener, response -> new CommonResp(0, null)), fail(errorListener));
    }

    public void getCoinConfigList(CallBackListener<List<CoinConfig>> listener, CallBackErrorListener errorListener) {
        // The first array in the response is parsed into a list of configs, so the list is empty
        // when the response holds no array.
        coinNetController.getCoinConfigList(success(listener, errorListener,
                response -> JSON.parseArray(firstArray(response).toString(), CoinConfig.class)), fail(errorListener));
    }

    public void getCoinConfig(String userId, CallBackListener<CoinConfig> listener, CallBackErrorListener errorListener) {
        coinNetController.getCoinConfig(userId,
                success(listener, errorListener, response -> JSON.parseObject(response.toString(), CoinConfig.class)),
                fail(errorListener));
    }
}
