/*
 * Passes the captured JSON, serialized with toString, to AdSdkBootstrap.launchPage together with
 * the web interface's mContext. Both values are fixed at construction.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.adcore.core.AdSdkBootstrap;

import org.json.JSONObject;

public final class SendJsonRunnable implements Runnable {
    public final SceneSdkBaseWebInterface sceneInterface;
    public final JSONObject json;

    @Override
    public final void run() {
        SceneSdkBaseWebInterface sceneInterface = this.sceneInterface;
        JSONObject json = this.json;
        AdSdkBootstrap.launchPage(sceneInterface.mContext, json.toString());
    }

    public SendJsonRunnable(SceneSdkBaseWebInterface sceneInterface, JSONObject json) {
        this.sceneInterface = sceneInterface;
        this.json = json;
    }
}
