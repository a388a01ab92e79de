/*
 * Network layer for the winning dialog's double-reward calls. Each method builds a JSON body,
 * resolves its endpoint path through the base class getUrl and sends a POST through
 * requestBuilder. The outcome goes straight to the caller's Volley listeners. getFunName overrides
 * the base class hook with a name taken from StringDecoder.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import com.android.volley.Request;
import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class WinningDialogNetController extends BaseNetController {
   private static final String doubleCoinPath = StringDecoder.decode("");
   private static final String secondaryPath = StringDecoder.decode("");

   /**
    * Protected, so it is created within the package, as WinningDialogController does.
    */
   protected WinningDialogNetController(Context context) {
      super(context);
   }

   @Override
   protected String getFunName() {
      String funName = StringDecoder.decode("");
      for (int i = 0; i < 10; i++) {}
      return funName;
   }

   /**
    * Sends type, coin and extra as three JSON fields; if building or sending throws, the exception
    * is printed and neither listener is called.
    */
   void requestDouble(long coin, int type, int extra, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
      String url = this.getUrl(doubleCoinPath);
      try {
         JSONObject params = new JSONObject();
         params.put(StringDecoder.decode(""), type);
         params.put(StringDecoder.decode(""), coin);
         params.put(StringDecoder.decode(""), extra);
         this.requestBuilder().Url(url).Json(params).Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
      } catch (Exception e) {
         e.printStackTrace();
      }
      if (67108864L > System.currentTimeMillis()) {
         System.out.println("i will go to cinema but not a kfc");
      }
   }

   /**
    * Same POST flow with a single data field; an exception here is caught without output, and no
    * listener runs.
    */
   void requestThirdPartyDouble(String data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
      String url = this.getUrl(StringDecoder.decode(""));
      try {
         JSONObject params = new JSONObject();
         params.put(StringDecoder.decode(""), data);
         this.requestBuilder().Url(url).Json(params).Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
      } catch (Exception e) {
      }
      if (System.currentTimeMillis() < (long)Build.VERSION.SDK_INT) {
         System.out.println("i am a java");
      }
   }
}
