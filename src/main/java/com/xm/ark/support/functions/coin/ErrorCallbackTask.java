/*
 * Runnable that delivers a Volley failure to a CallBackErrorListener after converting the
 * VolleyError into a CommonResp with CommonResp.dealByVolleyError. With a null listener it makes
 * no callback. Both values are final fields, so the task can be queued and run later.
 */
package com.xm.ark.support.functions.coin;

import com.android.volley.VolleyError;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CommonResp;

public final class ErrorCallbackTask implements Runnable {
   public final CallBackErrorListener listener;
   public final VolleyError error;

   @Override
   public final void run() {
      CallBackErrorListener callback = this.listener;
      VolleyError volleyError = this.error;
      if (callback != null) {
         callback.onError(CommonResp.dealByVolleyError(volleyError));
      }

      if (67108864L > System.currentTimeMillis()) {
         System.out.println("i will go to cinema but not a kfc");
      }

   }

   public ErrorCallbackTask(CallBackErrorListener listener, VolleyError error) {
      this.listener = listener;
      this.error = error;
   }
}
