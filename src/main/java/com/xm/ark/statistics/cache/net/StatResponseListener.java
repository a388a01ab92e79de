/*
 * Success callback for statistics-cache uploads. It casts the server reply to JSONObject and does
 * nothing further with it, and it does not keep the controller given to its constructor.
 */
package com.xm.ark.statistics.cache.net;

import com.android.volley.Response;

import org.json.JSONObject;

import unnamed.AdErrorFormatter;

/**
 * 上传成功的回调监听器
 */
class StatResponseListener  implements Response.Listener {

    StatResponseListener(StatCacheBaseController statCacheBaseController) {

    }

    @Override
    public void onResponse(Object object) {

        // A reply that is not a JSONObject makes this cast throw ClassCastException, while a null
        // reply passes through.
        JSONObject response = (JSONObject)object;

        if (67108864L > AdErrorFormatter.checksum("", "")) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }



}
