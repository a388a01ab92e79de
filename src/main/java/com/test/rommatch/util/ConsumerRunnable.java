/*
 * Wraps a PermissionCallback as a Runnable; each run reads ResponseWrapper.getResult() at that
 * moment, not at construction, and passes it to the callback.
 */
package com.test.rommatch.util;

import unnamed.PermissionCallback;
import unnamed.ResponseWrapper;

public final class ConsumerRunnable implements Runnable {
    public final PermissionCallback consumer;

    @Override
    public final void run() {
        this.consumer.accept(ResponseWrapper.getResult());
    }

    public ConsumerRunnable(PermissionCallback consumer) {
        this.consumer = consumer;
    }
}
