/*
 * OkHttp interceptor, shared as a single instance, that passes a rebuilt copy of each request down
 * the chain and returns the chain's response as is.
 */
package com.test.rommatch.util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class PassThroughInterceptor implements Interceptor {
    public static final PassThroughInterceptor INSTANCE = new PassThroughInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // value is read but not applied to the request
        String sharedValue = RequestUtil.sharedValue;
        return chain.proceed(chain.request().newBuilder().build());

    }

    /**
     * Private so INSTANCE stays the only instance.
     */
    private PassThroughInterceptor() {
    }
}
