/*
 * Handles navigation for CommonWebViewActivity and records load state in the activity's success,
 * error and timeout flags. When a link is followed, the client either hands the URL to the
 * custom-scheme handler or performs the load itself. It can add a JSON body and request headers
 * built from SDK values and the activity's extra parameters. Page start clears all three flags.
 * Main-frame errors set the error flag. When the page finishes, the activity's entrance parameter,
 * if present, is sent back into the page through loadUrl.
 */
package com.xm.ark.adcore.web;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.base.net.NetSeverUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import unnamed.AdErrorFormatter;

class CommonWebViewClient extends WebViewClient {
    final CommonWebViewActivity activity;

    CommonWebViewClient(CommonWebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    /**
     * Always returns true, so WebView never loads the URL by itself; this method either delegates
     * to a custom scheme or issues the load.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        CommonWebViewActivity.getTag(this.activity);
        StringDecoder.decode("");
        CommonWebViewActivity.onTaskPageLoaded(this.activity, webView, url);
        if (WebViewHelper.handleCustomScheme(this.activity, url)) {
            return true;
        }
        // Clears the result flags before the new navigation so a stale success or error from the
        // previous page is not reported.
        CommonWebViewActivity.setLoadSuccess(this.activity, false);
        CommonWebViewActivity.setLoadError(this.activity, false);
        try {
            JSONObject jSONObject = new JSONObject();
            HashMap hashMap = new HashMap();
            // The same header JSON goes into the body object and, as a string, into the header
            // map, so both the JS-posted load and the header-based load carry it.
            if (this.activity.sendHeadParams) {
                JSONObject pheadJson = NetSeverUtils.getPheadJson(this.activity.getApplicationContext());
                pheadJson.put(StringDecoder.decode(""), AdSdkBootstrap.getLogoutUiStyle().toString());
                jSONObject.put(StringDecoder.decode(""), pheadJson);
                hashMap.put(StringDecoder.decode(""), pheadJson.toString());
                jSONObject.put(StringDecoder.decode(""), AdSdkBootstrap.buildRequestHeader());
                hashMap.put(StringDecoder.decode(""), AdSdkBootstrap.buildRequestHeader().toString());
                StringDecoder.decode("");
                hashMap.get(StringDecoder.decode(""));
            }
            // Each top-level key of extraParams is copied into the body; JSONObject.put replaces
            // any key already set by the header block. Malformed JSON throws, the catch below
            // runs, and this method starts no load.
            if (!(this.activity.extraParams == null || TextUtils.isEmpty(this.activity.extraParams))) {
                JSONObject jSONObject2 = new JSONObject(this.activity.extraParams);
                Iterator<String> keys = jSONObject2.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    jSONObject.put(next, jSONObject2.get(next));
                }
            }
            // With useJsLoad the body is posted from inside the page. Otherwise only the header
            // map travels with the request, and the extra parameters merged above are not sent.
            if (this.activity.useJsLoad) {
                WebViewHelper.postJsonToUrl(webView, url, jSONObject);
            } else {
                String jSONObject3 = jSONObject.toString();
                // A body that serialises empty or to the decoded constant gets a plain load
                // without the header map.
                if (TextUtils.isEmpty(jSONObject3) || jSONObject3.equals(StringDecoder.decode(""))) {
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                } else {
                    webView.loadUrl(url, hashMap);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url, hashMap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when building the request failed, so the timeout flag is cleared for every
        // non-custom navigation.
        CommonWebViewActivity.setLoadTimeout(this.activity, false);
        return true;
    }

    @Override
    @TargetApi(23)
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        CommonWebViewActivity.getTag(this.activity);
        StringDecoder.decode("");
        // Only main-frame failures mark the page as failed; a broken image or script does not.
        if (webResourceRequest.isForMainFrame()) {
            CommonWebViewActivity.setLoadError(this.activity, true);
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Any certificate error cancels the request instead of proceeding, so such a page never
        // finishes loading.
        sslErrorHandler.cancel();
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        // A new page start clears all three flags, covering redirects and loads not started by
        // shouldOverrideUrlLoading.
        CommonWebViewActivity.setLoadError(this.activity, false);
        CommonWebViewActivity.setLoadSuccess(this.activity, false);
        CommonWebViewActivity.setLoadTimeout(this.activity, false);
        CommonWebViewActivity.getTag(this.activity);
        StringDecoder.decode("");
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        CommonWebViewActivity.getTag(this.activity);
        StringDecoder.decode("");
        // On API 23 and later the request-based overload decides, so this legacy callback sets the
        // flag only on older systems and the error is not flagged twice.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            CommonWebViewActivity.setLoadError(this.activity, true);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Runs after every finished page, so each navigation re-sends the entrance parameter while
        // it is non-empty.
        if (!TextUtils.isEmpty(this.activity.entranceParam)) {
            // Joins decoded fragments, the request header JSON with one substring replaced, and
            // entranceParam into one string; the decoded prefix is added before it goes to
            // loadUrl.
            String params = AdErrorFormatter.toBuilder(AdErrorFormatter.toBuilder(AdErrorFormatter.toBuilder(AdErrorFormatter.toBuilder(
                    StringDecoder.decode("") + AdSdkBootstrap.buildRequestHeader().toString()
                            .replace(StringDecoder.decode(""), StringDecoder.decode("")) + StringDecoder.decode(""))
                    .append(StringDecoder.decode(""))
                    .toString()).append(StringDecoder.decode(""))
                    .append(this.activity.entranceParam).append(StringDecoder.decode("")).toString())
                    .append(StringDecoder.decode("")).toString())
                    .append(StringDecoder.decode(""))
                    .toString();
            String sb = StringDecoder.decode("") + params;
            webView.loadUrl(sb);
            SensorsDataAutoTrackHelper.loadUrl2(webView, sb);
        }
        CommonWebViewActivity.getTag(this.activity);
        StringDecoder.decode("");
    }
}
