package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * 统计缓存队列：事件先写进统计库（{@link StatEventHandler}），攒够一批或等一会儿再上传；
 * 上传成功的事件记为已上传后删掉，没传成功的留在库里，下次启动时重新排队
 */
public class StatListenerImpl implements StatListener {

    /**
     * 缓存攒到这个数目就上传
     */
    static final int UPLOAD_THRESHOLD = 10;

    /**
     * 缓存里有事件在等时，过这么久再上传一次
     */
    static final long FLUSH_DELAY_MILLIS = 30_000L;

    private final StatEventHandler handler;

    private final Handler timer = new Handler(Looper.getMainLooper());

    private volatile boolean flushScheduled;

    public StatListenerImpl(StatCacheCallback callback) {
        this.handler = new StatEventHandler(callback, this);
        // 上次没有传成功的事件重新排队，传过的删掉
        handler.scheduleCleanup();
    }

    public void add(String key, JSONObject json) {
        handler.recordEvent(key, json);
        handler.scheduleFlush(UPLOAD_THRESHOLD);
    }

    public void flush() {
        handler.flushNow();
    }

    /**
     * 一批事件上传成功：json 是发出去的请求数据
     */
    public void onUploaded(JSONObject json) {
        handler.reportParams(json);
    }

    @Override
    public void notifyState(int state) {
        if (state != STATE_PENDING || flushScheduled) {
            return;
        }
        flushScheduled = true;
        timer.postDelayed(() -> {
            flushScheduled = false;
            flush();
        }, FLUSH_DELAY_MILLIS);
    }
}
