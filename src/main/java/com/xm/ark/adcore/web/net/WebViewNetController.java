/*
 * Network controller whose only addition to BaseNetController is the function name it supplies,
 * with the Android context passed straight to the base constructor.
 */
package com.xm.ark.adcore.web.net;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

public class WebViewNetController extends BaseNetController {
    public WebViewNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // The name is produced by StringDecoder on each call rather than held in a stored
        // constant.
        String funName = StringDecoder.decode("");
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }
}
