/*
 * Starts whatever a launch payload asks for. launchFromPayload first reads optional settings from
 * a nested JSON object: a pending channel, a statistics extra, and whether to open the main
 * activity. It then tries up to three launchers in turn and stops at the first that reports
 * success: HandleDoLaunch2 through a reflected method, a method found by class name, and finally
 * LaunchHandlerChain. putExtras attaches the payload and the channel to an Intent.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.statistics.StatisticsManager;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.json.JSONObject;

public class LaunchUtils {
    public static final int NONE = 0;

    /**
     * Set by the static block when a declared method matches; if none matches it stays null, and
     * launchFromPayload then skips this step.
     */
    private static Method primaryLaunchMethod;
    private static Method fallbackLaunchMethod;

    static {
        try {
            Class<?> clz = HandleDoLaunch2.class;
            // Keeps the last declared method whose parameters are exactly (Context, String); in
            // HandleDoLaunch2 that is launch.
            for (Method m : clz.getDeclaredMethods()) if (Arrays.equals(m.getParameterTypes(), new Class<?>[]{Context.class, String.class})) primaryLaunchMethod = m;
        } catch (Exception ignore) {
        }
        try {
            // Both the class name and the method name are decoded here; any failure, such as a
            // missing class or method, leaves fallbackLaunchMethod null.
            Class<?> clz2 = Class.forName(StringDecoder.decrypt(""));
            fallbackLaunchMethod = clz2.getMethod(StringDecoder.decrypt(""), Context.class, String.class);
        } catch (Exception ignore2) {
        }
    }

    public static void launchFromPayload(Context context, @Nullable String payload) {
        try {
            // A null or malformed payload throws here; the catch below swallows it, and the launch
            // attempts still run with the raw payload.
            JSONObject payloadObject = new JSONObject(payload);
            JSONObject gameInfoObject = payloadObject.optJSONObject(StringDecoder.decrypt(""));
            if (gameInfoObject != null) {
                String qudao = gameInfoObject.optString(StringDecoder.decrypt(""));
                if (!TextUtils.isEmpty(qudao)) {
                    // Only a non-empty channel is stored, so a missing key (optString returns an
                    // empty string) leaves any earlier pending channel in place.
                    AdSdkBootstrap.setPendingChannel(qudao);
                }

                String pendingExtra = gameInfoObject.optString(StringDecoder.decrypt(""));
                // Unlike the channel, the extra is stored even when it is empty.
                StatisticsManager.setPendingExtra(pendingExtra);

                // 是否需要主页面
                boolean needMainActivity = gameInfoObject.optBoolean(StringDecoder.decrypt(""), false);
                if (needMainActivity) {
                    // The main activity starts only when both the params and their main activity
                    // class are non-null.
                    if (null != AdSdkBootstrap.getSceneAdParams() && null != AdSdkBootstrap.getSceneAdParams().getMainActivityClass()) {
                        Intent mainIntent = new Intent(context, AdSdkBootstrap.getSceneAdParams().getMainActivityClass());
                        // NEW_TASK lets startActivity run from a Context that is not an Activity.
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mainIntent);
                    }
                }
            }
        } catch (Exception ignore) {
            // 失败忽略
        }

        /* 主 launch 方式 */
        boolean isLaunched = false;
        try {
            if (null != primaryLaunchMethod) {
                // Invoked with a null receiver because the method is static; if it throws or
                // returns false, isLaunched stays false.
                isLaunched = (boolean) primaryLaunchMethod.invoke(null, context, payload);
            }
        } catch (Exception ignore3) {
        }

        // The second launcher runs only when the first was missing, threw, or returned false.
        if (!isLaunched) {
            try {
                if (null != fallbackLaunchMethod) {
                    isLaunched = (boolean) fallbackLaunchMethod.invoke(null, context, payload);
                }
            } catch (Exception ignore4) {
            }
        }
        if (!isLaunched) {
            // Last resort; its boolean result is not used, so launchFromPayload reports nothing to
            // its caller.
            LaunchHandlerChain.launch(context, payload);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    public static void putExtras(@NonNull Intent intent, @Nullable String payload, @Nullable String qudao) {
        // A null or empty payload adds nothing, not even the channel.
        if (TextUtils.isEmpty(payload)) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        intent.putExtra(StringDecoder.decrypt(""), payload);
        // The channel is added only when it is non-empty, so the payload may be added without one.
        if (!TextUtils.isEmpty(qudao)) {
            intent.putExtra(StringDecoder.decrypt(""), qudao);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
