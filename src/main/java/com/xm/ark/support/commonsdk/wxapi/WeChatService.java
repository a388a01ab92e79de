/*
 * Runs WeChat login authorization and WeChat payment for the SDK and routes the responses back to
 * registered callbacks. A login request registers its callback in one of two lists chosen by the
 * platform value. It then either reports the stored bound account straight away, reports a failure
 * when WeChat is not installed, or sends a SendAuth request. Payment parses a JSON order, checks
 * that WeChat is installed and recent enough, keeps one pending pay callback, and sends a PayReq.
 * notifyOnResp sends type-5 pay responses to that pending callback and clears it. All other
 * responses, like notifyResult, go through the CallbackSelector built over the same lists and the
 * web proxy.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class WeChatService extends BaseModuleService implements IWeChatService {
    /**
     * Login callbacks for any platform value other than 1; this same list instance is handed to
     * mSelector, so callbacks added here are visible to it.
     */
    private final List<IWxCallback> mWebCallback = new ArrayList<>();
    /**
     * Login callbacks for platform value 1; shared with mSelector in the same way as mWebCallback.
     */
    private final List<IWxCallback> mLoginCallbackList = new ArrayList<>();
    /**
     * The single pending payment callback. It is set only after pay's checks pass and is cleared
     * once a pay response is handled or sending fails, so a second pay before the first response
     * replaces it.
     */
    private IWXPayCallBack mIWXPayCallback;

    /**
     * Forwarder for the web login callback; setWebWxLoginCallback changes its target rather than
     * this field.
     */
    private WebApplicationCallbackProxy mWebApplicationCallbackProxy = new WebApplicationCallbackProxy();

    /**
     * Field initializers run in textual order, so this line must stay below the two lists and the
     * proxy; moved above them, the selector would receive nulls.
     */
    private final CallbackSelector mSelector = new CallbackSelector(mWebCallback, mLoginCallbackList, mWebApplicationCallbackProxy);

    /**
     * Maps 1 to 1 and every other value to 2; for example 0 and 5 both give 2.
     */
    public static int toFrom(int from) {
        int result = 1;
        if (from != 1) {
            result = 2;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /***
     * 微信授权登陆
     */
    @Override
    public void callWxLoginAuthorize(Context context, int communityPlatform, IWxCallback callback) {
        // Only 1 selects the login list; 0, 2 or any other value goes to the web list. The
        // callback is added before any early return, so it stays registered even when the result
        // is reported at once.
        if (communityPlatform == 1) {
            mLoginCallbackList.add(callback);
        } else {
            mWebCallback.add(callback);
        }
        // A user who already has WeChat bound gets an immediate success built from stored data,
        // with no request to WeChat. A null stored result falls through to the normal flow.
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService.hasBindWxInfo()) {
            WxUserLoginResult wxUserLoginResult = userService.getWxUserInfo();
            if (wxUserLoginResult != null) {
                notifySuccess(communityPlatform, wxUserLoginResult);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }
        }
        // 未安装微信
        if (!AppUtils.isAppInstall(context, StringDecoder.decode(""))) {
            WxLoginResult wxLoginResult = new WxLoginResult();
            wxLoginResult.setResultCode(-1);
            wxLoginResult.setErrMsg(StringDecoder.decode(""));
            wxLoginResult.getErrMsg();
            notifyResult(communityPlatform, wxLoginResult);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // The API is created with the configured SDK app id and signature checking on. The
        // request's scope and state are set before sending.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, AdSdkBootstrap.getSceneAdParams().getWxAppId(), true);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = StringDecoder.decode("");
        req.state = StringDecoder.decode("");
        msgApi.sendReq(req);
        // A static field, so two authorizations started close together leave only the later
        // platform value stored there.
        WXEntryActivity.tempFrom = communityPlatform;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Converts the stored account into a success result (code 0). Head image URL maps to the icon
     * URL and WeChat name to the nickname, and hasBindBefore is marked true.
     */
    private void notifySuccess(int communityPlatform, WxUserLoginResult wxUserLoginResult) {
        WxLoginResult wxLoginResult = new WxLoginResult();
        wxLoginResult.setResultCode(0);
        WxLoginResult.UserInfo userInfo = new WxLoginResult.UserInfo();
        userInfo.setSex(wxUserLoginResult.getSex());
        userInfo.setIconUrl(wxUserLoginResult.getHeadImgUrl());
        userInfo.setNickName(wxUserLoginResult.getWeixinName());
        wxLoginResult.setUserInfo(userInfo);
        wxLoginResult.setAccessToken(wxUserLoginResult.getAccessToken());
        wxLoginResult.setUnionId(wxUserLoginResult.getWeixinUnionId());
        wxLoginResult.setOpenId(wxUserLoginResult.getWeixinOpenId());
        wxLoginResult.setHasBindBefore(true);
        StringDecoder.decode("");
        notifyResult(communityPlatform, wxLoginResult);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Only a type-5 response with a pending pay callback is treated as payment; a type-5 response
     * with no pending callback falls through to the selector like a login response.
     */
    @Override
    public void notifyOnResp(int communityPlatform, BaseResp resp) {
        //微信支付响应
        if (resp.getType() == 5 && mIWXPayCallback != null) {
            // Defaults to 3, so any errCode not matched below is reported as status 3, using
            // errStr when it is non-empty and a fixed message otherwise.
            int statusCode = 3;
            String message = StringDecoder.decode("");
            // ERR_OK gives 0 (paySuccess); user cancel gives 1 and ERR_COMM gives 2, both through
            // payFail with their own messages.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    statusCode = 0;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    statusCode = 1;
                    message = StringDecoder.decode("");
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    statusCode = 2;
                    message = StringDecoder.decode("");
                    break;
                default:
                    if (TextUtils.isEmpty(resp.errStr)) {
                        message = StringDecoder.decode("");
                    } else {
                        message = resp.errStr;
                    }
                    break;
            }
            if (statusCode == 0) {
                mIWXPayCallback.paySuccess();
            } else {
                mIWXPayCallback.payFail(statusCode, message);
            }
            // Clearing here means a repeated or late pay response no longer reaches this callback
            // and is routed to the selector instead.
            mIWXPayCallback = null;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        mSelector.select(communityPlatform).onResp(resp);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 通知各个回调结果
     */
    @Override
    public void notifyResult(int communityPlatform, WxLoginResult wxLoginResult) {
        // A null result becomes a failure with code -1, so the selected target always receives a
        // non-null result.
        if (wxLoginResult == null) {
            wxLoginResult = new WxLoginResult();
            wxLoginResult.setResultCode(-1);
            wxLoginResult.setErrMsg(StringDecoder.decode(""));
        }
        mSelector.select(communityPlatform).onWxLoginAuthorizeResult(wxLoginResult);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void pay(Context context, String wxPayInfo, IWXPayCallBack mIWXPayCallback) {
        // The bean's appid is used both to create the API and as the request's appId, so the
        // order's own app id is used, not the SDK-configured one.
        AppWXPayBean wxInfoBean = JSON.parseObject(wxPayInfo, AppWXPayBean.class);
        // Both early failures report status 2 directly to the given callback and leave
        // mIWXPayCallback untouched.
        if (!AppUtils.isAppInstall(context, StringDecoder.decode(""))) {
            mIWXPayCallback.payFail(2, StringDecoder.decode(""));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        IWXAPI mIWXAPI = WXAPIFactory.createWXAPI(context, wxInfoBean.appid, false);
        // WeChat versions whose supported API level is below this threshold are rejected before
        // any request is built.
        if (mIWXAPI.getWXAppSupportAPI() < 570425345) {
            mIWXPayCallback.payFail(2, StringDecoder.decode(""));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // Stored before sendReq so that a response arriving through notifyOnResp finds it.
        this.mIWXPayCallback = mIWXPayCallback;
        PayReq req = new PayReq();
        req.appId = wxInfoBean.appid;
        req.partnerId = wxInfoBean.partnerId;
        req.prepayId = wxInfoBean.prepayId;
        // The order's replacePackage field becomes the request's package value.
        req.packageValue = wxInfoBean.replacePackage;
        req.nonceStr = wxInfoBean.nonceStr;
        req.timeStamp = wxInfoBean.timestamp;
        req.sign = wxInfoBean.sign;
        boolean success = mIWXAPI.sendReq(req);
        // If sendReq returns false, status 3 is reported and the callback is dropped at once, so a
        // later type-5 response cannot be matched to it.
        if (!success) {
            this.mIWXPayCallback.payFail(3, StringDecoder.decode(""));
            this.mIWXPayCallback = null;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 设置网页的登录回调
     */
    @Override
    public void setWebWxLoginCallback(IWxCallback iWxCallback) {
        // Replaces the proxy's target; passing null makes the proxy drop web login results and
        // responses.
        mWebApplicationCallbackProxy.setIWxCallback(iWxCallback);
        for (int i = 0; i < 10; i++) {}
    }
}
