/*
 * Exposes two methods to JavaScript running in a WebView. close shuts the hosting container when
 * one is attached, and reward sets the shared DirectAdLoader.rewarded flag. NAME_INTERFACE holds
 * the name for registering the bridge. Keep stops shrinking tools from removing or renaming
 * members that only page script calls.
 */
package com.xm.ark.adcore.ad.loader.tuia;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.BaseWebInterface;
import com.xm.ark.base.common.IBaseWebViewContainer;

import unnamed.DirectAdLoader;

@Keep
public class TuiAHdWebInterface extends BaseWebInterface {
    public static final String NAME_INTERFACE = StringDecoder.decode("");

    public TuiAHdWebInterface(Context mContext, WebView mWebView, IBaseWebViewContainer mBaseWebViewContainer) {
        super(mContext, mWebView, mBaseWebViewContainer);
    }

    /**
     * Android calls JavascriptInterface methods on a WebView background thread, not the UI thread.
     */
    @JavascriptInterface
    public void close() {
        IBaseWebViewContainer webViewContainer = getContainer();
        // With no container attached, close changes nothing.
        if (webViewContainer != null) {
            webViewContainer.close();
        }
        StringDecoder.decode("");
        for (int poi = 0; poi < 10; poi++) {
        }
    }

    @JavascriptInterface
    public void reward(String str) {
        // Every call sets the flag to true, whatever the argument; this class never sets it back
        // to false.
        DirectAdLoader.rewarded = true;
        StringDecoder.decode("");
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
