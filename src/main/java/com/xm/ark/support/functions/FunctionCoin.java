/*
 * A static facade over the CoinProvider singleton for coin features: generating coins, reading
 * balances and detail records, adding and subtracting coins, withdrawal lists and applications,
 * and coin configuration. Each query passes its userId and its listener and error-listener pair
 * straight to the provider, which delivers the results. Add and subtract turn an amount of 0 into
 * null before delegating. The two launch methods build a JSON page description whose URL is the
 * host from NetSeverUtils.getHost2 plus a path and the reward code, then open it through
 * AdSdkBootstrap.launchPage.
 */
package com.xm.ark.support.functions;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.support.functions.coin.CoinProvider;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FunctionCoin {

    /**
     * 发放icon金币
     */
    public static void addCoin(String userId, int coinType, double coinNum, CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener) {
        // Same as the six-argument addCoin with a null reward code.
        addCoin(userId, coinType, coinNum, null, listener, errorListener);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 生成金币图标
     */
    public static void generateCoin(String userId, int coinType, CallBackListener<JSONObject> listener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().generateCoin(userId, coinType, listener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取用户的金币数量
     */
    public static void getUserCoinInfo(String userId, CallBackListener<UserCoinInfo> listener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().getUserCoinInfo(userId, listener, errorListener);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 减少icon金币
     */
    public static void subtractCoin(String userId, int coinType, double coinNum, CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener) {
        // An amount of exactly 0 is sent as null rather than 0.0. For example, 0 gives null and
        // 5.0 gives a boxed 5.0.
        if (coinNum == 0) {
            CoinProvider.getInstance().subtractCoin(userId, coinType, null, listener, errorListener);
        } else {
            CoinProvider.getInstance().subtractCoin(userId, coinType, coinNum, listener, errorListener);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 增加icon金币
     */
    public static void addCoin(String userId, int coinType, double coinNum, String rewardCode, CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener) {
        // The same zero-to-null rule as subtractCoin; rewardCode is passed through unchanged,
        // including null from the shorter overload.
        if (coinNum == 0) {
            CoinProvider.getInstance().addCoin(userId, coinType, null, rewardCode, listener, errorListener);
        } else {
            CoinProvider.getInstance().addCoin(userId, coinType, coinNum, rewardCode, listener, errorListener);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 获取用户金币明细记录
     */
    public static void getUserCoinDetailInfo(String userId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().getUserCoinDetailInfo(userId, listener, errorListener);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * 获取某种金币的兑现列表
     */
    public static void getWithdrawList(String userId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().getWithdrawList(userId, listener, errorListener);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 获取所有金币的兑现列表
     */
    public static void getAllWithdrawList(String userId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().getAllWithdrawList(userId, listener, errorListener);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 申请兑现列表
     */
    public static void withdrawApplyWithdrawId(String userId, String withdrawId, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        // Overload without a coin type; the variant below also passes coinType to the provider.
        CoinProvider.getInstance().withdrawApplyWithdrawId(userId, withdrawId, listener, errorListener);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 申请兑现列表
     *
     * @param coinType      金币类型
     * @param userId        用户id
     * @param withdrawId    兑换id
     */
    public static void withdrawApplyWithdrawId(int coinType, String userId, String withdrawId, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().withdrawApplyWithdrawId(coinType, userId, withdrawId, listener, errorListener);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 获取对应类型的所有线上配置
     */
    public static void getCoinConfigList(CallBackListener<List<CoinConfig>> callBackListener, CallBackErrorListener callBackErrorListener) {
        // Takes no userId, unlike getCoinConfig below, which is scoped to one user.
        CoinProvider.getInstance().getCoinConfigList(callBackListener, callBackErrorListener);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 获取金币配置
     */
    public static void getCoinConfig(String userId, CallBackListener<CoinConfig> callBackListener, CallBackErrorListener callBackErrorListener) {
        CoinProvider.getInstance().getCoinConfig(userId, callBackListener, callBackErrorListener);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Builds a page description whose options hold a URL and the boolean true, then launches it.
     */
    public static void launchWithDrawActivity(Context context, String rewardCode) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject options = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            jsonObject.put(StringDecoder.decode(""), options);
            String host = NetSeverUtils.getHost2();
            // Plain string concatenation, so a null rewardCode ends the URL with the text "null".
            options.put(StringDecoder.decode(""), host + StringDecoder.decode("") + rewardCode);
            options.put(StringDecoder.decode(""), true);
            AdSdkBootstrap.launchPage(context, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Same as launchWithDrawActivity except that the second option is the integer 1 instead of the
     * boolean true.
     */
    public static void launchWithDrawDialog(Context context, String rewardCode) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject options = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            jsonObject.put(StringDecoder.decode(""), options);
            String host = NetSeverUtils.getHost2();
            options.put(StringDecoder.decode(""), host + StringDecoder.decode("") + rewardCode);
            // The integer 1 here takes the place of the boolean true used in
            // launchWithDrawActivity.
            options.put(StringDecoder.decode(""), 1);
            AdSdkBootstrap.launchPage(context, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
