/*
 * Timeout task for one AdLoader: when run, it moves loading on to the next loader, records a
 * load-failure statistic, and then marks the loader as timed out.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

/**
 * @description: 广告加载超时的Runnable
 */
public final class LoadTimeoutRunnable implements Runnable {

    /**
     * 加载超时的loader
     */
    public final AdLoader loader;

    public LoadTimeoutRunnable(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {

        AdLoader adLoader = this.loader;


            adLoader.loadNext();

        adLoader.loadFailStat( StringDecoder.decode("") );
        adLoader.isTimeOut = true;

    }
}
