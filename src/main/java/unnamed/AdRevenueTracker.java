/*
 * Keeps a running total of the eCPM of each ad shown, derives an accumulated ARPU from it, saves
 * the count, total and ARPU as one JSON record in MMKV, and tells the activation listener when the
 * ARPU changes. The constructor restores the record. load passes an ad's position and eCPM to
 * reportEcpm, which drops users attributed more than a day ago and otherwise goes through
 * recordRevenue to updateRevenue. updateRevenue changes the shared count, total and ARPU only
 * while holding the write lock, then writes the new record back.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.MMKVUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告展示统计
 */
public class AdRevenueTracker implements ActivateSource {

    private final static String statsKey = com.quavafen.callshow.StringDecoder.decode("");
    private final static String storageKey = com.quavafen.callshow.StringDecoder.decode("");
    /**
     * MMKV store for the serialized record; it is read once in the constructor and overwritten on
     * every update.
     */
    private MMKV storage;
    /**
     * Sum of every reported eCPM; it is never null after construction because the constructor
     * falls back to zero.
     */
    private BigDecimal totalEcpm;
    /**
     * Number of counted updates; it is restored from storage only when the record has both amount
     * fields.
     */
    private int showCount;
    /**
     * Guards the read-modify-write of count, total and ARPU in updateRevenue; only the write lock
     * is taken in this class.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    public AdRevenueTracker() {
        showCount = 0;
        MMKV mmkv = MMKVUtils.mmkvWithID(com.quavafen.callshow.StringDecoder.decode(""));
        storage = mmkv;

        String statsData = storage.decodeString(com.quavafen.callshow.StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(statsData)) {
            AdRevenueTracker.RevenueState state = JSON.parseObject(statsData, AdRevenueTracker.RevenueState.class);
            // the store key is hidden (""), so the value may be another record's JSON without these fields
            if (state != null && state.accumulativeEcpm != null && state.accumulativeArpu != null) {
                showCount = state.currentAdShowCount;
                totalEcpm = new BigDecimal(state.accumulativeEcpm);
                arpu = new BigDecimal(state.accumulativeArpu);
            }
        }

        // This is still null when there was no record, the record was empty, or it lacked a field,
        // so counting starts from zero.
        if (totalEcpm == null) {
            totalEcpm = new BigDecimal(0);
        }
        if (arpu == null) {
            arpu = new BigDecimal(0);
        }
    }

    @Override
    public int getChannel() {
        return 10029;
    }

    /**
     * No setup is needed here because saved state is restored in the constructor.
     */
    @Override
    public void init(ActivateSource.ActivateListener listener) {
    }

    @Override
    public void load(AdLoader adLoader, ActivateSource.ActivateListener listener) {
        reportEcpm(adLoader.getPositionId(), adLoader.getEcpm(), listener);
    }

    /**
     * 累计ARPU，由累计eCPM * 100 / 1000 得出
     */
    private BigDecimal arpu;

    private void reportEcpm(String positionId, double ecpm, ActivateSource.ActivateListener listener) {
        IUserService userInfoService = ModuleService.getService(IUserService.class);
        if (userInfoService != null) {
            // When no user service is found, this age check is skipped and the ad is still
            // counted.
            long which = userInfoService.getUserAttributionTime();
            // 归因超过一天的用户不再统计
            if (System.currentTimeMillis() - which > 24 * 60 * 60 * 1000L) {
                com.quavafen.callshow.StringDecoder.decode("");
                return;
            }
        }
        ActivateSourceHelper.prepare();
        // BigDecimal.valueOf uses the double's shortest decimal string, so 0.1 is added as 0.1
        // rather than as its binary expansion.
        recordRevenue(positionId, userInfoService, listener, BigDecimal.valueOf(ecpm));
    }

    private void updateRevenue(String positionId, IUserService userInfoService, ActivateSource.ActivateListener listener, BigDecimal eCpm) {
        lock.writeLock().lock();
        try {
            com.quavafen.callshow.StringDecoder.decode("");
            String ecpmText = com.quavafen.callshow.StringDecoder.decode("") + eCpm;
            com.quavafen.callshow.StringDecoder.decode("");
            com.quavafen.callshow.StringDecoder.decode("");
            totalEcpm.toString();
            com.quavafen.callshow.StringDecoder.decode("");
            arpu.toString();

            // Counting and adding happen together under the lock, so two concurrent ads cannot
            // lose an increment.
            showCount += 1;
            totalEcpm = totalEcpm.add(eCpm);

            com.quavafen.callshow.StringDecoder.decode("");
            com.quavafen.callshow.StringDecoder.decode("");
            totalEcpm.toString();

            // ARPU = total * 100 / 1000 at three decimals, rounded up. A total of 0.0123 gives
            // 1.23 / 1000 = 0.00123, stored as 0.002. A total of 12.5 gives 1.250.
            BigDecimal newArpu = totalEcpm.multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            com.quavafen.callshow.StringDecoder.decode("");
            newArpu.toString();
            // The listener fires only when a user service exists, attribution is at most a day old
            // (checked again here since recordRevenue can be called without reportEcpm), and the
            // rounded ARPU changed.
            if (userInfoService != null) {
                long which = userInfoService.getUserAttributionTime();
                if (System.currentTimeMillis() - which <= 24 * 60 * 60 * 1000L) {
                    if (newArpu.compareTo(arpu) != 0) {
                        com.quavafen.callshow.StringDecoder.decode("");
                        if (listener != null) {
                            listener.onActivateResult(newArpu.toString());
                        }
                    }
                } else {
                    com.quavafen.callshow.StringDecoder.decode("");
                }
            }
            com.quavafen.callshow.StringDecoder.decode("");
            // ARPU is replaced and saved even when the listener was not told, so the next
            // comparison uses this value.
            arpu = newArpu;
            String statsMap = RevenueState.serialize(showCount, totalEcpm.toString(), arpu.toString());

            // The whole record is replaced on each update.
            storage.encode(storageKey, statsMap);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 上报统计
     */
    public void recordRevenue(String positionId, IUserService userInfoService, ActivateSource.ActivateListener activateListener, BigDecimal eCpm) {
        // A direct call skips the attribution check and the prepare step in reportEcpm.
        updateRevenue(positionId, userInfoService, activateListener, eCpm);
    }

    /**
     * JSON shape of the saved record; the amounts are kept as strings, so BigDecimal values
     * round-trip exactly through toString and the String constructor.
     */
    private static class RevenueState {

        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        /**
         * The JSON key is accumulativeARPU, not the Java field name, so both saved records and
         * parsing use that spelling.
         */
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        public static String serialize(
                int adShowCount,
                String ecpm,
                String arpu
        ) {
            RevenueState state = new RevenueState();
            state.currentAdShowCount = adShowCount;
            state.accumulativeEcpm = ecpm;
            state.accumulativeArpu = arpu;
            return JSON.toJSONString(state);
        }
    }
}
