/*
 * Lazily creates one process-wide reporter backed by a StatCacheNetController built on the
 * application context. report adds an event to that store, and flush asks the store to send what
 * it holds.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.statistics.cache.net.StatCacheNetController;

import org.json.JSONObject;

/**
 * 事件上报：事件先进本地统计缓存（{@link StatCacheNetController}），再成批发到统计服务；
 * 发送失败的留在缓存里，之后再发
 */
public class JsonEventReporter {

    /**
     * volatile together with the double check in getInstance, so no thread sees a partly built
     * instance.
     */
    private static volatile JsonEventReporter instance;

    private final StatCacheStore store;

    private JsonEventReporter(Context context) {
        // The application context is kept instead of the caller's, so an activity passed in is not
        // held for the life of the process.
        store = new StatCacheNetController(context.getApplicationContext());
    }

    public static JsonEventReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (JsonEventReporter.class) {
                // Only the first call's context is used; later calls get the same instance and
                // their context is ignored.
                if (instance == null) {
                    instance = new JsonEventReporter(context);
                }
            }
        }
        return instance;
    }

    public void report(String event, JSONObject properties) {
        store.add(event, properties);
    }

    /** 上传缓存中的事件 */
    public void flush() {
        store.flush();
    }
}
