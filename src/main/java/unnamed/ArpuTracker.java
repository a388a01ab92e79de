/*
 * Keeps a running daily sum of ad eCPM values in an MMKV store and derives an ARPU figure from it,
 * which it may pass to a listener. One lazily created instance restores its counters from a stored
 * JSON record when it is built. Each load call then sends the loaded ad's eCPM through recordEcpm.
 * That method clears the counters when the last update fell on another date, adds the value,
 * computes sum×100/1000 rounded up to three decimals, and saves the new state. The channel it
 * reports is fixed at 10.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.MMKVUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ArpuTracker implements ActivateSource {
    private static final String tagName = com.quavafen.callshow.StringDecoder.decode("");
    /**
     * Key where checkDayStarted saves the date text of its first call; nothing here rewrites it
     * once it is set.
     */
    private static final String lastDateKey;
    /**
     * Key under which recordEcpm saves the DailyStats JSON after each eCPM.
     */
    private static final String stateKey;
    /**
     * recordEcpm holds the write lock for its whole update, so the counters, the date checks and
     * the saved record change together.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * All uses of this formatter run inside recordEcpm's write lock, which matters because
     * SimpleDateFormat is not thread-safe.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(com.quavafen.callshow.StringDecoder.decode(""), Locale.getDefault());
    /**
     * Last derived figure. It is compared with each new one to decide whether the listener hears
     * about it.
     */
    private BigDecimal accumulativeArpu;
    /**
     * Sum of the eCPM values since the last reset, despite its name.
     */
    private BigDecimal dayArpu;
    /**
     * Date text of the last recordEcpm. Null or a different date makes the next call reset all
     * counters.
     */
    private String lastUpdateDate;
    /**
     * Number of eCPM values added since the last reset. It is saved but not read back into any
     * decision.
     */
    private int showCount = 0;
    private final MMKV storage = MMKVUtils.mmkvWithID(com.quavafen.callshow.StringDecoder.decode(""));

    static {
        com.quavafen.callshow.StringDecoder.decode("");
        lastDateKey = com.quavafen.callshow.StringDecoder.decode("");
        stateKey = com.quavafen.callshow.StringDecoder.decode("");
    }

    /**
     * Restores state when a stored record has both numeric texts. new BigDecimal throws
     * NumberFormatException if either text is not a number. Either total left null falls back to
     * zero, so later add and compareTo calls never see null.
     */
    ArpuTracker(Object opt) {
        String startupStateData = this.storage.getString(com.quavafen.callshow.StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(startupStateData)) {
            DailyStats stats = JSON.parseObject(startupStateData, DailyStats.class);
            // the store key is hidden (""), so the value may be another record's JSON without these fields
            if (stats != null && stats.accumulativeEcpm != null && stats.accumulativeArpuText != null) {
                this.showCount = stats.currentAdShowCount;
                this.dayArpu = new BigDecimal(stats.accumulativeEcpm);
                this.accumulativeArpu = new BigDecimal(stats.accumulativeArpuText);
                this.lastUpdateDate = stats.cacheDayArpu;
            }
        }
        if (this.dayArpu == null) {
            this.dayArpu = new BigDecimal(0);
        }
        if (this.accumulativeArpu == null) {
            this.accumulativeArpu = new BigDecimal(0);
        }
    }

    /**
     * Returns false for null or empty input. A tracker with no restored date therefore resets on
     * its first recordEcpm.
     */
    private boolean isSameDay(String date) {
        if (TextUtils.isEmpty(date)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }
        boolean sameDay = date.equals(this.dateFormat.format(Long.valueOf(System.currentTimeMillis())));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return sameDay;
    }

    /**
     * The first call ever saves today's date and returns true. Later calls return true only while
     * the current date equals that saved first date. On any later day it returns false and the
     * listener is skipped.
     */
    private boolean checkDayStarted() {
        String lastDate = this.storage.getString(lastDateKey, null);
        if (TextUtils.isEmpty(lastDate)) {
            this.storage.putString(lastDateKey, this.dateFormat.format(Long.valueOf(System.currentTimeMillis())));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        }
        boolean sameDay = lastDate.equals(this.dateFormat.format(Long.valueOf(System.currentTimeMillis())));
        for (int i = 0; i < 10; i++) {}
        return sameDay;
    }

    /**
     * Class initialization builds the single instance lazily, on the first getInstance call, and
     * the JVM makes it thread-safe.
     */
    private static class InstanceHolder {
        private static final ArpuTracker INSTANCE = new ArpuTracker(null);
    }

    public static ArpuTracker getInstance() {
        ArpuTracker instance = InstanceHolder.INSTANCE;
        for (int i = 0; i < 10; i++) {}
        return instance;
    }

    public void recordEcpm(String positionId, ActivateListener listener, BigDecimal ecpm) {
        this.lock.writeLock().lock();
        try {
            com.quavafen.callshow.StringDecoder.decode("");
            String ecpmText = com.quavafen.callshow.StringDecoder.decode("") + ecpm;
            // Crossing to a new date clears all three counters before the new value is added.
            if (!isSameDay(this.lastUpdateDate)) {
                this.showCount = 0;
                this.dayArpu = new BigDecimal(0);
                this.accumulativeArpu = new BigDecimal(0);
            }
            com.quavafen.callshow.StringDecoder.decode("");
            com.quavafen.callshow.StringDecoder.decode("");
            this.dayArpu.toString();
            com.quavafen.callshow.StringDecoder.decode("");
            this.accumulativeArpu.toString();
            this.showCount++;
            this.dayArpu = this.dayArpu.add(ecpm);
            com.quavafen.callshow.StringDecoder.decode("");
            com.quavafen.callshow.StringDecoder.decode("");
            this.dayArpu.toString();
            // Example: a sum of 12.5 gives 1250/1000 = 1.250. A sum of 0.0001 gives 0.00001, which
            // RoundingMode.UP turns into 0.001.
            BigDecimal accumulativeArpu2 = this.dayArpu.multiply(BigDecimal.valueOf(100L)).divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);
            com.quavafen.callshow.StringDecoder.decode("");
            accumulativeArpu2.toString();
            if (checkDayStarted()) {
                com.quavafen.callshow.StringDecoder.decode("");
                // The listener fires only when the figure differs from the previous one. A zero
                // eCPM on the same day therefore notifies no one.
                if (accumulativeArpu2.compareTo(this.accumulativeArpu) != 0) {
                    com.quavafen.callshow.StringDecoder.decode("");
                    if (listener != null) {
                        listener.onActivateResult(accumulativeArpu2.toString());
                    }
                }
            } else {
                com.quavafen.callshow.StringDecoder.decode("");
            }
            com.quavafen.callshow.StringDecoder.decode("");
            // These are saved after the listener call, so the next comparison uses this figure,
            // and the next call on the same date does not reset.
            this.accumulativeArpu = accumulativeArpu2;
            this.lastUpdateDate = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
            this.storage.putString(stateKey, DailyStats.toJsonString(this.showCount, this.dayArpu.toString(), this.accumulativeArpu.toString(), this.lastUpdateDate));
        } finally {
            this.lock.writeLock().unlock();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private static class DailyStats {
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpuText;
        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        public static String toJsonString(int currentAdShowCount, String accumulativeEcpm, String accumulativeArpuText, String cacheDayArpu) {
            DailyStats stats = new DailyStats();
            stats.currentAdShowCount = currentAdShowCount;
            stats.accumulativeEcpm = accumulativeEcpm;
            stats.accumulativeArpuText = accumulativeArpuText;
            stats.cacheDayArpu = cacheDayArpu;
            String json = JSON.toJSONString(stats);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return json;
        }
    }

    @Override
    public void init(ActivateListener listener) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void load(AdLoader loader, ActivateListener listener) {
        // A null loader is ignored and records nothing.
        if (loader == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // Each loaded ad adds its eCPM to the daily sum.
        recordEcpm(loader.getPositionId(), listener, BigDecimal.valueOf(loader.getEcpm()));
        for (int i = 0; i < 10; i++) {}
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public int getChannel() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return 10;
    }
}
