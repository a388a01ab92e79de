/*
 * Starts or tears down an ad cache monitor each time a global configuration event arrives, based
 * on its frequency mode. Mode 1 creates, registers and starts one AdCacheMonitor. Any other mode
 * stops it, detaches it from process lifecycle listeners and the EventBus, and drops the reference
 * so a later mode-1 event builds a fresh one.
 */
package com.xm.ark.adcore.core.managers;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.cacheNoty.AdCacheMonitor;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.GlobalConfigHolder;

public class GlobalConfigSubscriber {
    /**
     * Null whenever no monitor runs; its being non-null is what stops repeated mode-1 events from
     * creating a second monitor.
     */
    private AdCacheMonitor cacheController;

    /**
     * MAIN delivery means every event is handled on the main thread, so this private field is only
     * read and written there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalConfig2Event(GlobalConfigHolder holder) {
        GlobalConfigBean globalConfig = holder.getConfig();
        if (globalConfig == null) {
            return;
        }

        GlobalConfigBean.AdFrequencyConfig adFrequencyConfig = globalConfig.adFrequencyConfig;
        if (null == adFrequencyConfig) {
            return;
        }

        if (adFrequencyConfig.frequencyMode == 1) {
            if (cacheController == null) {
                cacheController = new AdCacheMonitor();
                cacheController.register();
                cacheController.dispatchStartEvent();
            }
        } else {
            // Even when no monitor exists, the reference is still cleared below, so a non-1 mode
            // is harmless to repeat.
            if (cacheController != null) {
                cacheController.stopCountDown();

                ((ProcessLifecycleManager) ProcessLifecycleManager.getInstance()).removeListener(cacheController);
                EventBus.getDefault().unregister(cacheController);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
            cacheController = null;
            StringDecoder.decode("");
            StringDecoder.decode("");

        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
