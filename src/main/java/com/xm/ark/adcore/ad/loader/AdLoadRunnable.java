package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

import java.util.List;

public final class AdLoadRunnable implements Runnable {

    public final AbstractAdLoaderChain task;

    public AdLoadRunnable(AbstractAdLoaderChain task) {
        this.task = task;
    }

    @Override
    public final void run() {
        AbstractAdLoaderChain task = this.task;
        task.isStarted = true;
        task.isSucceed = false;
        String positionId = task.positionId;
        AdLoader cache = task.loaderProvider.getCache(positionId, task.loadParams, 0);
        if (cache != null) {
            StringDecoder.decode("");
            cache.getPositionId();
            task.prepareLoader(cache);
            task.isSucceed = true;
            task.deliverLoader(cache);
            StringDecoder.decode("");
            task.finishLoad();
        } else {
            StringDecoder.decode("");
            if (task.resultLoader == null) {
                for (AdLoaderStratifyGroup adLoaderStratifyGroup = task.loaderProvider.getAdLoaderStratifyGroup();
                        adLoaderStratifyGroup != null; adLoaderStratifyGroup = adLoaderStratifyGroup.nextGroup) {
                    if (adLoaderStratifyGroup.loaders.size() > 0) {
                        List<AdLoader> loaders = adLoaderStratifyGroup.loaders;
                        AdLoader bestLoader = null;
                        if (loaders != null && loaders.size() != 0) {
                            // 选出未展示且加载成功的最优广告：先比ecpm，再比优先级，最后比权重
                            for (AdLoader candidate : loaders) {
                                if (!candidate.isHasTransferShow() && candidate.loadSucceed && (bestLoader == null
                                        || bestLoader.getEcpm() < candidate.getEcpm()
                                        || bestLoader.getEcpm() == candidate.getEcpm()
                                        && (bestLoader.getPriorityS() < candidate.getPriorityS()
                                        || bestLoader.getPriorityS() == candidate.getPriorityS()
                                        && bestLoader.getWeightL() < candidate.getWeightL()))) {
                                    bestLoader = candidate;
                                }
                            }
                        }
                        if (bestLoader != null) {
                            StringDecoder.decode("");
                            bestLoader.getPositionId();
                            task.prepareLoader(bestLoader);
                            task.isSucceed = true;
                            task.pendingLoaders.clear();
                            task.deliverLoader(bestLoader);
                            break;
                        }
                    }
                }
                StringDecoder.decode("");
                task.finishLoad();
            }
            task.continueLoading();
        }
    }
}
