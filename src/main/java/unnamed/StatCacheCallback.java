package unnamed;

import org.json.JSONObject;

/**
 * 缓存事件的上传：收到一批事件的数据后发给统计服务
 */
public interface StatCacheCallback {

    void uploadStatCache(JSONObject json);
}
