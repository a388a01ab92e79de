/*
 * Runs a JsonParseRunnable and catches whatever it throws, printing the stack trace instead.
 */
package com.test.rommatch.util;

import unnamed.PermissionCallback;

public final class SafeParseRunnable implements Runnable {

    public final PermissionCallback callback;

    public final String json;

    public final Class modelClass;

    @Override
    public final void run() {
        PermissionCallback callback = this.callback;
        String json = this.json;
        Class modelClass = this.modelClass;
        JsonParseRunnable parseRunnable = new JsonParseRunnable(callback, json, modelClass);

        // A parse error, a ClassCastException or an exception from the callback itself ends here,
        // so the callback may never be called and the caller hears nothing.
        try {
            parseRunnable.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SafeParseRunnable(PermissionCallback callback, String json, Class modelClass) {
        this.callback = callback;
        this.json = json;
        this.modelClass = modelClass;
    }
}
