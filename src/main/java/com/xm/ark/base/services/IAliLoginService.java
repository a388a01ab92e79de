/*
 * Declares a login-authorization contract that takes an Activity and an IAliCallback. It also
 * supplies EmptyService, a BaseModuleService subclass that accepts the call and acts on none of
 * its arguments.
 */
package com.xm.ark.base.services;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

/**
 * 支付宝登录模块接口
 */
@Keep
public interface IAliLoginService extends IModuleService {

    void callAliLoginAuthorize(Activity activity, IAliCallback iAliCallback);

    @Keep
    final class EmptyService extends BaseModuleService implements IAliLoginService {
        public static final String ERROR_MSG = StringDecoder.decrypt("");

        @Override
        public void callAliLoginAuthorize(Activity activity, IAliCallback iAliCallback) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }
}
