/*
 * A Gson TypeToken that keeps the generic type Map<String, AdClickRecord> so it can be parsed.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 安装统计缓存里点击记录表的类型
 */
class InstallMapToken extends TypeToken<Map<String, AdClickRecord>> {

    InstallMapToken(InstallStatisticsCache cache) {
    }
}
