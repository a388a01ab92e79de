/*
 * Remembers ad clicks whose advertised app is not yet installed and later reports the ones whose
 * app shows up. The flow is onAdClicked, then recordInstall, then schedulePoll, then flushPending,
 * which runs on a dedicated HandlerThread. While records remain, flushPending runs again every 60
 * seconds, and onAppResumed can force an immediate check. All of these share the pendingInstalls
 * map: its contents are rebuilt from MMKV when the single instance is created, and after each
 * check a JSON copy is written back on another executor. recordInstall and flushPending are
 * synchronized on the instance so that additions and the poll do not interleave.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class InstallStatisticsCache {
    /**
     * Keyed by the advertised app's package name, so there is at most one pending record per
     * package.
     */
    private final Map<String, AdClickRecord> pendingInstalls = new HashMap<>();
    /**
     * MMKV store the map is read from at construction and written back to after every check.
     */
    private final MMKV store = AdUtils.getMmkv(StringDecoder.decode(""));
    private static final String LOG_KEY = StringDecoder.decode("");
    /**
     * Key under which flushPending saves its JSON snapshot.
     */
    private static final String storageKey;
    /**
     * Null until the first schedulePoll call, then reused for the life of the instance.
     */
    private BackgroundLooper pollTask;

    static {
        StringDecoder.decode("");
        storageKey = StringDecoder.decode("");
    }

    /**
     * Restores records saved by an earlier run; an empty or missing string leaves the map empty.
     */
    InstallStatisticsCache(InstallMapToken token) {
        String json = this.store.decodeString(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(json)) {
            // Gives Gson the map's generic type so the parsed values come back as AdClickRecord.
            Type type = new InstallMapToken(this).getType();
            Map<String, AdClickRecord> loaded = (Map<String, AdClickRecord>) GsonUtils.fromJson(json, type);
            // A null parse result is skipped, so a bad snapshot starts the map empty rather than
            // failing.
            if (loaded != null) {
                this.pendingInstalls.putAll(loaded);
            }
        }
    }

    /**
     * Returns the one shared instance, which is built on the first call.
     */
    public static InstallStatisticsCache getInstance() {
        InstallStatisticsCache instance = SingletonHolder.instance();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    /**
     * Runs on the looper thread; it prunes the map, saves it, and decides whether polling
     * continues.
     */
    private synchronized void flushPending() {
        // With nothing pending it returns without reposting, which stops the polling cycle until
        // schedulePoll posts again.
        if (this.pendingInstalls.isEmpty()) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        StringDecoder.decode("");
        if (AdSdkBootstrap.isDebugMode()) {
            String message = StringDecoder.decode("") + this.pendingInstalls;
        }

        // Drop expired records and report those whose app has been installed meanwhile
        Iterator<String> it = this.pendingInstalls.keySet().iterator();
        // Keys are collected here and removed after the loop, because removing them during keySet
        // iteration would throw ConcurrentModificationException.
        ArrayList<String> toRemove = new ArrayList<>();
        while (it.hasNext()) {
            String pkg = it.next();
            // Expiry is checked first, so an expired record is dropped without a report even if
            // its app is now installed.
            if (this.pendingInstalls.get(pkg).isExpired()) {
                StringDecoder.decode("");
                toRemove.add(pkg);
            } else if (AppUtils.isAppInstalled(pkg)) {
                StringDecoder.decode("");
                String adTitle = this.pendingInstalls.get(pkg).getAdTitle();
                // adTitle holds the click's StatisticsAdBean as JSON, written by recordInstall; if
                // it is null the record is removed without a report.
                if (adTitle != null) {
                    // The bean is parsed back, flagged as installed, and sent as a click-install
                    // event.
                    StatisticsAdBean bean = GsonUtils.fromJson(adTitle, StatisticsAdBean.class);
                    bean.setInstall(true);
                    AdStatisticsReporter.reportAdClickInstall(bean);
                }
                toRemove.add(pkg);
            } else {
                StringDecoder.decode("");
            }
        }

        for (String pkg : toRemove) {
            this.pendingInstalls.remove(pkg);
        }

        // The JSON is taken now, while the lock is held, so later changes to the map do not leak
        // into this write.
        String snapshot = GsonUtils.toJson(this.pendingInstalls);
        // The MMKV write runs on a shared executor, so this method returns before the data is
        // stored.
        CommonCachedExecutors.getInstance().execute(() -> {
            this.store.encode(storageKey, snapshot);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        // Anything left is checked again in 60000 ms, which is 60 seconds; postTask cancels any
        // earlier pending run first.
        if (!this.pendingInstalls.isEmpty()) {
            StringDecoder.decode("");
            BackgroundLooper.postTask(this.pollTask, 60000L);
        } else {
            StringDecoder.decode("");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Records a click only when the target app is missing; a click on an app that is already
     * installed is neither stored nor reported.
     */
    private synchronized void recordInstall(AdRecord adRecord) {
        AdClickRecord record = new AdClickRecord();
        String pkg = adRecord.getPackageName();
        if (AppUtils.isAppInstalled(pkg)) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            record.setAdAppPackageName(pkg);
            record.setClickTime(adRecord.getTimestamp());
            record.setAdTitle(GsonUtils.toJson(adRecord.bean));
            // A second click on the same package overwrites the first, which resets its click time
            // and bean.
            this.pendingInstalls.put(pkg, record);
            // This starts a check right away instead of waiting for the next 60-second cycle.
            this.schedulePoll();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

    /**
     * Creates and starts the poll thread once, then asks for an immediate check whenever records
     * exist.
     */
    private void schedulePoll() {
        if (this.pollTask == null) {
            Runnable task = () -> flushPending();
            BackgroundLooper looper = new BackgroundLooper(task);
            this.pollTask = looper;
            // Starting the looper also creates its handler, which must exist before postTask below
            // can post.
            BackgroundLooper.startLooper(looper);
        }
        if (!this.pendingInstalls.isEmpty()) {
            StringDecoder.decode("");
            // A delay of 0 replaces any pending 60-second wait, so the check runs as soon as the
            // thread is free.
            BackgroundLooper.postTask(this.pollTask, 0L);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Works only when the ad-click install statistic is enabled in the SDK parameters; a null
     * record is ignored.
     */
    public void onAdClicked(AdRecord adRecord) {
        if (!AdSdkBootstrap.getSceneAdParams().isEnableAdClickStatisticsInstall()) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else if (adRecord == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        } else {
            this.recordInstall(adRecord);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * When the feature is enabled and records remain, this triggers an immediate check; otherwise
     * it does nothing.
     */
    public void onAppResumed() {
        if (!AdSdkBootstrap.getSceneAdParams().isEnableAdClickStatisticsInstall()) {
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        } else if (this.pendingInstalls.isEmpty()) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            this.schedulePoll();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * A HandlerThread whose handler runs a single task, so each post from postTask re-runs
     * flushPending.
     */
    private static class BackgroundLooper extends HandlerThread {
        private Handler handler;
        private final Runnable task;

        public BackgroundLooper(Runnable task) {
            super(StringDecoder.decode(""));
            this.task = task;
        }

        // Replaces any pending run of the task with one after the given delay
        static void postTask(BackgroundLooper looper, long delay) {
            // handler is set only by startLooper, so calling this earlier throws
            // NullPointerException; passing null here removes every pending callback.
            looper.handler.removeCallbacksAndMessages(null);
            looper.handler.postDelayed(looper.task, delay);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        static void startLooper(BackgroundLooper looper) {
            // start() must come before getLooper(), which waits until the thread's looper is
            // ready.
            looper.start();
            if (looper.handler == null) {
                looper.handler = new Handler(looper.getLooper());
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

    /**
     * The JVM initializes this class, and so builds the instance, once, on the first call to
     * instance().
     */
    private static class SingletonHolder {
        private static final InstallStatisticsCache INSTANCE = new InstallStatisticsCache(null);

        static InstallStatisticsCache instance() {
            InstallStatisticsCache instance = INSTANCE;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return instance;
        }
    }
}
