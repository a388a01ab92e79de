/*
 * Parses a JSON string into an instance of the given model class with a new Gson, wraps it as a
 * ResponseWrapper and passes it to the callback.
 */
package com.test.rommatch.util;

import com.google.gson.Gson;
import com.xm.ark.base.net.BaseModel;

import unnamed.PermissionCallback;
import unnamed.ResponseWrapper;

public final class JsonParseRunnable implements Runnable {

    public final PermissionCallback callback;

    public final String json;

    public final Class modelClass;

    @Override
    public final void run() {
        PermissionCallback callback = this.callback;
        // The parsed object is cast to BaseModel, so modelClass must produce one or run throws
        // ClassCastException.
        ResponseWrapper wrapper = ResponseWrapper.of((BaseModel) (new Gson()).fromJson(this.json, this.modelClass));
        callback.accept(wrapper);
    }

    public JsonParseRunnable(PermissionCallback callback, String json, Class modelClass) {
        this.callback = callback;
        this.json = json;
        this.modelClass = modelClass;
    }
}
