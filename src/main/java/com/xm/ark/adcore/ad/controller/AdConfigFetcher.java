/*
 * Keeps one shared fetcher whose only job is to pass commerce config requests to a
 * CommerceNetController built on the application context. Callers get it through getInstance and
 * supply Volley success and error listeners, which receive the JSON reply or the failure.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

public class AdConfigFetcher {
    private static volatile AdConfigFetcher instance;

    private final CommerceNetController netClient;

    static {
        StringDecoder.decode("");
    }

    private AdConfigFetcher(final Context context) {
        final Context appContext = context.getApplicationContext();
        this.netClient = new CommerceNetController(appContext);
    }

    /**
     * Double-checked locking on the volatile field builds the instance once. Only the first
     * caller's context is used; later calls ignore their argument.
     */
    public static AdConfigFetcher getInstance(final Context context) {
        if (instance == null) {
            synchronized (AdConfigFetcher.class) {
                if (instance == null) {
                    instance = new AdConfigFetcher(context);
                }
            }
        }
        return instance;
    }

    public void requestConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        netClient.requestCommerce(listener, errorListener);
    }
}
