/*
 * Asks the web interface's current container to show the exit reward view for the captured
 * excitation bean. If getContainer returns null at run time, nothing happens. Both values are
 * fixed at construction, so the runnable can be posted and run later.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.IBaseWebViewContainer;

public final class ExitRewardRunnable implements Runnable {

    public final SceneSdkBaseWebInterface sceneInterface;

    public final AdModuleExcitationBean excitationBean;

    @Override
    public final void run() {
        SceneSdkBaseWebInterface sceneInterface = this.sceneInterface;
        AdModuleExcitationBean excitationBean = this.excitationBean;
        IBaseWebViewContainer container = sceneInterface.getContainer();
        if (container != null) {
            container.showExitRewardView(excitationBean);
        }
    }

    public ExitRewardRunnable(SceneSdkBaseWebInterface sceneInterface, AdModuleExcitationBean excitationBean) {
        this.sceneInterface = sceneInterface;
        this.excitationBean = excitationBean;
    }
}
