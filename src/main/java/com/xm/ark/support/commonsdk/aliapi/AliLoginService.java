/*
 * Runs the Alipay authorization flow and binds the resulting user to the app account, reporting
 * the outcome through an IAliCallback. A user who is already bound gets success at once. Otherwise
 * a sign string is fetched from the server, decompressed and passed to AuthTask inside a
 * runInThread task. On the success status the user is bound through AliLoginNetController before
 * success is reported. init must run first, since it creates the net controller that both network
 * steps use. Stages are tracked as step 1 (start), 2 (authorized) and 3 (failure).
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alipay.sdk.app.AuthTask;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.services.IAliLoginService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.support.commonsdk.aliapi.util.CompressorUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AliLoginService extends BaseModuleService implements IAliLoginService {

    private static final String TAG = StringDecoder.decode("");
    /**
     * This is null until init creates it, so init must run before any login call that reaches the
     * network.
     */
    private AliLoginNetController aliLoginNetController;
    /**
     * Time in milliseconds of the last accepted sign request, 0 before the first; it is used to
     * ignore repeat taps within one second.
     */
    private long aiLoginTime;

    @Override
    public void callAliLoginAuthorize(Activity activity, IAliCallback iAliCallback) {

        IUserService iUserService = ModuleService.getService(IUserService.class);


        //已经绑定成功了 直接返回
        if (iUserService.hasBindAliInfo()) {
            // Already bound: success is reported with the stored Alipay user id, with no network
            // call, and the binding event is tracked with status true.
            bindingAliUserIdTrack(true, StringDecoder.decode(""), iUserService.getWxUserInfo().getAliUserId(), null);
            AliLoginResult aliLoginResult = new AliLoginResult();
            aliLoginResult.setAliUserId(iUserService.getWxUserInfo().getAliUserId());

            iAliCallback.onLoginSuccessful(aliLoginResult);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        //防止重复点击
        getAiLoginSign(activity, iAliCallback);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * 获得阿里登陆字符串sign
     */
    private void getAiLoginSign(Activity activity, IAliCallback iAliCallback) {
        //防止连续点击
        if (aiLoginTime != 0 && System.currentTimeMillis() - aiLoginTime < 1000) {
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // Debounce example: after a request accepted at 5000 ms, a call at 5600 ms returns above
        // without invoking the callback at all. A call at 6100 ms passes and moves the stamp to
        // 6100.
        aiLoginTime = System.currentTimeMillis();

        // The response must contain the sign field. Its value is decompressed with
        // CompressorUtils, and the result is the auth info handed to AuthTask.
        aliLoginNetController.getAiLoginSign(response -> {
            if (response != null && response.has(StringDecoder.decode(""))) {
                try {
                    String authInfo = CompressorUtils.decompress(response.getString(StringDecoder.decode("")));

                    aliLogin(activity, authInfo, iAliCallback);
                } catch (JSONException e) {
                    e.printStackTrace();

                    loginSignFailure(StringDecoder.decode(""), iAliCallback);

                }
            } else {
                loginSignFailure(StringDecoder.decode(""), iAliCallback);
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }


        }, error -> {
            // A network error ends the same way as a missing field or a getString failure:
            // loginSignFailure tells the callback first, then tracks step 3.
            loginSignFailure(StringDecoder.decode(""), iAliCallback);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    private void loginSignFailure(String msg, IAliCallback iAliCallback) {
        iAliCallback.onLoginFailure(msg);
        aliLoginTrack(3, msg, null, null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void aliLogin(final Activity activity, final String payInfo, IAliCallback iAliCallback) {
        //异步子线程执行
        CommonCachedExecutors.runInThread(() -> {
            // AuthTask.authV2 blocks until authorization returns. The whole flow, including the
            // callbacks below, therefore runs inside the task given to
            // CommonCachedExecutors.runInThread.
            try {
                //是否支持快登
                Class.forName(StringDecoder.decode(""));

                //是否安装支付宝
                if (AppUtils.isInstallAlipay(activity.getApplicationContext())) {
                    // Both install-check outcomes are tracked as step 1 with different messages,
                    // and AuthTask is started either way.
                    aliLoginTrack(1, StringDecoder.decode(""), null, null);
                } else {
                    aliLoginTrack(1, StringDecoder.decode(""), null, null);
                }

                // rsa2 is fixed to true and is only passed on to AuthResult.
                boolean rsa2 = true;

                Map<String, String> result = new AuthTask(activity).authV2(payInfo, true);
                AuthResult authResult = new AuthResult(result, rsa2);
                String resultStatus = authResult.getResultStatus();
                StringDecoder.decode("");


                // Only a status equal to the success constant counts as authorized; any other
                // value goes to the failure branch.
                if (StringDecoder.decode("").equals(resultStatus)) {
                    final String alipayOpenId = authResult.getAlipayOpenId();
                    final String userId = authResult.getUserId();
                    // Step 2 is recorded with both ids before binding starts, so a later bind
                    // failure still leaves this event behind.
                    aliLoginTrack(2, StringDecoder.decode(""), userId, alipayOpenId);

                    //绑定userId
                    aliLoginNetController.bindAli(alipayOpenId,
                            userId,
                            response -> {

                                // The account is updated only after the server accepts the
                                // binding, and before the caller is told of success.
                                ModuleService.getService(IUserService.class).saveAliInfoToAccount(userId);

                                AliLoginResult aliLoginResult = new AliLoginResult();
                                aliLoginResult.setAliUserId(userId);
                                iAliCallback.onLoginSuccessful(aliLoginResult);

                                //绑定阿里用户id成功
                                bindingAliUserIdTrack(true, StringDecoder.decode(""), userId, alipayOpenId);
                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                            },

                            error -> {
                                // The caller gets a fixed prefix plus the Volley error text, and
                                // the same message goes into the binding event with status false.
                                String msg = StringDecoder.decode("") + error.toString();
                                iAliCallback.onLoginFailure(msg);
                                int i = 0;

                                bindingAliUserIdTrack(false, msg, userId, alipayOpenId);
                                for (; i < 10; i++) {}

                            });

                } else {
                    // 其他状态值则为授权失败
                    String msg = String.format(StringDecoder.decode(""), resultStatus, authResult.getMemo());
                    // The callback gets only a prefix plus the status code, while the fuller
                    // formatted message with the memo goes into the step-3 event.
                    iAliCallback.onLoginFailure(StringDecoder.decode("") + resultStatus);

                    aliLoginTrack(3, msg, null, null);

                }
            } catch (ClassNotFoundException e) {
                // Reached when the Class.forName probe fails; it is reported like a rejected
                // authorization.
                final String msg = StringDecoder.decode("");
                iAliCallback.onLoginFailure(msg);
                aliLoginTrack(3, msg, null, null);

            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }


    /**
     * Puts step and message first, then a fixed field, and adds each id only when it is non-empty;
     * TextUtils.isEmpty treats null as empty too.
     */
    private void aliLoginTrack(int step, String message, String userId, String aiUserId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), step);
            jsonObject.put(StringDecoder.decode(""), message);
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (!TextUtils.isEmpty(userId)) {
                jsonObject.put(StringDecoder.decode(""), userId);
            }
            if (!TextUtils.isEmpty(aiUserId)) {
                jsonObject.put(StringDecoder.decode(""), aiUserId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put threw, the event is still sent with the fields added before it.
        AdSdkBootstrap.trackEvent(StringDecoder.decode(""), jsonObject);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    /**
     * Same shape as aliLoginTrack, but it records a boolean binding status instead of a step and
     * has no fixed field.
     */
    private void bindingAliUserIdTrack(boolean status, String message, String userId, String aiUserId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), status);
            jsonObject.put(StringDecoder.decode(""), message);
            if (!TextUtils.isEmpty(userId)) {
                jsonObject.put(StringDecoder.decode(""), userId);
            }
            if (!TextUtils.isEmpty(aiUserId)) {
                jsonObject.put(StringDecoder.decode(""), aiUserId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdSdkBootstrap.trackEvent(StringDecoder.decode(""), jsonObject);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    @Override
    public void init(Application application) {
        super.init(application);
        // Built from the base class's application field after super.init has run.
        aliLoginNetController = new AliLoginNetController(mApplication);

    }

}
