/*
 * Shows a short toast for a failed network call and reports whether the failure was a Volley
 * error. The two shorter overloads reduce their input to an Exception and a null hint, then call
 * the three-argument method. That method picks the text from the error's type, falls back to a
 * generic network-error string when nothing usable is left, and shows the toast on the main
 * thread, posting it there when called from another thread. The returned flag only tells whether
 * the exception was a VolleyError, since a toast is shown either way once a context is given.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.xm.ark.base.R;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;

/**
 * 所有的网络异常错误处理者
 */
public class NetErrorHandler {

    /**
     * 处理网络请求exceptions
     *
     * @return boolean  type是否是网络异常
     */
    public static boolean handleNetError(Context context, Object exception) {
        // Anything that is not an Exception, null included, goes on as null, which ends in the
        // generic message and a false result.
        Exception e = null;
        if (exception != null && (exception instanceof Exception)) {
            e = (Exception) exception;
        }
        boolean hasFreshTips = handleNetError(context, e, null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return hasFreshTips;
    }

    /**
     * 处理网络请求exceptions
     *
     * @return boolean  type是否是网络异常
     */
    public static boolean handleNetError(Context context, Exception exception) {
        boolean hasFreshTips = handleNetError(context, exception, null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return hasFreshTips;
    }

    /**
     * 处理网络请求exceptions
     *
     * @param hint      提示文本
     * @return boolean  type是否是网络异常
     */
    public static boolean handleNetError(final Context context, Exception exception, String hint) {
        // Without a context no string can be resolved or toast shown, so nothing is displayed.
        if (context == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        boolean isHandled = false;
        // For any VolleyError the caller's hint is replaced. The custom server error is tested
        // first and supplies its own message, while each Volley type maps to a fixed resource.
        // NoConnectionError is a NetworkError subclass and lands in that branch.
        if (exception != null && (exception instanceof VolleyError)) {
            if (exception instanceof QuavafenServerError) {
                QuavafenServerError serverError = (QuavafenServerError) exception;
                hint = serverError.getMessage();
            } else if (exception instanceof TimeoutError) {
                hint = context.getString(R.string.sceneAdSdk_network_error_timeout_tips);
            } else if (exception instanceof ServerError) {
                hint = context.getString(R.string.sceneAdSdk_network_error_server_error_tips);
            } else if (exception instanceof ParseError) {
                hint = context.getString(R.string.sceneAdSdk_network_error_parse_error_tips);
            } else if (exception instanceof NetworkError) {
                hint = context.getString(R.string.sceneAdSdk_net_work_error);
            } else if (exception instanceof AuthFailureError) {
                hint = context.getString(R.string.sceneAdSdk_net_work_error);
            } else {
                hint = context.getString(R.string.sceneAdSdk_net_work_error);
            }
            isHandled = true;
        }

        // Catches a null or whitespace-only hint, including a custom server error with no message;
        // e.g. a hint of "  " becomes the generic network-error text.
        if (hint == null || TextUtils.isEmpty(hint.trim())) {
            hint = context.getString(R.string.sceneAdSdk_net_work_error);
        }

        // Toasts are shown from the main thread. Off it, the call is posted through ThreadUtils,
        // and finalHint gives the anonymous class an effectively final copy of the reassigned
        // hint.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeText(context, hint, Toast.LENGTH_SHORT).show();
        } else {
            final String finalHint = hint;
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        ToastUtils.makeText(context, finalHint, Toast.LENGTH_SHORT).show();
                    }
                    for (int i = 0; i < 10; i++) {
                    }
                }
            });
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // An IOException with hint "x" toasts "x" and returns false.
        return isHandled;
    }
}
