/*
 * Base for server controllers. It holds the application context and the request queue from
 * NetWorker, and builds URLs from a host, the subclass's function name and an API path. get and
 * post forward typed calls to RequestUtil. destroy cancels pending requests and drops both
 * references, so the controller can't issue requests afterwards.
 */
package com.xm.ark.base.net;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.json.JSONObject;

import unnamed.PermissionCallback;
import unnamed.ResponseWrapper;

public abstract class BaseNetController {

    protected Context mContext;
    protected RequestQueue mRequestQueue;

    protected BaseNetController(Context context) {
        // Keeping only the application context stops the controller from holding on to a caller
        // such as an Activity.
        mContext = context.getApplicationContext();
        mRequestQueue = NetWorker.getRequestQueue(mContext);
    }

    protected NetRequest.NetRequestBuilder requestBuilder() {
        return NetRequest.NetRequestBuilder.createBuilder(mContext, mRequestQueue);
    }

    protected abstract String getFunName();

    /**
     * The filter accepts every request, so all pending requests in this queue are cancelled, not
     * only the ones this controller added.
     */
    public void destroy() {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return true;
                }
            });
            // After this, requestBuilder would pass a null context and queue.
            mRequestQueue = null;
        }
        mContext = null;
    }

    protected String getHost() {
        return NetSeverUtils.getBaseHost();
    }

    /**
     * These three helpers differ only in the host taken from NetSeverUtils; all use getFunName()
     * as the function segment.
     */
    protected String getHostXmsensors(String apiPath){
        return NetSeverUtils.getUrl(NetSeverUtils.getHostXmsensors(), getFunName(), apiPath);
    }
    protected String getHostCommerceNew(String apiPath){
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), apiPath);
    }
    protected String getNewUrl(String apiPath){
        return NetSeverUtils.getUrl(NetSeverUtils.getHost2(), getFunName(), apiPath);
    }

    protected String getUrl(String apiPath){
        return getUrl(getFunName(), apiPath);
    }

    /**
     * Lets a caller use a function name other than getFunName() on the default host.
     */
    protected String getUrl(String functionName, String apiPath){
        return NetSeverUtils.getUrl(getHost(), functionName, apiPath);
    }

    public String getTag() {
        return this.getClass().getSimpleName();
    }

    /**
     * The optional original callback and the required typed callback are passed to RequestUtil
     * together with this controller; parsing and dispatch happen there.
     */
    public <T extends BaseModel> void get(Object tag, String url, Class<T> clazz, @Nullable PermissionCallback<JSONObject> original,
                                          @NonNull PermissionCallback<ResponseWrapper<T>> callback) {
        RequestUtil.request(this, tag, Request.Method.GET, url, clazz, original, callback);
    }

    public <T extends BaseModel> void post(Object tag, String url, Class<T> clazz, @Nullable PermissionCallback<JSONObject> original,
                                           @NonNull PermissionCallback<ResponseWrapper<T>> callback) {
        RequestUtil.request(this, tag, Request.Method.POST, url, clazz, original, callback);
    }


}
