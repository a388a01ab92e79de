/*
 * Shows a web page in a fragment and adds the ad entrance and source values from a SceneAdPath to
 * its URL before loading. setUrl must be called before initData, which initialises the JS
 * interface, passes the ad path to the view and loads the rewritten URL. onResume and
 * setUserVisibleHint call onLoginChanged when the fragment is visible, and onPause and
 * setUserVisibleHint call reloadIfResumed when it is hidden.
 */
package com.xm.ark.adcore.web;

import android.net.Uri;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.base.BaseFragment;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.statistics.support.ScenePageInfo;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdErrorFormatter;

public class SceneWebFragment extends BaseFragment implements ScenePageInfo {

    private SceneSdkWebView webView;
    private String url;
    private SceneAdPath adPath;

    @Override
    protected int getLayoutId() {
        return R.layout.sceneadsdk_sign_fuli_fragment;
    }

    @Override
    protected void initData() {
        // If initView found no web view, nothing is initialised or loaded.
        if (webView != null) {
            webView.initJsInterface();
            SceneAdPath sceneAdPath = adPath;
            if (sceneAdPath == null) {
                sceneAdPath = null;
            }
            webView.setAdPath(sceneAdPath);
            // A null or empty url is passed through unchanged by buildUrlWithAdPath, so setUrl
            // must have supplied one.
            webView.loadUrl(buildUrlWithAdPath(url, sceneAdPath), true);
        }
    }
    @Override
    protected void initView() {
        webView = (SceneSdkWebView)findViewById(R.id.sign_fuli_webview);
    }

    /**
     * 给链接传入相关广告信息
     *
     * @param url     web链接
     * @param adPath  广告的详情信息
     */
    private String buildUrlWithAdPath(String url, SceneAdPath adPath) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        // A default SceneAdPath supplies the values when none was given, so the two keys are still
        // added.
        if (adPath == null) {
            adPath = new SceneAdPath();
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), adPath.getActivityEntrance());
        params.put(StringDecoder.decode(""), adPath.getActivitySource());

        // Each of the two keys is treated separately: if the query lacks it or holds an empty
        // value, the key is queued for appending; if it holds a value, that occurrence is
        // rewritten in place.
        Uri urlUri = Uri.parse(url);
        Map<String, String> paramsFilter = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            if (TextUtils.isEmpty(urlUri.getQueryParameter(key))) {
                paramsFilter.put(key, entry.getValue());
            } else {
                String newKey = entry.getKey();
                String newValue = entry.getValue();
                if (!TextUtils.isEmpty(url) &&
                        !TextUtils.isEmpty(newKey)) {
                    String str = StringDecoder.decode("") + newKey + StringDecoder.decode("");
                    String newValues = AdErrorFormatter.toBuilder(newKey).append(StringDecoder.decode("")).append(newValue).toString();
                    // replaceAll treats str as a regular expression, so a key containing regex
                    // metacharacters would match differently.
                    url = url.replaceAll(str, newValues);
                }
            }
        }

        // For example, a URL whose query holds only one unrelated pair gets both keys appended
        // after it. Uri.Builder encodes the values, and the order of the two follows HashMap
        // iteration.
        if (paramsFilter.size() > 0) {
            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();
            for (Map.Entry<String, String> entry : paramsFilter.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            url = builder.toString();
        }
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean onBackPressed() {
        boolean result;
        if (webView != null) {
            // The web view decides whether the back press was consumed; the base fragment handles
            // it only when no view exists.
            result = webView.consumeBackPress();
        } else {
            result = super.onBackPressed();
        }
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.reloadIfResumed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a fragment that is visible to the user gets the call on resume.
        if (getUserVisibleHint() && webView != null) {
            webView.onLoginChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes before initData are ignored, because the page has not been loaded
        // yet.
        if (mIsInitData && webView != null) {
            if (isVisibleToUser) {
                webView.onLoginChanged();
            } else {
                webView.reloadIfResumed();
            }
        }
    }

}
