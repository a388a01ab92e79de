/*
 * Exposes the privacy-flow state through a singleton facade. Each method delegates to
 * ActivityFlowManager, which holds that state.
 */
package com.xm.ark.deviceActivate;

import android.app.Activity;

/**
 * SDK 启动时看到的激活流程状态；状态本身由 {@link ActivityFlowManager} 保存
 */
public class ActivateStateManager {

    private static final ActivateStateManager INSTANCE = new ActivateStateManager();

    public static ActivateStateManager getInstance() {
        return INSTANCE;
    }

    public void sfAttachActivity(Activity activity) {
        ActivityFlowManager.getInstance().attachActivity(activity);
    }

    /**
     * 开启或关闭隐私协议流程
     */
    public void setEnabled(boolean enabled, boolean persist) {
        // persist also saves the state, so the next launch starts with it.
        ActivityFlowManager.getInstance().setFlowState(enabled, persist);
    }

    /**
     * 流程进行中（用户尚未同意，此时不登录）
     */
    public boolean isUserLoggedIn() {
        // Returns ActivityFlowManager.isActive(), which is true while the flow is enabled.
        return ActivityFlowManager.getInstance().isActive();
    }

    /**
     * 隐私协议已同意（流程已关闭）
     */
    public boolean isPrivacyAccepted() {
        // True once the flow has been turned off.
        return !ActivityFlowManager.getInstance().isEnabled();
    }
}
