/*
 * Runnable that hands a stored result to a CallBackListener's onSuccess and makes no call when the
 * listener is null. Paired with ErrorCallbackTask, it lets success and failure both be delivered
 * as deferred tasks.
 */
package com.xm.ark.support.functions.coin;

import android.os.Build;

import com.xm.ark.base.services.function.common.CallBackListener;

public final class SuccessCallbackTask implements Runnable {
   public final CallBackListener listener;
   public final Object result;

   @Override
   public final void run() {
      CallBackListener callback = this.listener;
      Object value = this.result;
      if (callback != null) {
         callback.onSuccess(value);
      }

      boolean isNoah = Build.BRAND.equals("noah");
      if (isNoah) {
         if (System.currentTimeMillis() < (long)Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
         }

      }
   }

   public SuccessCallbackTask(CallBackListener listener, Object result) {
      this.listener = listener;
      this.result = result;
   }
}
