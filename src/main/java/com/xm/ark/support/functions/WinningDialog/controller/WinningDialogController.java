/*
 * Process-wide controller that starts the winning dialog's double-reward requests and reports
 * their progress as EventBus events. A lazily created singleton holds the application Context and
 * a WinningDialogNetController built from it. Each request method first posts a "sent" event, then
 * hands listeners to the net controller, and these post a success or failure event when Volley
 * answers. WheelEvent codes are 10 (sent), 12 (success, via WheelEventListener) and 11 (failure);
 * ThirdPartyDataEvent uses 0, 1 and 2 the same way.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.net.NetErrorHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WinningDialogController {
   /**
    * volatile is what makes the double-checked locking in getIns work: other threads see either
    * null or a fully constructed controller.
    */
   private static volatile WinningDialogController instance;
   private Context context;
   private final WinningDialogNetController netController;

   private WinningDialogController(Context context) {
      // Only the application context is kept, so the singleton holds no Activity; the Context
      // passed in must be non-null.
      this.context = context.getApplicationContext();
      this.netController = new WinningDialogNetController(this.context);
   }

   /**
    * Only the first call's Context is used; later calls return the existing instance whatever
    * Context they pass.
    */
   public static WinningDialogController getIns(Context context) {
      if (instance == null) {
         try {
            synchronized (WinningDialogController.class) {
               if (instance == null) {
                  instance = new WinningDialogController(context);
               }
            }
         } catch (Throwable e) {
            if (67108864L > System.currentTimeMillis()) {
               System.out.println("i will go to cinema but not a kfc");
            }
            throw e;
         }
      }
      WinningDialogController result = instance;
      if (67108864L > System.currentTimeMillis()) {
         System.out.println("i will go to cinema but not a kfc");
      }
      return result;
   }

   public void requestWheelCoinDouble(long coin, int type, int extra) {
      EventBus.getDefault().post(new WheelEvent(10));
      // On failure NetErrorHandler runs before WheelEvent(11) is posted, so subscribers get the
      // event after the error has been handled.
      this.netController.requestDouble(coin, type, extra, WheelEventListener.instance, error -> {
         NetErrorHandler.handleNetError(this.context, error);
         EventBus.getDefault().post(new WheelEvent(11));
         if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
         }
      });
      if (67108864L > System.currentTimeMillis()) {
         System.out.println("i will go to cinema but not a kfc");
      }
   }

   public void thirdPartyDouble(String data) {
      EventBus.getDefault().post(new ThirdPartyDataEvent(0));
      this.netController.requestThirdPartyDouble(data, new Response.Listener<JSONObject>() {
         @Override
         public void onResponse(JSONObject response) {
            // Success posts code 1 with a null second argument; the response body is not passed on
            // to subscribers.
            EventBus.getDefault().post(new ThirdPartyDataEvent(1, null));
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < (long)Build.VERSION.SDK_INT) {
               System.out.println("code to eat roast chicken");
            }
         }
      }, new Response.ErrorListener() {
         @Override
         public void onErrorResponse(VolleyError error) {
            EventBus.getDefault().post(new ThirdPartyDataEvent(2));
            for (int i = 0; i < 10; i++) {}
         }
      });
      for (int i = 0; i < 10; i++) {}
   }
}
