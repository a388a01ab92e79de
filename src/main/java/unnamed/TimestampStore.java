/*
 * Persists one long timestamp in shared preferences and keeps a copy in memory. setCachedTime
 * writes both, and getCachedTime reads preferences only when the copy looks stale.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * Keeps a timestamp in shared preferences; the cached value is reloaded at most every 30 seconds.
 */
public class TimestampStore {

    private final SharePrefenceUtils prefs;

    private long cachedTime = 0;

    public TimestampStore() {
        prefs = new SharePrefenceUtils(AdSdkBootstrap.getApplication(), StringDecoder.decode(""));
    }

    public long getCachedTime() {
        // Staleness compares the current time with the cached timestamp itself. The initial 0
        // always triggers a read, a value 10 s old is returned as it is, and one 40 s old is read
        // again on every call.
        if (System.currentTimeMillis() - cachedTime > 30000) {
            cachedTime = prefs.getLong(StringDecoder.decode(""));
        }
        long calculateWeekend2 = cachedTime;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return calculateWeekend2;
    }

    public void setCachedTime(long lastSyncTime) {
        prefs.putLong(StringDecoder.decode(""), lastSyncTime);
        // Updated after the write to preferences, so a later get of a recent value skips the read.
        cachedTime = lastSyncTime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


}
