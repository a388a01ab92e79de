/*
 * Gets the result of the reward request made after a rewarded ad finishes. On a non-null result it
 * shows the shared general winning dialog with the returned coin amount, passing the same ad
 * request the transition used.
 */
package com.xm.ark.support.functions.video_ad_transition;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;

class TransitionRewardListener implements ICommonRequestListener<JindouFloatConfig> {
    final VideoAdTransitionController controller;

    TransitionRewardListener(VideoAdTransitionController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(JindouFloatConfig resultBean) {
        // A null result shows nothing, just like a failure.
        if (resultBean != null) {
            GeneralWinningDialogBean dialogBean = new GeneralWinningDialogBean();
            dialogBean.setReward(resultBean.getCoin());
            // The dialog gets more-button and ad flags of 1 and a jump type of -1. Its button text
            // and flow position come from StringDecoder.
            dialogBean.setIsShowMoreBtn(1);
            dialogBean.setMoreBtnJumpType(-1);
            dialogBean.setMoreBtnText(StringDecoder.decode(""));
            dialogBean.setFlowPosition(StringDecoder.decode(""));
            dialogBean.setIsShowAd(1);
            // adRequest is read from the controller when the callback fires, so a newer transition
            // started in between would supply its own request.
            ModuleService
                    .getService(ISupportService.class)
                    .showGeneralWinningDialog(dialogBean,
                            controller.adRequest);
        }
    }

    @Override
    public void onFail(String errorMsg) {
        // A failed request shows no dialog and leaves the controller untouched.
        StringDecoder.decode("");
    }
}
