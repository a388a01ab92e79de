package unnamed;

import com.xm.ark.statistics.cache.repository.Stat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 把统计库里取出的一批事件组成上传数据，交给上传回调
 * （上传成功后，回来的数据由 {@link AdUtils#parseStats(JSONObject)} 读回成事件）
 */
final class StatStore {

    static final String KEY_LIST = "list";
    static final String KEY_SESSION_ID = "sessionId";
    static final String KEY_EVENT_NAME = "eventName";
    static final String KEY_CONTENT = "content";
    static final String KEY_TIME = "statCacheTime";

    private final StatCacheCallback callback;

    StatStore(StatCacheCallback callback) {
        this.callback = callback;
    }

    void upload(List<Stat> stats) {
        if (stats == null || stats.isEmpty()) {
            return;
        }
        JSONArray list = new JSONArray();
        try {
            for (Stat stat : stats) {
                JSONObject item = new JSONObject();
                item.put(KEY_SESSION_ID, stat.sessionId);
                item.put(KEY_EVENT_NAME, stat.eventName);
                item.put(KEY_CONTENT, stat.content);
                item.put(KEY_TIME, stat.statCacheTime);
                list.put(item);
            }
            JSONObject json = new JSONObject();
            json.put(KEY_LIST, list);
            callback.uploadStatCache(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
