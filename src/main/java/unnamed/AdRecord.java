/*
 * Wraps a StatisticsAdBean with the time it was captured and its ad app package name; instances
 * are made only through fromBean.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

public class AdRecord {

    public final StatisticsAdBean bean;
    private final long timestamp;
    private final String packageName;

    private AdRecord(StatisticsAdBean bean, long timestamp) {
        this.timestamp = timestamp;
        this.packageName = bean.getAdAppPackageName();
        this.bean = bean;
    }

    /**
     * Returns null for a null bean or for a null or empty package name; otherwise it stamps the
     * record with the current wall-clock milliseconds.
     */
    @Nullable public static AdRecord fromBean(@Nullable StatisticsAdBean bean) {
        if (bean == null) {
            return null;
        }
        if (TextUtils.isEmpty(bean.getAdAppPackageName())) {
            return null;
        }
        return new AdRecord(bean, System.currentTimeMillis());
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getPackageName() {
        return packageName;
    }
}
