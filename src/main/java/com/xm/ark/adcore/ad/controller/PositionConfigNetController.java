/*
 * Builds the position config endpoint with the same URL composition as GlobalConfigNetController,
 * using its own function name.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

public class PositionConfigNetController extends BaseNetController {
    /**
     * Constant zero read by AdConfigResponseListener, where the read causes this class's static
     * block to run.
     */
    public static final int initialValue;

    static {
        initialValue = 0;
        StringDecoder.decode("");
    }

    public PositionConfigNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if(System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return funName;
    }

    @Override
    protected String getNewUrl(String fun) {
        // Host from getHost3(), then getFunName(), then the caller's fun segment, joined by
        // NetSeverUtils.getUrl.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), getFunName(), fun);
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return url;
    }
}
