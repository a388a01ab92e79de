/*
 * Keeps one process-wide list of AdCallback2 plugins and runs each ad request past them in
 * registration order before it is sent. dispatchForResult stops at the first plugin that returns a
 * non-zero code and hands that code back. It returns 0 when every plugin lets the request through,
 * which includes the case where none is registered. notifyEvent and notifyError pass the request
 * and its result to every plugin. reportEvent only appends to an in-memory list.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 广告请求的频控插件（{@link AdCallback2}）的分发：请求前问一遍，任一插件拦截（返回非 0）就不发请求
 */
public class EventDispatcher {

    private static final EventDispatcher INSTANCE = new EventDispatcher();

    /**
     * The list is copy-on-write, so a plugin can register or unregister while a dispatch loop
     * runs, and each loop walks a snapshot.
     */
    private final List<AdCallback2> callbacks = new CopyOnWriteArrayList<>();

    private final List<String> events = new CopyOnWriteArrayList<>();

    private EventDispatcher() {
    }

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void register(AdCallback2 callback) {
        // Null and an already registered callback are ignored, so a plugin is asked at most once
        // per dispatch.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregister(AdCallback2 callback) {
        callbacks.remove(callback);
    }

    /**
     * @return 0 放行；否则是拦截的插件给出的原因码
     */
    public int dispatchForResult(String positionId, String sourceType, String crowdId, boolean isBid, boolean ecpmInvalid) {
        for (AdCallback2 callback : callbacks) {
            int code = callback.handleAdRequest(positionId, sourceType, crowdId, isBid, ecpmInvalid);
            // Example: plugins that return 0, then 3, then 5 give 3, and the third plugin is never
            // asked.
            if (code != 0) {
                return code;
            }
        }
        return 0;
    }

    /** 已发起请求 */
    public void notifyEvent(String sessionId, String positionId, String sourceType) {
        for (AdCallback2 callback : callbacks) {
            callback.onAdEvent(sessionId, positionId, sourceType);
        }
    }

    /** 请求结果（错误码） */
    public void notifyError(String sessionId, String positionId, String sourceType, int code, String msg) {
        for (AdCallback2 callback : callbacks) {
            callback.onAdError(sessionId, positionId, sourceType, code, msg);
        }
    }

    /** 频控插件的记录 */
    public void reportEvent(String tag, String message) {
        // Tag and message are joined with no separator.
        events.add(tag + message);
    }
}
