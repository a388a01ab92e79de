/*
 * Creates toasts with the application context. showSingleToast keeps the last toast in a static
 * field, so each new one cancels the previous before it shows.
 */
package com.xm.ark.base.utils.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast 工具
 */
public class ToastUtils {

    private static Toast sSingleToast;

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }

    /**
     * 同一时间只显示一个 Toast，新的替换旧的
     */
    public static void showSingleToast(Context context, String text) {
        // A null context or null or empty text shows nothing and leaves the current toast in
        // place.
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (sSingleToast != null) {
            sSingleToast.cancel();
        }
        sSingleToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        sSingleToast.show();
    }
}
