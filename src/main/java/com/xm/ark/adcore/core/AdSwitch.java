/*
 * Holds a switch state and calls AdSdkBootstrap.legacyTrackEvent when it turns from on to off. Bit
 * 1 of stateFlags picks the active entry point: handleResult works only while the bit is clear,
 * deliver only while it is set. deliver also passes the value, once, to the audit mode handler
 * from the scene params.
 */
package com.xm.ark.adcore.core;

/**
 * 开关状态，并在审核模式下回调审核模式处理器
 *
 */

public class AdSwitch {

    private int stateFlags = 0;
    private boolean lastValue = false;
    private boolean firstCall = true;

    AdSwitch() {
    }

    // 状态由开启变为关闭时通知
    private void notifyChanged(boolean isOn) {

        // Fires only on on to off. True then false triggers it, false then false does not, and
        // since lastValue starts false a first call never triggers.
        boolean changed = !isOn && lastValue;
        lastValue = isOn;

        if (changed) {
            AdSdkBootstrap.legacyTrackEvent();

        }
    }

    private static class SingletonHolder {
        private static final AdSwitch INSTANCE = new AdSwitch();
    }

    public static AdSwitch getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 标志位 1 未设置时更新开关状态
     */
    public void handleResult(boolean isOn) {
        if ((stateFlags & 1) != 0) {
            com.quavafen.callshow.StringDecoder.decode("");
            return;
        }
        notifyChanged(isOn);
    }


    /**
     * 标志位 1 已设置时更新开关状态，并首次回调审核模式处理器
     *
     * @param isOn 是否处于审核模式
     */
    public void deliver(boolean isOn) {

        if ((stateFlags & 1) != 0) {

            notifyChanged(isOn);

            SceneAdParams params = AdSdkBootstrap.getSceneAdParams();
            ResultCallback<Boolean> callback = params == null ? null : params.getAuditModeHandler();
            // firstCall flips only when a handler exists, so if the handler is absent at first, a
            // later delivery with a handler present still fires.
            if (firstCall && callback != null) {
                firstCall = false;
                callback.onResult(isOn);
            }
        }
    }

    public void setStateFlags(int stateFlags) {
        this.stateFlags = stateFlags;
    }
}
