/*
 * Callbacks containers use to submit rewards, query auto-close and finish the host.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

public interface RewardCallback {

    void submitReward(String jsonObj);

    boolean isAutoClose();

    void finishHostActivity();
}
