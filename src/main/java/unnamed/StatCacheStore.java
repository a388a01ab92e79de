package unnamed;

import org.json.JSONObject;

/**
 * 统计事件的缓存：事件先存进本地缓存，再成批上传
 */
public interface StatCacheStore {

    /**
     * 缓存一条事件
     */
    void add(String key, JSONObject json);

    /**
     * 上传缓存中的全部事件
     */
    void flush();
}
