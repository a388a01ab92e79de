/*
 * Receives Volley failure callbacks for statistics-cache uploads; it reads the error message but
 * passes nothing on. The controller handed to its constructor is not kept.
 */
package com.xm.ark.statistics.cache.net;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

/**
 * 请求失败的监听器
 */
class CacheErrorListener implements Response.ErrorListener {

    /**
     * The controller argument is accepted and discarded, so this listener holds no reference back
     * to the upload state.
     */
    CacheErrorListener(StatCacheBaseController statCacheBaseController) {}

    @Override
    public void onErrorResponse(VolleyError error) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        error.getMessage();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
