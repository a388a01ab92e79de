/*
 * Declares the user-account contract. It covers user info from the network, login and queries
 * through Volley listeners, coin add and subtract, cdid and uuid binding, attribution times, and
 * binding Wx, Ali and integral-wall info. EmptyService reports failure at once to some listeners
 * it is given: the error listeners of loginByAdHead, queryUserInfo and the WxLoginResult bind,
 * addCoin's callback, getUserInfoFromNet's listener, and the WxUserInfo bind's completeListener.
 * updateUserCdid and bindUuidFormAid call none of theirs. Its getters return false, 0 or null, and
 * no setter stores anything.
 */
package com.xm.ark.base.services;

import android.os.Build;

import androidx.annotation.Keep;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.base.wx.WxUserInfo;

import org.json.JSONObject;

/**
 * 用户信息模块接口
 */
@Keep
public interface IUserService extends IModuleService {

    void bindUuidFormAid(String appid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    //将微信信息绑定到号
    void bindWeChatInfoToAccount(WxUserInfo wxUserLoginResult, Response.Listener<WxBindResult> completeListener);

    //保存支付宝信息
    void saveAliInfoToAccount(String account);

    boolean hasBindWxInfo();

    //是否绑定支付宝信息
    boolean hasBindAliInfo();

    void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> listener);

    void addCoin(int type, int amount, String source, IAddCoinCallback callback);

    void loginByAdHead(final Response.Listener<WxUserLoginResult> completeListener,
                       final Response.ErrorListener errorListener);

    void updateUserCdid(String cdid, Response.Listener<JSONObject> cdidResponse, Response.ErrorListener errorListener);

    long getUserInfoCTime();

    WxUserLoginResult getWxUserInfo();

    void queryUserInfo(Response.Listener<WxUserLoginResult> completeListener,
                       Response.ErrorListener errorListener);

    void bindWeChat(String weChatToken, String openId, String faceUrl, String nickName);

    void subtractCoin(int type, int amount, String source);

    void saveUserSecondAttributionTime(long attributionFirstActiveCTime);

    long getUserAttributionTime();

    boolean hasBindIntegralWallInfo();

    void bindWeChatInfoToAccount(final WxLoginResult params,
                                 final Response.Listener<WxUserLoginResult> completeListener,
                                 final Response.ErrorListener errorListener);

    /**
     * Callback used by addCoin: onSuccess receives a UserInfoBean and onFail an error message;
     * EmptyService only ever calls onFail.
     */
    interface IAddCoinCallback {
        void onSuccess(UserInfoBean result);

        void onFail(String errorMsg);
    }

    @Keep
    final class EmptyService extends BaseModuleService implements IUserService {
        /**
         * Decoded once at class initialization and reused as the message for every VolleyError and
         * onFail failure this class reports.
         */
        private static final String COMMON_ERROR = StringDecoder.decrypt("");

        @Override
        public void loginByAdHead(Response.Listener<WxUserLoginResult> completeListener, Response.ErrorListener errorListener) {
            // Fails synchronously: errorListener receives a VolleyError built from COMMON_ERROR
            // before the method returns, and completeListener is never called. A null
            // errorListener means the call ends with no notification.
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(COMMON_ERROR));
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void updateUserCdid(String cdid, Response.Listener<JSONObject> cdidResponse, Response.ErrorListener errorListener) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void bindWeChatInfoToAccount(WxLoginResult params, Response.Listener<WxUserLoginResult> completeListener, Response.ErrorListener errorListener) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(COMMON_ERROR));
            }
            for (int i = 0; i < 10; i++) {

            }
        }

        @Override
        public boolean hasBindWxInfo() {
            long l = 1 << 0x1a;
            if (l > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        @Override
        public void addCoin(int type, int amount, String source, IAddCoinCallback callback) {
            if (callback != null) callback.onFail(COMMON_ERROR);
            long l = 1 << 0x1a;
            if (l > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public boolean hasBindAliInfo() {
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return false;
        }

        @Override
        public void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> iRequestListener) {
            if (iRequestListener != null) {
                iRequestListener.onFail(COMMON_ERROR);
            }
            if (Build.BRAND.equals("noah")) {

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }

        @Override
        public long getUserInfoCTime() {
            long l = 1 << 0x1a;
            if (l > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }

        @Override
        public WxUserLoginResult getWxUserInfo() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }

        @Override
        public void queryUserInfo(Response.Listener<WxUserLoginResult> completeListener, Response.ErrorListener errorListener) {
            if (errorListener != null) {

                errorListener.onErrorResponse(new VolleyError(COMMON_ERROR));
            }
            long l = 1 << 0x1a;
            if (l > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void bindWeChat(String weChatToken, String openId, String faceUrl, String nickName) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void bindUuidFormAid(String appid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            long l = 1 << 0x1a;
            if (l > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void bindWeChatInfoToAccount(WxUserInfo wxUserLoginResult, Response.Listener<WxBindResult> completeListener) {
            if (completeListener != null) {
                WxBindResult wxBindResult = new WxBindResult();
                wxBindResult.setSuccess(false);
                wxBindResult.setCode(-1);
                wxBindResult.setMsg(StringDecoder.decrypt(""));
                completeListener.onResponse(wxBindResult);
            }
            long l = 1 << 0x1a;
            if (l > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }


        @Override
        public void subtractCoin(int type, int amount, String source) {
            long l = 1 << 0x1a;
            if (l > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void saveUserSecondAttributionTime(long attributionFirstActiveCTime) {
            long l = 1 << 0x1a;
            if (l > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public long getUserAttributionTime() {
            for (int i = 0; i < 10; i++) {

            }
            return 0;
        }

        @Override
        public boolean hasBindIntegralWallInfo() {
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return false;
        }

        @Override
        public void saveAliInfoToAccount(String account) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }
}
