/*
 * Passes the JSON params as a string to the web interface's container to set its title-bar
 * buttons.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.base.common.IBaseWebViewContainer;

import org.json.JSONObject;

/**
 * 在主线程设置网页容器标题栏上的按钮
 */
public final class ActionButtonsRunnable implements Runnable {

    public final SceneSdkBaseWebInterface sceneInterface;

    public final JSONObject params;

    public ActionButtonsRunnable(SceneSdkBaseWebInterface sceneInterface, JSONObject params) {
        this.sceneInterface = sceneInterface;
        this.params = params;
    }

    @Override
    public void run() {
        IBaseWebViewContainer container = sceneInterface.getContainer();
        // Skipped when the container is no longer available or when there are no params.
        if (container != null && params != null) {
            container.setActionButtons(params.toString());
        }
    }
}
