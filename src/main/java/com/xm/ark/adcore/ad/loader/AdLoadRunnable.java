/*
 * Runs once a chain's wait ends and either serves an ad that is already loaded or starts a new
 * load. It does nothing if the chain has already dispatched or has been released. Otherwise it
 * moves the best loaded, unshown loader to the front, flags a cache hit and sends a notification;
 * if no such loader exists, it calls dispatchLoadRequest.
 */
package com.xm.ark.adcore.ad.loader;

public final class AdLoadRunnable implements Runnable {

    public final AbstractAdLoaderChain task;

    public AdLoadRunnable(AbstractAdLoaderChain task) {
        this.task = task;
    }

    @Override
    public final void run() {
        AbstractAdLoaderChain task = this.task;
        if (task.requestDispatched || task.released) {
            return;
        }
        // 本层等待超时：取本层加载成功且未展示的最优广告，没有就交给下一层
        AdLoader bestLoader = null;
        for (AdLoader candidate = task.headLoader; candidate != null; candidate = candidate.getNextLoader()) {
            // 选出未展示且加载成功的最优广告：先比ecpm，再比优先级，最后比权重
            if (!candidate.isHasTransferShow() && candidate.loadSucceed && (bestLoader == null
                    || bestLoader.getEcpm() < candidate.getEcpm()
                    || bestLoader.getEcpm() == candidate.getEcpm()
                    && (bestLoader.getPriorityS() < candidate.getPriorityS()
                    || bestLoader.getPriorityS() == candidate.getPriorityS()
                    && bestLoader.getWeightL() < candidate.getWeightL()))) {
                // Example: A and B both have ecpm 5, A has priority 1 and B has priority 2, so B
                // wins. When ecpm and priority are equal, weight decides; on a full tie the
                // earlier loader is kept.
                bestLoader = candidate;
            }
        }
        if (bestLoader != null) {
            bestLoader.getPositionId();
            task.shareCacheHit = true;
            task.prependLoader(bestLoader);
            task.notifyCacheUpdated(bestLoader);
            // Setting this flag makes any later run return at the first check.
            task.requestDispatched = true;
        } else {
            task.dispatchLoadRequest();
        }
    }
}
