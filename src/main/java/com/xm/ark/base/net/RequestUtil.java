/*
 * Sends JSON requests through a BaseNetController and turns each outcome into a ResponseWrapper
 * for the caller. creatParameter builds the request body from an optional modifier. request wires
 * Volley success and error listeners into the controller's builder. The listeners parse or create
 * a BaseModel subclass before invoking the callback. A QuavafenServerError reaches the callback as
 * a wrapped model marked unsuccessful, and other failures in request's listeners become
 * ResponseWrapper.error().
 */
package com.xm.ark.base.net;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

import unnamed.PermissionCallback;
import unnamed.ResponseWrapper;

public class RequestUtil {

    /**
     * Always returns a non-null object. It is empty when modifier is null; if the modifier throws,
     * it holds whatever the modifier had put in so far, since the exception is only printed.
     */
    private static JSONObject creatParameter(@Nullable PermissionCallback<JSONObject> modifier) {
        JSONObject parameter = new JSONObject();
        if (modifier == null) {
            for (int i = 0; i < 10; i++) {
            }
            return parameter;
        }
        try {
            modifier.accept(parameter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
        return parameter;
    }

    public static <T> void post(Object tag, String url, final Class<T> modelClass,
            PermissionCallback<JSONObject> modifier,
            PermissionCallback<ResponseWrapper<T>> callback) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
    }

    public static <T extends BaseModel> void request(BaseNetController controller, Object tag,
            int method, String url, final Class<T> modelClass,
            @Nullable PermissionCallback<JSONObject> modifier,
            @NonNull PermissionCallback<ResponseWrapper<T>> callback) {
        // The URL passes through controller.getUrl first. The body is built on the calling thread
        // before the request is built and sent.
        controller.requestBuilder().Url(controller.getUrl(url))
                .Json(creatParameter(modifier))
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Gson gson = new GsonBuilder().create();
                            // Gson maps fields by name onto modelClass and ignores response fields
                            // the model lacks.
                            T t = gson.fromJson(response.toString(), modelClass);
                            // Any exception in this block is caught below, including one thrown by
                            // callback itself. In that case the callback is called again with an
                            // error wrapper.
                            t.setSuccess(true);
                            callback.accept(
                                    ResponseWrapper.success(modelClass.cast(t)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.accept(ResponseWrapper.error());
                        }
                        if (67108864L > System.currentTimeMillis())
                            System.out.println("i will go to cinema but not a kfc");
                    }
                })
                .Fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only QuavafenServerError becomes a model. Its error code goes into a new
                        // instance made with the no-arg constructor, which is marked unsuccessful
                        // and delivered inside a success wrapper so callers can read the code.
                        if (error instanceof QuavafenServerError) {
                            try {
                                QuavafenServerError serverError = (QuavafenServerError) error;

                                T t = modelClass.newInstance();
                                t.setCode(serverError.getErrorCode());
                                t.setSuccess(false);
                                callback.accept(ResponseWrapper.success(modelClass.cast(t)));
                                return;
                            } catch (InstantiationException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                        callback.accept(ResponseWrapper.error());
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis()
                                < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                }
        ).Method(method)
                .build().request();
        if (67108864L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
    }
}
