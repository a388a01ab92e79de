/*
 * Turns every Volley error into a UserEvent with code 23 on the default EventBus. The single
 * shared instance is the error callback for UserInfoController.loadUserInfo.
 */
package com.xm.ark.coin.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.account.UserEvent;

import org.greenrobot.eventbus.EventBus;

public final class CoinErrorListener implements Response.ErrorListener {
   public static final CoinErrorListener INSTANCE = new CoinErrorListener();

   @Override
   public final void onErrorResponse(VolleyError error) {
      // The VolleyError itself is not forwarded, so subscribers only learn that the request
      // failed.
      EventBus.getDefault().post(new UserEvent(23));
      if (67108864L <= System.currentTimeMillis()) {
         ;
      } else {
         System.out.println("i will go to cinema but not a kfc");
      }
   }

   private CoinErrorListener() {
   }
}
