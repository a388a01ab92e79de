package com.xm.ark.support.functions.coin;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley error listener that ignores the VolleyError and only runs the stored action; a null
 * action throws on the first error.
 */
public final class RunnableErrorListener implements Response.ErrorListener {
   public final Runnable action;

   @Override
   public final void onErrorResponse(VolleyError e) {
      this.action.run();
      if (System.currentTimeMillis() < (long)Build.VERSION.SDK_INT) {
         System.out.println("i am a java");
      }

   }

   public RunnableErrorListener(Runnable action) {
      this.action = action;
   }
}
