/*
 * Process-wide holder that hands one pending web-interface pair and one pending ad from a setter
 * to a later taker. Each take returns the current value and clears it, so a second take without a
 * new set returns null. A new set replaces any value not yet taken.
 */
package unnamed;

import android.os.Build;
import android.util.Pair;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HudongAdHolder;
import com.xm.ark.base.common.BaseWebInterface;

public class PendingAdStore {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile PendingAdStore instance;

    private Pair<String, Class<? extends BaseWebInterface>> pendingPair;
    private HudongAdHolder pendingAd;

    public static PendingAdStore getInstance() {
        if (instance == null) {
            synchronized (PendingAdStore.class) {
                if (instance == null) {
                    instance = new PendingAdStore();
                }
            }
        }
        return instance;
    }

    public Pair<String, Class<? extends BaseWebInterface>> takePendingPair() {
        Pair<String, Class<? extends BaseWebInterface>> value = pendingPair;
        pendingPair = null;
        return value;
    }

    public HudongAdHolder takePendingAd() {
        HudongAdHolder value = pendingAd;
        pendingAd = null;
        return value;
    }

    public void setPendingPair(String key, Class<? extends BaseWebInterface> clazz) {
        this.pendingPair = new Pair<String, Class<? extends BaseWebInterface>>(key, clazz);
        if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setPendingAd(HudongAdHolder ad) {
        this.pendingAd = ad;
    }
}
