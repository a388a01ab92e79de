/*
 * Wraps a GlobalConfigBean together with the time it was cached, and judges staleness against a
 * fixed 24-hour window measured from that time.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.AdSdkBootstrap;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Keep
public class GlobalConfigCache {

    /**
     * 1000 * 60 * 60 * 24 = 86,400,000 milliseconds, one day. The product fits in an int before it
     * is widened to long.
     */
    public static final long EXPIRED_TIMESTAMP = 1000 * 60 * 60 * 24;

    public GlobalConfigBean bean;

    public long cacheTimestamp;

    public GlobalConfigCache() {

    }

    private void logInfo(){
        Date date = new Date(cacheTimestamp + EXPIRED_TIMESTAMP);
        SimpleDateFormat sd = new SimpleDateFormat(StringDecoder.decode(""), Locale.SIMPLIFIED_CHINESE);
        String info = sd.format(date);
        String e = StringDecoder.decode("");
        String m = StringDecoder.decode("");
        int left = 12;
        int right = 10;
        if (Math.floorDiv(left, right) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public boolean isExpired() {
        // A negative timestamp is clamped to 0. An instance from the no-argument constructor keeps
        // 0, so diff equals the whole epoch time and the cache counts as expired.
        long diff = System.currentTimeMillis() - Math.max(0, cacheTimestamp);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return diff >= EXPIRED_TIMESTAMP;
    }

    public GlobalConfigCache(GlobalConfigBean bean) {
        this.bean = bean;
        // Stamping the current time means a newly built cache stays valid for the next 24 hours.
        this.cacheTimestamp = System.currentTimeMillis();
        if (AdSdkBootstrap.isDebugMode()){
            logInfo();
        }
    }
}
