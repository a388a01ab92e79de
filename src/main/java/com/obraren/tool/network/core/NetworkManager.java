/*
 * Process-wide entry point that lazily builds one Volley-backed requester and forwards every
 * request to it. getInstance returns a single instance, which the holder class creates on first
 * access. setApplication must run before the first request, because the requester is built once,
 * from whichever Application is set at that moment, with AppContextHolder.getApplication() as the
 * fallback.
 */
package com.obraren.tool.network.core;

import android.app.Application;
import android.os.Build;

import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.network.volley.VolleyRequester;

import unnamed.AppContextHolder;
import unnamed.CallbackRequest;

public class NetworkManager {
    private Application application;
    private Requester requester;


    /**
     * The Builder argument is not used; the holder passes null.
     */
    NetworkManager(Builder builder) {
    }

    /**
     * The requester is created on the first call and reused afterwards, so a later setApplication
     * does not change an existing requester.
     */
    private Requester getRequester() {
        if (requester == null) {
            requester = new VolleyRequester(application != null ? application : AppContextHolder.getApplication());
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return requester;
    }

    public static NetworkManager getInstance() {
        NetworkManager manager = InstanceHolder.instance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return manager;
    }

    public static class Builder {
    }

    /**
     * The JVM initializes this class only when getInstance first reads it, and only once, which
     * gives a single lazily created instance.
     */
    private static class InstanceHolder {
        private static final NetworkManager instance = new NetworkManager(null);
    }

    public void setApplication(Application application) {
        this.application = application;
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * The cast holds because getRequester only ever creates a VolleyRequester. The requester is
     * returned as soon as the request is queued.
     */
    public <T> Requester request(CallbackRequest params, IResponse<T> response) {
        Requester requester = getRequester();
        ((VolleyRequester) requester).request(params, response);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return requester;
    }
}
