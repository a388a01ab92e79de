/*
 * Implements the user-module service as a thin facade. Account methods go to one lazily created
 * UserBindManager, which handles login, WeChat and Ali binding, cdid and attribution times.
 * Profile and coin calls go to the UserInfoController singleton. Both helpers are built from the
 * inherited mApplication. Two calls answer locally without reaching either helper: binding a
 * WxUserInfo reports failure, and integral-wall binding is false.
 */
package com.xm.ark.coin;

import androidx.annotation.Keep;

import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.base.wx.WxUserInfo;
import com.xm.ark.coin.controller.UserBindManager;
import com.xm.ark.coin.controller.UserInfoController;

import org.json.JSONObject;

/**
 * 用户模块服务：登录、绑定信息由 {@link UserBindManager} 管理，用户信息和金币由 {@link UserInfoController} 请求
 */
@Keep
public class UserService extends BaseModuleService implements IUserService {

    private UserBindManager bindManager;

    /**
     * synchronized so that concurrent first calls share one UserBindManager rather than each
     * creating its own.
     */
    private synchronized UserBindManager bindManager() {
        if (bindManager == null) {
            bindManager = new UserBindManager(mApplication);
        }
        return bindManager;
    }

    private UserInfoController userInfo() {
        // Not cached here; getInstance is called on every use.
        return UserInfoController.getInstance(mApplication);
    }

    @Override
    public void bindUuidFormAid(String appid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The appid goes straight to the binding query, and the Volley listeners receive its JSON
        // response or error.
        bindManager().postBindingQuery(appid, listener, errorListener);
    }

    @Override
    public void bindWeChatInfoToAccount(WxUserInfo wxUserLoginResult, Response.Listener<WxBindResult> completeListener) {
        // 这份微信信息里没有可以绑定的内容
        if (completeListener != null) {
            // Built locally. The callback gets success false and code -1 synchronously on the
            // calling thread, and the passed WxUserInfo is not read. A null callback makes the
            // whole call a no-op.
            WxBindResult wxBindResult = new WxBindResult();
            wxBindResult.setSuccess(false);
            wxBindResult.setCode(-1);
            completeListener.onResponse(wxBindResult);
        }
    }

    @Override
    public void saveAliInfoToAccount(String account) {
        bindManager().bindAli(account);
    }

    @Override
    public boolean hasBindWxInfo() {
        return bindManager().isBindWeixin();
    }

    @Override
    public boolean hasBindAliInfo() {
        return bindManager().isBindAli();
    }

    @Override
    public void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> listener) {
        userInfo().fetchUserInfo(listener);
    }

    @Override
    public void addCoin(int type, int amount, String source, IAddCoinCallback callback) {
        // addCoin forwards type, amount, source and callback unchanged to requestUserInfo.
        userInfo().requestUserInfo(type, amount, source, callback);
    }

    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> completeListener, Response.ErrorListener errorListener) {
        bindManager().loadLoginResult(completeListener, errorListener);
    }

    @Override
    public void updateUserCdid(String cdid, Response.Listener<JSONObject> cdidResponse, Response.ErrorListener errorListener) {
        bindManager().postAuthorizedQuery(cdid, cdidResponse, errorListener);
    }

    @Override
    public long getUserInfoCTime() {
        return bindManager().getCtime();
    }

    @Override
    public WxUserLoginResult getWxUserInfo() {
        return bindManager().getLoginResult();
    }

    @Override
    public void queryUserInfo(Response.Listener<WxUserLoginResult> completeListener, Response.ErrorListener errorListener) {
        bindManager().fetchLoginResult(completeListener, errorListener);
    }

    @Override
    public void bindWeChat(String weChatToken, String openId, String faceUrl, String nickName) {
        // The argument order changes here: bindWx receives the face URL, the nickname, the open id
        // and then the token.
        bindManager().bindWx(faceUrl, nickName, openId, weChatToken);
    }

    @Override
    public void subtractCoin(int type, int amount, String source) {
        // subtractCoin forwards to loadUserInfo. Unlike addCoin it takes no callback, so the
        // caller gets no result.
        userInfo().loadUserInfo(type, amount, source);
    }

    @Override
    public void saveUserSecondAttributionTime(long attributionFirstActiveCTime) {
        // Stored as the override time. getUserAttributionTime below reads getEffectiveTime from
        // the same manager.
        bindManager().setOverrideTime(attributionFirstActiveCTime);
    }

    @Override
    public long getUserAttributionTime() {
        return bindManager().getEffectiveTime();
    }

    @Override
    public boolean hasBindIntegralWallInfo() {
        // 没有积分墙账户
        return false;
    }

    @Override
    public void bindWeChatInfoToAccount(WxLoginResult params, Response.Listener<WxUserLoginResult> completeListener,
                                        Response.ErrorListener errorListener) {
        // This WxLoginResult overload hands the binding to the bind manager. The WxUserInfo
        // overload above answers locally.
        bindManager().bindWeixin(params, completeListener, errorListener);
    }
}
