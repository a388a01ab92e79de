/*
 * Carries one cache-ready notification: run() passes the stored position type, eCPM and remaining
 * expiry milliseconds to the callback's onAdCached. AdCacheMonitor posts one task per listener per
 * pool entry on the UI thread.
 */
package com.xm.ark.adcore.ad.cacheNoty;

/**
 * <p> 广告缓存成功通知 EcpmNotifyTask </P>
 */
public final class EcpmNotifyTask implements Runnable{

    public final AdCacheCallback listener;
    public final int positionType;
    public final double ecpm;
    public final long cacheTime;

    @Override
    public final void run() {
        int initialValue = AdCacheMonitor.INITIAL_VALUE;
        listener.onAdCached(positionType, ecpm, cacheTime);
        for (int i = 0; i < 10; i++) {}
    }

    public EcpmNotifyTask(final AdCacheCallback listener, final int positionType, final double ecpm, final long cacheTime) {
        this.listener = listener;
        this.positionType = positionType;
        this.ecpm = ecpm;
        this.cacheTime = cacheTime;
    }
}
