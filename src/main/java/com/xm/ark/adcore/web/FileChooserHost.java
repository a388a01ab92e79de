/*
 * WebChromeClient base that forwards every file chooser request to the one FileChooserCallback
 * given at construction. This covers both the WebView's onShowFileChooser and DWebView's
 * openFileChooser hooks.
 */
package com.xm.ark.adcore.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import wendu.dsbridge.DWebView;

public class FileChooserHost extends WebChromeClient implements DWebView.FileChooser {

    public interface FileChooserCallback {
        void showFileChooser(ValueCallback<Uri[]> filePathCallback);
        void openFileChooser2(ValueCallback<Uri> uploadFile, String acceptType);
    }

    private FileChooserCallback listener;

    public FileChooserHost(FileChooserCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        listener.showFileChooser(filePathCallback);
        // Returning true tells WebView the request is handled, so the listener must eventually
        // invoke filePathCallback.
        return true;
    }

    @Override
    public void openFileChooser(ValueCallback valueCallback, String s) {
        listener.openFileChooser2(valueCallback, s);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        // The capture hint is dropped; only the callback and accept type reach the listener.
        listener.openFileChooser2(uploadFile, acceptType);
    }
}
