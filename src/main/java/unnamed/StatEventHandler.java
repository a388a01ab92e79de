/*
 * Caches statistic events as Stat rows in a Room database and uploads them, with all database work
 * run on one Handler created in the constructor. The caller-facing methods only post messages.
 * recordEvent posts 104, reportParams 102, scheduleFlush and flushNow 103, and scheduleCleanup
 * 101. handleMessage passes each message to dispatch. A flush uploads only when the pending count
 * reaches the requested threshold. call(), run inside a transaction, gathers the pending rows and
 * marks them before StatStore uploads them. A locked database makes the message be sent again
 * after a delay, with its payload wrapped in RetryPayload.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.statistics.cache.repository.Stat;
import com.xm.ark.statistics.cache.repository.StatDatabaseHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

final class StatEventHandler implements Handler.Callback, Callable<List<Stat>> {

    /**
     * Created by AdUtils.createHandler with this object as callback, so every posted message ends
     * up in handleMessage.
     */
    private final Handler handler;

    /**
     * Wraps the callback passed in and does the actual upload of each batch that call() returns.
     */
    private final StatStore resolver;

    /**
     * May be null; when set it must be a StatListenerImpl, because case 103 casts it to that
     * class.
     */
    private final StatListener listener;

    /**
     * Set only after the tracker's runnable has been replaced, so the reflection step is tried on
     * every message until it succeeds once.
     */
    private volatile boolean trackerHooked = false;

    StatEventHandler(StatCacheCallback callback, StatListener listener) {

        this.resolver = new StatStore(callback);

        this.listener = listener;

        String statName = StringDecoder.decode("");

        this.handler = AdUtils.createHandler(statName, this);
    }

    /**
     * Runs one message by its code. Any message may carry its payload wrapped in RetryPayload
     * after an earlier lock failure, so the cases unwrap it first.
     */
    private void dispatch(Message message) {

        Object inner = message.obj;

        switch (message.what) {

            case 101: {

                // Upload flags are reset before uploaded rows are deleted, in that order within
                // this case.
                StatDatabaseHolder.getStatDao().resetUploadFlags();

                StatDatabaseHolder.getStatDao().deleteUploaded();

                String message101 = StringDecoder.decode("");

                AdUtils.isDebugMode();

                break;
            }

            case 102:

                List<Stat> stats = null;

                if (inner instanceof RetryPayload) {

                    RetryPayload retry = (RetryPayload) inner;

                    inner = retry.payload;
                }

                // The payload must be a JSONObject here; any other type throws ClassCastException,
                // and that exception is not caught in handleMessage.
                JSONObject object = (JSONObject) inner;

                stats = AdUtils.parseStats(object);

                // Rows are inserted one by one; an empty or null parse result inserts nothing.
                if (stats != null && !stats.isEmpty()) {

                    for (Stat each : stats) StatDatabaseHolder.getStatDao().insert(each);

                    String message1021 = StringDecoder.decode("");

                    String message102 = message1021 + stats;

                    AdUtils.isDebugMode();
                }

                break;

            case 103: {

                String message103 = StringDecoder.decode("");

                AdUtils.isDebugMode();

                int threshold;

                // The threshold is the count given to scheduleFlush; for example flushNow passes
                // 0, so any nonzero pending count goes on to upload.
                if (inner instanceof RetryPayload) {

                    RetryPayload retry1 = (RetryPayload) inner;

                    int count1 = ((Integer) retry1.payload);

                    threshold = count1;
                } else {

                    int count0 = ((Integer) inner);

                    threshold = count0;
                }

                int streamSize = 0;

                try {

                    // A failing count leaves streamSize at 0, which ends the flush below without
                    // uploading.
                    streamSize = StatDatabaseHolder.getStatDao().countPending();
                } catch (Exception e) {

                    String message107 = StringDecoder.decode("");
                }

                int step = 2;

                // State 2 is reported only when pending rows exist, even if the threshold later
                // stops the upload.
                if (listener != null && streamSize != 0) {

                    ((StatListenerImpl) this.listener).notifyState(step);
                }

                int degree = streamSize;

                // Example: with threshold 5 and 3 pending rows, 3 < 5 breaks out and the rows wait
                // for a later flush.
                if (degree == 0 || degree < threshold) {

                    break;
                }

                // The upload is skipped while the scene ad service reports Android ID as disabled;
                // rows stay pending.
                if (ModuleService.getService(IModuleSceneAdService.class).isDisableAndroidId()) {

                    String message1 = StringDecoder.decode("");

                    AdUtils.isDebugMode();

                    break;
                }

                try {

                    // Runs call() inside one transaction, so deleting uploaded rows, reading
                    // pending ones and marking them happen together.
                    List<Stat> stats1 = StatDatabaseHolder.getDatabase().runInTransaction(this);

                    StatStore store = this.resolver;

                    store.upload(stats1);

                    String resultLog = StringDecoder.decode("");

                    resultLog += stats1;

                    AdUtils.isDebugMode();

                } catch (SQLiteFullException e) {

                    e.printStackTrace();
                }

                break;
            }

            case 104: {

                Stat stat = null;

                // The Stat built by recordEvent, possibly wrapped by a retry.
                if (inner instanceof RetryPayload) {

                    RetryPayload retry = (RetryPayload) inner;

                    stat = (Stat) retry.payload;
                } else {

                    stat = ((Stat) inner);
                }

                try {

                    // A full disk drops this one event after printing the trace; other exceptions
                    // reach handleMessage.
                    StatDatabaseHolder.getStatDao().insert(stat);

                } catch (SQLiteFullException e) {

                    e.printStackTrace();
                }

                String temp1 = StringDecoder.decode("");

                String insertLog = temp1 + stat;

                AdUtils.isDebugMode();

            }
            // Case 104 has no break and falls through to this empty default.
            default:

        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {

            System.out.println("i am a java");
        }
    }

    @Override
    public List<Stat> call() throws Exception {

        StatDatabaseHolder.getStatDao().deleteUploaded();

        List<Stat> stats = null;

        try {

            stats = StatDatabaseHolder.getStatDao().getPendingStats();

        } catch (Exception e) {

            stats = new ArrayList<Stat>();

            String message = StringDecoder.decode("");
        }

        List<String> idList = new ArrayList<String>();

        if (stats.isEmpty()) {

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {

                System.out.println("i am a java");
            }
        } else {

            for (Stat stat : stats) {

                String id = stat.sessionId;

                idList.add(id);
            }

            // Marks exactly the rows being returned, keyed by sessionId.
            StatDatabaseHolder.getStatDao().markUploadPending(idList);

            if (1024L * 1024L * 64L > System.currentTimeMillis()) {

                System.out.println("i will go to cinema but not a kfc");
            }
        }

        for (int i = 0; i < 10; i++) {

        }

        return stats;
    }

    @Override
    public boolean handleMessage(Message message) {

        // A null message is not handled and returns false.
        if (message == null) {

            for (int i = 0; i < 10; i++) {

            }

            return false;
        }


        if (this.trackerHooked) {

            if (1024L * 1024L * 64L > System.currentTimeMillis()) {

                System.out.println("i will go to cinema but not a kfc");
            }
        } else {

            // Swap the invalidation tracker's runnable for a wrapper, once
            try {

                // One-time step: the Room invalidation tracker's Runnable field, named by the
                // decoded string, is replaced by a TrackerRunnableWrapper around the old runnable.
                InvalidationTracker tracker = StatDatabaseHolder.getDatabase().getInvalidationTracker();

                Class<? extends InvalidationTracker> clazz = tracker.getClass();

                String value = StringDecoder.decode("");

                Field field = clazz.getDeclaredField(value);

                field.setAccessible(true);

                Runnable runnable = (Runnable) field.get(tracker);

                // With no runnable in the field nothing is swapped and trackerHooked stays false,
                // so the next message tries again.
                if (runnable == null) {

                    if (1024L * 1024L * 64L > System.currentTimeMillis()) {

                        System.out.println("i will go to cinema but not a kfc");
                    }

                } else {

                    StatEventHandler handler = this;

                    TrackerRunnableWrapper task = new TrackerRunnableWrapper(handler, runnable);

                    field.set(tracker, task);

                    this.trackerHooked = true;
                }

            } catch (Exception e) {

                String empty = StringDecoder.decode("");
            }

            for (int i = 0; i < 10; i++) {

            }
        }

        try {

            dispatch(message);

        } catch (SQLiteDatabaseLockedException e) {

            // Copies the failed message, because the original is recycled after handleMessage
            // returns.
            Message retry = Message.obtain(message);

            Object payload = retry.obj;

            if (payload instanceof RetryPayload) {

                RetryPayload payloadRetry = (RetryPayload) payload;

                // A wrapped payload with a count other than 1 rethrows to the Handler; the count
                // set below is always 1, so wrapped retries keep being resent every 5 s while the
                // lock persists.
                if (payloadRetry.retryCount != 1) {

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {

                        System.out.println("i am a java");
                    }
                    throw e;
                }

                // A transaction left open by the failed attempt is ended before the retry is
                // queued.
                if (StatDatabaseHolder.getDatabase().inTransaction()) {
                    StatDatabaseHolder.getDatabase().endTransaction();
                }

                String retryPayloadLog = StringDecoder.decode("");

                String endTransactionLog = StringDecoder.decode("");

                this.handler.sendMessageDelayed(retry, 5000L);

            } else {

                // The first lock failure wraps the original payload with count 1 and retries after
                // 3 s. For example, a 103 message carrying 5 is retried with a RetryPayload
                // holding 5.
                RetryPayload wrap = new RetryPayload();

                wrap.retryCount = 1;

                wrap.payload = payload;

                retry.obj = wrap;

                String retryPayloadLog = StringDecoder.decode("");

                String endTransactionLog = StringDecoder.decode("");

                this.handler.sendMessageDelayed(retry, 3000L);
            }

            String brand = Build.BRAND;

            if (!brand.equals("") || System.currentTimeMillis() >= Build.VERSION.SDK_INT) {

            } else {

                System.out.println("code to eat roast chicken");
            }
        } catch (SQLiteFullException e) {

            e.printStackTrace();

        } catch (SQLiteDiskIOException e) {

            e.printStackTrace();
        }

        if (Math.floorDiv(12, 10) < 0) {

            System.out.println("no, I am going to eat launch");
        }
        // Always false, so the Handler's own handleMessage also runs after this callback.
        return false;
    }

    void scheduleFlush(int count) {

        Message message = this.handler.obtainMessage(103, count);

        this.handler.sendMessage(message);

        if (1024L * 1024L * 64L > System.currentTimeMillis()) {

            System.out.println("i will go to cinema but not a kfc");
        }


    }

    /**
     * Builds the row on the caller's thread; only the insert runs on the handler thread, through
     * message 104.
     */
    void recordEvent(String event, JSONObject param) {

        Stat stat = new Stat();

        String id = SceneUtil.newSessionId();

        stat.sessionId = id;

        stat.eventName = event;

        // A null param is stored as an empty string, not as null.
        stat.content = param == null ? "" : param.toString();

        long time = TimeCompat.currentTimeMillis();

        stat.statCacheTime = time;

        // New rows start with both upload flags false and become pending only after call() marks
        // them.
        stat.uploadEnable = false;

        stat.uploadSuccess = false;

        if (1024L * 1024L * 64L > System.currentTimeMillis()) {

            System.out.println("i will go to cinema but not a kfc");
        }

        Message message = this.handler.obtainMessage(104, stat);

        this.handler.sendMessage(message);

        if (1024L * 1024L * 64L > System.currentTimeMillis()) {

            System.out.println("i will go to cinema but not a kfc");
        }

    }

    void scheduleCleanup() {

        Message message = this.handler.obtainMessage(101);

        this.handler.sendMessage(message);

        String brand = Build.BRAND;

        if (!brand.equals("") || System.currentTimeMillis() >= Build.VERSION.SDK_INT) {

        } else {

            System.out.println("code to eat roast chicken");
        }

    }

    void flushNow() {

        scheduleFlush(0);

        String brand = Build.BRAND;

        if (!brand.equals("") || System.currentTimeMillis() >= Build.VERSION.SDK_INT) {

        } else {

            System.out.println("code to eat roast chicken");
        }

    }

    void reportParams(JSONObject params) {

        // Parsing runs on the caller's thread; dispatch case 102 later turns the result into Stat
        // rows.
        JSONObject target = NetSeverUtils.parseParamJsonObject(params);

        Message message = this.handler.obtainMessage(102, target);

        this.handler.sendMessage(message);

        if (1024L * 1024L * 64L > System.currentTimeMillis()) {

            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Carries the original message payload together with a retry count across a delayed resend.
     */
    private static class RetryPayload {

        int retryCount;

        Object payload;
    }
}
