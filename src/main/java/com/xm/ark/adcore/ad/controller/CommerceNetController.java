/*
 * Network controller that posts a commerce request through BaseNetController's request builder;
 * subclasses call requestCommerce with their own success and error listeners.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class CommerceNetController extends BaseNetController{
    protected CommerceNetController(Context context) {
        super(context);
        StringDecoder.decode("");
    }

    @Override
    protected String getFunName() {
        // The function name is produced by StringDecoder on each call rather than stored in a
        // field.
        String funName = StringDecoder.decode("");
        if(Build.BRAND.equals("")) {
            if(System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return funName;
    }


    protected void requestCommerce(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        // The URL is derived from the commerce host via getHostCommerceNew; the request goes out
        // as POST with no JSON body set on the builder, and both listeners are passed straight
        // through.
        String hostCommerceNew = getHostCommerceNew(StringDecoder.decode(""));
        requestBuilder()
                .Url(hostCommerceNew)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
        if(System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
