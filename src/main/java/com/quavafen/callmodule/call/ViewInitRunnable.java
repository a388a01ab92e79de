package com.quavafen.callmodule.call;

import com.quavafen.callmodule.data.model.CustomCallEntity;

/**
 * Runs once the call view is laid out: applies the saved answer/reject style (the way of
 * answering and the button images), which also measures the buttons for dragging.
 */
public class ViewInitRunnable implements Runnable {

    private final CallView callView;

    public ViewInitRunnable(CallView callView) {
        this.callView = callView;
    }

    @Override
    public void run() {
        CustomCallEntity entity = CallView.getSavedCustomCall();
        callView.setButtonImages(entity.getAcceptRes(), entity.getRejectRes());
        callView.setAcceptAndRejectWay(entity.getAcceptWay());
    }
}
