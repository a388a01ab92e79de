/*
 * Fans out "ad cached" notifications to registered callbacks, driven by a repeating countdown.
 * Until register() runs, addListener only queues (owner, callback) pairs. register() sets started,
 * subscribes to foreground/background changes and to EventBus, then replays the queue through
 * addListener. On that active path, addListener keeps a callback only when the frequency switch is
 * on, ties its removal to the owner's ON_DESTROY, and posts a StartStateEvent. checkStartEvent
 * then starts or stops the 60-second countdown, whose rounds hand the CachePoolDispatcher to a
 * worker thread. onAdCacheReady turns each pool entry into one UI-thread task per callback. The
 * callback list, the queue and both flags are static, so all instances share them.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.PoolEntry;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.managers.ProcessLifecycleManager;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdErrorFormatter;
import unnamed.AdStatisticsReporter;
import unnamed.StateListener;

public class AdCacheMonitor implements StateListener, CacheStateListener {

    /**
     * Evaluates to 0: 3>>3 and 2>>3 are 0 and 8>>3 is 1, and since * binds tighter than ^ the
     * result is 0 ^ (0 * 1).
     */
    public static final int INITIAL_VALUE = ((3 >> 3) % 4) ^ ((2 >> 3) % 4) * ((8 >> 3) % 4);
    /**
     * Callbacks that currently receive notifications; addListener appends, onOwnerDestroy removes,
     * and onAdCacheReady iterates over it.
     */
    private static final List<AdCacheCallback> listeners = new ArrayList<>();

    /**
     * started becomes true in register() and switches addListener from queuing to the active path;
     * checkStartEvent starts the timer only when this and ready are both true.
     */
    private static volatile boolean started = false;
    /**
     * Set by the first addListener call that runs after register(), whether or not the frequency
     * switch then accepts the callback.
     */
    private static volatile boolean ready = false;

    // 先缓存客户端的监听，在初始化完成以后统一处理
    private static List<PendingEntry> entries = new ArrayList<>();

    /**
     * Built around this monitor; each countdown round runs its dispatch on a global worker thread.
     */
    private final CachePoolDispatcher subscriber = new CachePoolDispatcher(this);

    /**
     * 倒计时定时器
     */
    private final IntervalCountDown countDownTimer = new IntervalCountDown(60 * 1000L, 1000L) {

        @Override
        public void onTick(long millisUntilFinished) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            long overSeconds = millisUntilFinished / (1000L);
            StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

        }


        // Called by IntervalCountDown after each 60-second round with the rounds left, which is
        // Integer.MAX_VALUE for this endless timer; the pool dispatch is moved off the timer's
        // thread.
        @Override
        protected void onRun(int count) {
            AdErrorFormatter.newBuilder("")
                    .append(StringDecoder.decode(""))
                    .append(count == Integer.MAX_VALUE ? (Object) StringDecoder.decode("") : (Object) Integer.valueOf(count))
                    .append(StringDecoder.decode(""))
                    .append(Thread.currentThread().getName()).toString();

            // 通知缓存池
            ThreadUtils.runInGlobalWorkThread(subscriber::dispatch);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

    };

    /**
     * Observer added by the active path of addListener; on ON_DESTROY it drops the callback and
     * ignores all other events.
     */
    static void onOwnerDestroy(AdCacheCallback callback, LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            AdErrorFormatter.newBuilder("")
                    .append(StringDecoder.decode(""))
                    .append(callback).toString();
            listeners.remove(callback);
            // With two owners registered, destroying the first leaves size 1 and the timer keeps
            // running; destroying the second leaves 0 and posts a stop, which reaches
            // stopCountDown via checkStartEvent.
            if (listeners.size() == 0) {
                // 停止计时
                postStartState(false);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 返回 true：频次控制开关开启
     */
    private static boolean isFrequencyConfigEnabled() {
        // 获取全局广告配置
        GlobalConfigBean globalConfig = AdConfigCache.loadGlobalConfig();
        // A null global config or a null adFrequencyConfig reads as off; only frequencySwitch == 1
        // counts as on.
        boolean enabled = globalConfig != null && globalConfig.adFrequencyConfig != null
                && globalConfig.adFrequencyConfig.frequencySwitch == 1;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return enabled;
    }

    /**
     * 获取广告是否缓存成功的回调 {@link AdCacheCallback}
     * 在 {@link #register()} 调用之前添加的监听会先暂存，之后统一处理。
     * 频次控制开关未开启时，并不会报错，只是监听不到回调。
     */
    public static void addListener(@Nullable LifecycleOwner owner, @NonNull AdCacheCallback callback) {
        // Queue path: no config check happens here, because that check runs when flushPending
        // replays the pair after register().
        if (!started) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            synchronized (AdCacheMonitor.class) {
                entries.add(new PendingEntry(owner, callback));
            }

            // 注册生命周期回调: 在 activity destroy 的时候取消注册
            if (owner != null) {
                // Covers owners destroyed while their pair is still queued: removeListener marks
                // the entry so flushPending skips it, and the observer removes itself so it fires
                // only once.
                owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            source.getLifecycle().removeObserver(this);
                            removeListener(source, callback);
                        }
                    }
                });
            }
            String brand = Build.BRAND;
            if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        ready = true;

        // With the switch off the callback is dropped rather than kept, so a later change to the
        // config does not bring it back.
        if (!isFrequencyConfigEnabled()) {
            // 频次控制开关 --OFF--，取消广告缓存监控
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        // Passing the same callback twice adds it twice, so it is told twice for each cache entry.
        listeners.add(callback);
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + callback;

        // With an owner, removal follows its ON_DESTROY; without one, nothing in this class
        // removes the callback again.
        if (owner != null) {
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> onOwnerDestroy(callback, source, event));
        } else {
            AdErrorFormatter.newBuilder("")
                    .append(StringDecoder.decode(""))
                    .append(callback).toString();
        }

        // 已经开始了，直接发送监控事件通知就可以了
        postStartState(true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    // 将暂存的监听标记为已处理并释放
    static void removeListener(LifecycleOwner owner, AdCacheCallback callback) {
        // Only the first entry matching both owner and callback by identity is marked. Releasing
        // it nulls its fields, so a repeat call with the same pair finds nothing.
        synchronized (AdCacheMonitor.class) {
            for (final PendingEntry entry : entries) {
                if (entry.owner == owner && entry.listener == callback) {
                    entry.isDispatched = true;
                    PendingEntry.release(entry);
                    break;
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Runs from register() after started is set, so each replayed addListener takes the active
     * path and never appends to entries while this loop iterates. Entries whose owner was
     * destroyed while queued are skipped.
     */
    private synchronized void flushPending() {
        if (entries.size() != 0) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            for (final PendingEntry entry : entries) {
                if (!entry.isDispatched) {
                    addListener(entry.owner, entry.listener);
                }

            }
            // 清空之前缓存的监听内容
            entries.clear();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * {@link com.xm.ark.adcore.ad.cacheNoty.IntervalCountDown} 倒计时定时器关闭和开启事件消息
     */
    private static void postStartState(boolean start) {
        // Received by checkStartEvent on the main thread, but only once register() has subscribed
        // this monitor.
        EventBus.getDefault().post(new StartStateEvent(start));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Cancels the countdown and clears its running flag, so the next start() takes effect.
     */
    public void stopCountDown() {
        // 停止定时器
        countDownTimer.resetTimer();
        for (int i = 0; i < 10; i++) {}
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkStartEvent(StartStateEvent event) {
        // A second start while a round is active is ignored by IntervalCountDown.start(), so
        // repeated addListener calls do not stack timers.
        if (event.isStart()) {
            if (started && ready) {
                // 启动 Timer
                countDownTimer.start();

            } else if (!started) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

        } else {
            stopCountDown();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Calls checkStartEvent directly on the caller's thread instead of posting through EventBus,
     * and does so only when the frequency switch is on.
     */
    public void dispatchStartEvent() {
        if (isFrequencyConfigEnabled()) {
            // 如果是前台，需要把这个 Timer 启动
            checkStartEvent(new StartStateEvent(true));
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * An empty map returns at once. Otherwise each entry is marked used and reported to
     * statistics, even when there are no listeners to notify.
     */
    public void onAdCacheReady(HashMap<Integer, PoolEntry> cachePool) {
        if (cachePool.size() == 0) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        for (Map.Entry<Integer, PoolEntry> entry : cachePool.entrySet()) {
            final PoolEntry poolEntry = entry.getValue();
            // 标记实例为已使用
            poolEntry.setUsed(true);
            StringDecoder.decode("");
            StringDecoder.decode("");
            poolEntry.loader.getPositionType();
            StringDecoder.decode("");
            poolEntry.loader.getPositionId();
            StringDecoder.decode("");
            poolEntry.loader.getEcpm();

            final int positionType = poolEntry.loader.getPositionType();
            final double ecpm = poolEntry.loader.getEcpm();
            // Read once per entry, so every task for that entry carries the expiry left at this
            // moment, not at the time the UI thread runs it.
            final long remaining = poolEntry.getRemainingExpireMillis();

            // 通知 上游需要自身缓存的广告获取可以使用了
            if (listeners.size() == 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                for (AdCacheCallback listener : listeners) {
                    // One task per listener per entry: with two listeners and three entries, six
                    // tasks are posted.
                    ThreadUtils.runInUIThread(new EcpmNotifyTask(listener, positionType, ecpm, remaining));
                }
            }

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }


            // 数据上报
            AdStatisticsReporter.reportAdLoad(poolEntry.loader.getStatisticsAdBean());

        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * The order matters. started must be true before flushPending so that replayed calls are not
     * queued again, and the EventBus subscription must exist before those calls post their start
     * events.
     */
    public void register() {
        started = true;

        ((ProcessLifecycleManager) ProcessLifecycleManager.getInstance()).addListener(this);

        // 开始监听 StartStateEvent 事件
        EventBus.getDefault().register(this);
        flushPending();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    // 前后台切换时启动或停止倒计时检测
    @Override
    public void onStateChanged(boolean foreground) {

        // check config
        GlobalConfigBean globalConfig = AdConfigCache.loadGlobalConfig();
        // ignoreAppState == 1 makes app-state changes leave the timer alone; a null config or
        // sub-config counts as not ignoring, so switches start and stop the timer.
        boolean enabled = globalConfig != null && globalConfig.adFrequencyConfig != null
                && globalConfig.adFrequencyConfig.ignoreAppState == 1;
        AdErrorFormatter.format("", "", "");

        if (!enabled) {
            if (foreground) {
                // The frequency switch is checked here and again inside dispatchStartEvent.
                if (isFrequencyConfigEnabled()) {
                    // 如果是前台，需要把这个 Timer 启动
                    dispatchStartEvent();
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            } else {
                // 如果是后台，需要把这个 Timer 停止
                stopCountDown();
            }
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * A pair held before register(); isDispatched marks one whose owner was destroyed while
     * queued.
     */
    private static final class PendingEntry {
        private LifecycleOwner owner;
        private AdCacheCallback listener;
        private boolean isDispatched;

        public PendingEntry(LifecycleOwner owner, AdCacheCallback callback) {
            this.owner = owner;
            this.listener = callback;
        }

        /**
         * Drops both references so the queued entry no longer holds the destroyed owner.
         */
        static void release(PendingEntry entry) {
            entry.owner = null;
            entry.listener = null;
            for (int i = 0; i < 10; i++) {}
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }
}
