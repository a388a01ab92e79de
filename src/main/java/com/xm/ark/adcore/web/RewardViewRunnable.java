/*
 * Runnable that holds a web interface and a reward bean and, when run, hands the bean to that
 * interface's container to show.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.IBaseWebViewContainer;

/**
 * 在主线程让网页容器显示奖励弹窗
 */
public final class RewardViewRunnable implements Runnable {

    public final SceneSdkBaseWebInterface sceneInterface;

    public final AdModuleExcitationBean excitationBean;

    public RewardViewRunnable(SceneSdkBaseWebInterface sceneInterface, AdModuleExcitationBean excitationBean) {
        this.sceneInterface = sceneInterface;
        this.excitationBean = excitationBean;
    }

    @Override
    public void run() {
        // The container is read at run time, and a null one skips the call, so a late run does
        // nothing.
        IBaseWebViewContainer container = sceneInterface.getContainer();
        if (container != null) {
            container.showRewardView(excitationBean);
        }
    }
}
