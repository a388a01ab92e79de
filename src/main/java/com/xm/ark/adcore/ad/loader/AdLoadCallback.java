/*
 * Ad event listener tied to one HighEcpmPoolLoader, one position ID and one load key. On both a
 * failed and a successful load, it clears that key's loaded mark on the manager and then asks the
 * manager to schedule a retry for the same key.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;

class AdLoadCallback extends AdEventListener {

    /**
     * 自身管理器
     */
    final HighEcpmPoolLoader manager;

    /**
     * 版位ID
     */
    final String positionId;

    /**
     * 加载的KEY
     */
    final String adKey;

    AdLoadCallback(HighEcpmPoolLoader manager, String positionId, String adKey) {
        this.manager = manager;
        this.positionId = positionId;
        this.adKey = adKey;
    }

    @Override
    public void onAdFailed(String s) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The mark is cleared before the retry is scheduled, and onAdLoaded uses the same order.
        HighEcpmPoolLoader.unmarkLoaded(manager, adKey);
        this.manager.scheduleRetry(adKey);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onAdLoaded() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        HighEcpmPoolLoader.unmarkLoaded(manager, adKey);
        this.manager.scheduleRetry(adKey);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
