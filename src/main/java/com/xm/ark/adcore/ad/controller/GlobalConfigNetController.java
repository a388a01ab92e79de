/*
 * Supplies the global config endpoint used by GlobalConfigManager, overriding how
 * BaseNetController builds the function name and the full URL.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

/**
 * description ：请求全局配置
 */
public class GlobalConfigNetController extends BaseNetController {
    static {
        StringDecoder.decode("");
    }

    public GlobalConfigNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if(Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return funName;
    }

    @Override
    protected String getNewUrl(String fun) {
        // The URL joins the host from NetSeverUtils.getHost3() with this controller's function
        // name and the fun segment passed by the caller, in that order.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), getFunName(), fun);
        if(Build.BRAND.equals("")) {
            if(System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return url;
    }
}
