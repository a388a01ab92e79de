/*
 * Shared Volley success listener for the wheel coin-double request: each successful response,
 * whatever its JSON content, is announced by posting WheelEvent(12) on the default EventBus.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import android.os.Build;

import com.android.volley.Response;
import com.xm.ark.base.common.events.WheelEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public final class WheelEventListener implements Response.Listener<JSONObject> {
   /**
    * Stateless, so this one instance is reused for every request.
    */
   public static final WheelEventListener instance = new WheelEventListener();

   @Override
   public final void onResponse(JSONObject response) {
      EventBus.getDefault().post(new WheelEvent(12));
      if (System.currentTimeMillis() < (long)Build.VERSION.SDK_INT) {
         System.out.println("i am a java");
      }
   }

   private WheelEventListener() {
   }
}
