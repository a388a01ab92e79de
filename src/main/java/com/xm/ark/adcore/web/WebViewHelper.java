/*
 * Static WebView utilities. One method applies a fixed settings profile and registers the view;
 * the others post a JSON envelope to a URL, sort URLs into app-handled or system-opened, run
 * scripts, destroy views, publish EventBus events and splice arguments into a template. The only
 * shared state is the weak-reference registry, which is created lazily and guarded by the class
 * lock.
 */
package com.xm.ark.adcore.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.WebNotifyEvent;

import wendu.dsbridge.DWebView;

public class WebViewHelper {
    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void configureWebView(Context context, WebView webView, boolean isDebug) {
        // A null view or context changes nothing. Null settings return after the chrome client and
        // debugging flag are set, so the view is not registered.
        if (webView == null || context == null) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        WebView.setWebContentsDebuggingEnabled(isDebug);

        // This replaces any earlier chrome client, so callers that need progress or file chooser
        // callbacks must install theirs after this call.
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = webView.getSettings();
        if (settings == null) {
            return;
        }
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启 Dom storage API 功能
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置缓存模式
        settings.setSupportMultipleWindows(false);
        // 开启 database storage API 功能
        settings.setDatabaseEnabled(true);
        String cacheDirPath = applicationContext.getDir(StringDecoder.decode(""), Context.MODE_PRIVATE).getPath();
        settings.setGeolocationEnabled(true);
        settings.setDatabasePath(cacheDirPath);
        // 设置字体缩放比例
        settings.setTextZoom(100);
        settings.setAllowUniversalAccessFromFileURLs(false);
        registerWebView(webView);
        // https页面中的http图片与媒体照常加载，http脚本不加载
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * Puts 0 under two keys and json under a third, then POSTs the serialized envelope as the
     * request body. A failed put is only logged, and the post still goes out.
     */
    public static void postJsonToUrl(WebView webView, String url, JSONObject json) {
        JSONObject baseJson = new JSONObject();
        try {
            baseJson.put(StringDecoder.decode(""), 0);
            baseJson.put(StringDecoder.decode(""), 0);
            baseJson.put(StringDecoder.decode(""), json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView.postUrl(url, baseJson.toString().getBytes());
        SensorsDataAutoTrackHelper.postUrl2(webView, url, baseJson.toString().getBytes());
    }

    //处理自定义scheme协议
    public static boolean handleCustomScheme(Context context, String url) {
        // Returns false only for URLs starting with either of the first two prefixes. Every other
        // URL returns true, either as a special scheme or after an attempt to open it through an
        // Intent; a failure of that attempt is ignored. url must be non-null.
        if (url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode(""))) {
            return false;
        }
        else if (isSpecialScheme(url)) {
            return true;
        } else {
            // 协议都匹配失败，交给系统打开
            try {
                Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(url));
                context.startActivity(intent);
            } catch (Exception e) {

            }
        }
        return true;
    }

    /**
     * Weak references, so registration never keeps a WebView alive. Entries for collected views
     * are pruned on later registrations.
     */
    private static ArrayList<WeakReference<WebView>> webViewRefs;

    public static void registerWebView(WebView webView) {
        // If the view is already present, the scan stops and nothing changes, stale entries
        // included. Otherwise the null or cleared entries found are removed and the view is
        // appended. Example: for the list [A, cleared, B], registering B leaves it as is, while
        // registering C gives [A, B, C].
        synchronized (WebViewHelper.class) {
            if (webViewRefs == null) {
                webViewRefs = new ArrayList<>();
            }
            ArrayList<WeakReference<WebView>> toDelete = new ArrayList<>();
            boolean exist = false;
            for (WeakReference<WebView> weakReference : webViewRefs) {
                if (weakReference == null) {
                    toDelete.add(weakReference);
                    continue;
                }
                if (weakReference.get() == null) {
                    toDelete.add(weakReference);
                    continue;
                }
                if (weakReference.get() == webView) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                webViewRefs.removeAll(toDelete);
                webViewRefs.add(new WeakReference<>(webView));
            }
        }
    }

    /**
     * The view is detached from its parent first, because WebView expects to be out of the view
     * hierarchy before destroy; the parent is cast to ViewGroup. The registry entry is left to
     * clear once the view is collected.
     */
    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    private static boolean isSpecialScheme(String url) {
        if (url.startsWith(StringDecoder.decode(""))) {
            return true;
        } else if (url.startsWith(StringDecoder.decode(""))) {
            return true;

        } else if (url.startsWith(StringDecoder.decode(""))) {
            return true;

        }
        return url.startsWith(StringDecoder.decode(""));

    }

    /**
     * A null view, a null script or a script that is blank after trimming is skipped. Evaluation
     * errors are logged, not thrown.
     */
    public static void runJavascript(DWebView webview, String js) {
        try {
            if (webview == null || js == null || TextUtils.isEmpty(js.trim())) {
                return;
            }
            webview.evaluateJavascript(js);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null params drop the event silently, while an empty string is still posted.
     */
    public static void postEvent(int eventCode, String params) {
        if (params == null) {
            return;
        }
        WebNotifyEvent event = new WebNotifyEvent(eventCode, params);
        EventBus.getDefault().post(event);
    }

    /**
     * Blank or marker-free text is returned unchanged, and text must be non-null. Otherwise the
     * text through the marker index is kept, non-null args follow with a separator between them
     * (String args are wrapped in delimiters), and the text after that index closes. Example: with
     * the marker at index 4 of a 6-char text and args (null, 7, 8), the result is chars 0-4, then
     * 7, separator, 8, then char 5.
     */
    public static String formatString(String text, Object... args) {
        if (TextUtils.isEmpty(text.trim())) {
            return text;
        }

        int index = text.indexOf(StringDecoder.decode(""));
        if (index == -1) {
            return text;
        }
        StringBuffer textBuffer = new StringBuffer();
        textBuffer.append(text.substring(0, index + 1));
        // i counts appended args, so a skipped null never produces a leading separator.
        int i = 0;
        for (Object arg : args) {
            if (arg == null) {
                continue;
            }
            if (arg instanceof String) {
                arg = StringDecoder.decode("") + arg + StringDecoder.decode("");
            }
            if (i++ == 0) {
                textBuffer.append(arg);
                continue;
            }
            textBuffer.append(StringDecoder.decode(""));
            textBuffer.append(arg);
        }
        textBuffer.append(text.substring(index + 1, text.length()));
        return textBuffer.toString();
    }
}
