package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 * 广告展示时对它所在缓存池的操作
 */
public interface CachePoolOperator {

    void operate(StatisticsAdBean statisticsAdBean, AdLoader adLoader);
}
