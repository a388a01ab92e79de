/*
 * Volley success listener for a WxUserLoginResult that discards the result and runs the stored
 * action, so a login success can trigger follow-up work. The action is run without a null check
 * and must be non-null.
 */
package com.xm.ark.support.functions.coin;

import android.os.Build;

import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

public final class WxLoginListener implements Response.Listener<WxUserLoginResult> {
   public final Runnable action;

   @Override
   public final void onResponse(WxUserLoginResult result) {
      Runnable task = this.action;
      task.run();
      boolean isNoah = Build.BRAND.equals("noah");
      if (isNoah) {
         if (System.currentTimeMillis() < (long)Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
         }

      }
   }

   public WxLoginListener(Runnable action) {
      this.action = action;
   }
}
