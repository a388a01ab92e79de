/*
 * Runs one bidding round over a linked list of ad loaders starting at headLoader, and picks the
 * loader whose ad is served, weighing it against a fallback loader taken from another chain.
 * startLoad starts every loader and a child chain and arms a createTime timeout. The base class's
 * onLoaderAppended and onLoaderRemoved hooks then hand loaders to one of two paths chosen by
 * useOptimized: handleBiddingLoaderResult, runLoadRound and finishRound, or onLoaderResult and
 * selectWinner. Both paths move their choice to the head, set shareCacheHit so getWinningLoader
 * and pollLoader return it, set requestDone and refresh the worker's cache pool. An S2S bidding
 * loader can win on price alone; its material is requested afterwards under a delayed wait,
 * tracked through pendingLoader, deferredLoader, loaderBiddingStates and s2sCallbackWaiting, while
 * chain events reaching update() supply the fallback loader, a price floor and re-selection
 * triggers.
 */
package com.xm.ark.adcore.ad.loader;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

import unnamed.AdErrorFormatter;
import unnamed.AdStatisticsReporter;

/**
 * Subclasses only have to supply notifyWinnerChanged, which is told the winner and the fallback
 * loader whenever a bidding or multilevel loader wins; the rest of a round's state lives in the
 * fields below.
 */
public abstract class AbstractBiddingStratifyGroup extends AdLoaderStratifyGroup implements Observer {
    /**
     * Chain delivered with the child report in update(); null until then or when the report
     * carried no chain. onChainExhausted checks its validateChain() and requestDispatched before
     * uploading the request event.
     */
    protected AbstractAdLoaderChain parentGroup2;
    /**
     * Becomes true only when a delayed wait for an S2S winner's material runs out; afterwards
     * onLoaderResult stops finalizing on that loader's callback, and selectWinner may run even
     * when validateChain() fails.
     */
    protected boolean s2sCallbackWaiting;
    /**
     * Fallback loader: the succeeded loader of the chain received in update(). Selection compares
     * this group's best ECPM against it and, when it wins, detaches it from its own group and
     * prepends it here.
     */
    protected AdLoader parentLoader;
    /**
     * Set once the round has a result or has handed off to an S2S material wait; runLoadRound then
     * only refreshes the pool, selectWinner only returns parentLoader to its own group, and
     * onPriceUpdated ignores prices.
     */
    protected boolean requestDone;
    /**
     * True when there is no child chain or the reported chain had no succeeded loader; this
     * group's best then wins without a comparison against parentLoader, and having no offer ends
     * the round as a failure.
     */
    protected boolean noFallbackLoader;
    /**
     * Set by onTimeout. After it, successes are cached as late results instead of competing, and
     * rounds may run without validateChain() holding.
     */
    protected boolean timeoutReached;

    /**
     * Set when an S2S bidding loader is chosen; selectWinner then requests that loader's material
     * instead of finishing, and onChainExhausted holds back the upload until the winner is
     * committed.
     */
    private boolean hasBiddingWinner;
    /**
     * S2S winner whose material was requested after winning; onLoaderResult recognizes its
     * callback and either finalizes the round or drops it through resumeLoading.
     */
    private AdLoader pendingLoader;

    /**
     * Set by resumeLoading after an S2S winner failed or its wait expired; a later selectWinner
     * then takes no offer from this group (myBest stays null) and falls back to parentLoader or
     * failure.
     */
    private boolean roundStarted = false;

    /**
     * Guards the one-time pass in selectWinner that sends loss notices to losing bidding loaders
     * and rebuilds the list with the winner alone.
     */
    private boolean ecpmSorted = false;

    /**
     * Holds the round timeout and the delayed S2S material waits. Several paths clear it with
     * removeCallbacksAndMessages(null), which drops the timeout together with any pending wait.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Delivers message 1 for a loader createTime after its S2S bidding round started; the loader's
     * entry in loaderBiddingStates becomes TRUE, which lets allLoadersReady stop waiting for it
     * and sends a later successful result straight to the cache.
     */
    protected final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override // android.os.Handler
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                AdLoader loader = (AdLoader) msg.obj;
                // Marks the wait as expired. handleBiddingLoaderResult removes this message with
                // removeMessages(1, loader) when the loader's result reaches its final branch
                // first.
                AbstractBiddingStratifyGroup.this.loaderBiddingStates.put(loader, Boolean.TRUE);
                String str = AbstractBiddingStratifyGroup.this.logPrefix;
                String str2 = AbstractBiddingStratifyGroup.this.adCode;
                StringDecoder.decode("");
                loader.getSource().getSourceType();
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                Objects.requireNonNull(AbstractBiddingStratifyGroup.this);
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    };

    /**
     * S2S loader that lost to parentLoader in fill-high-ECPM-pool mode but still had its material
     * requested; onLoaderResult caches it on success and clears this field.
     */
    private AdLoader deferredLoader;

    /**
     * Per-loader S2S wait state: absent means no round was started here, FALSE means the bidding
     * round is running inside its createTime window, TRUE means the window passed. Entries are
     * removed when the loader's result is handled.
     */
    private final Map<AdLoader, Boolean> loaderBiddingStates = new HashMap<>();

    /**
     * Price from the latest price event; negative until one arrives, and runLoadRound skips
     * waiting for the child only when it is 0 or more and met. Example: floor 2.0 with the best
     * loaded loader at 2.5 ends the round without the child; floor -1 never does.
     */
    private double floorPrice = -1.0d;

    /**
     * Secondary chain started in startLoad; selectWinner reads its LoaderState to decide whether
     * this group may win before the child reports, and release() releases it.
     */
    protected AbstractAdLoaderChain childGroup;

    /**
     * One-shot guard so handleBiddingLoaderResult schedules at most one early runLoadRound while
     * loaders are still outstanding.
     */
    private boolean loadScheduled = false;

    /**
     * True once the child chain has reported through update() or when there is no child chain;
     * until then runLoadRound and selectWinner return early unless this group's offer clears the
     * price floor or preempts the child.
     */
    protected boolean childReady;

    protected abstract void notifyWinnerChanged(AdLoader adLoader, AdLoader adLoader2);

    public AbstractBiddingStratifyGroup(AdRequestState adRequestState) {
        super(adRequestState);
    }

    /**
     * Restarts selection after an S2S winner failed or its wait expired: the loader is detached,
     * requestDone and shareCacheHit are cleared so the round can end again, and roundStarted makes
     * selectWinner skip this group's own offers.
     */
    private void resumeLoading(AdLoader triggerLoader) {
        if (triggerLoader != null) {
            this.logBuffer.append(StringDecoder.decode(""));
            detachLoader(triggerLoader, true);
        }
        this.requestDone = false;
        this.shareCacheHit = false;
        this.roundStarted = true;
        // The selection routine follows useOptimized, as it does throughout this class.
        if (this.useOptimized) {
            scheduleRoundOnUiThread();
        } else {
            scheduleSelectOnUiThread();
        }
    }

    /**
     * Reports whether loaders have settled: each node must have a load result, or be an S2S loader
     * whose wait has expired (state TRUE). An empty list counts as ready, and the walk stops after
     * 25 nodes, reporting ready even if later nodes are pending.
     */
    private boolean allLoadersReady() {
        AdLoader node = this.headLoader;
        int remaining = 25;
        while (node != null && remaining > 0) {
            Boolean state = this.loaderBiddingStates.get(node);
            boolean isLoading = node.isBiddingModeS2s() && Boolean.TRUE.equals(state);
            if (node.mHasLoadResult || isLoading) {
                remaining--;
                node = node.getNextLoader();
            } else {
                return false;
            }
        }
        // remaining reaching 0 means the walk hit the 25-node cap.
        if (remaining == 0 && LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            new Throwable();
        }
        return true;
    }

    /**
     * Common ending of the useOptimized path: runLoadRound has already prepended its choice, so
     * the winner is read back from the head rather than passed in.
     */
    private void finishRound() {
        AdLoader curLoader = getWinningLoader();
        if (curLoader != null && (curLoader.isBiddingMode() || curLoader.isMultilevelMode())) {
            // Only bidding and multilevel winners are reported to the subclass; a plain waterfall
            // winner is committed without that call.
            notifyWinnerChanged(curLoader, this.parentLoader);
        }
        if (curLoader != null) {
            StringBuilder sb = new StringBuilder();
            StringDecoder.decode("");
            sb.append(curLoader.getSceneAdId());
            StringDecoder.decode("");
            sb.append(curLoader.getPositionId());
            StringDecoder.decode("");
            sb.append(curLoader.getEcpmByProperty());
            StringDecoder.decode("");
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The request event may be uploaded here, before requestDone is set further down.
        onChainExhausted();
        // commitWinner sets shareCacheHit even when curLoader is null, so pollLoader can
        // afterwards return whatever the head holds.
        commitWinner(curLoader);
        AdLoader winner = getWinningLoader();
        if (winner != null) {
            StringBuilder sb2 = new StringBuilder();
            StringDecoder.decode("");
            sb2.append(winner.getSceneAdId());
            StringDecoder.decode("");
            sb2.append(winner.getPositionId());
            StringDecoder.decode("");
            sb2.append(winner.getEcpmByProperty());
            StringDecoder.decode("");
        }
        StringDecoder.decode("");
        ThreadUtils.runInUIThread(new DebugInfoTask(this));
        // With requestDone set, later runLoadRound calls only refresh the pool and price events
        // are ignored.
        this.requestDone = true;
        AdWorker worker = this.worker;
        if (worker != null) {
            worker.refreshCacheToAdCachePool(this.cacheKey);
        }
        StringDecoder.decode("");
    }

    /**
     * Highest curADSourceEcpmPrice among loaders that actually loaded, so price-only S2S loaders
     * are skipped. The strict comparison keeps the earlier node on ties: prices 3.0, 5.0, 5.0 pick
     * the second node. A null price never wins, and the walk stops after 25 nodes.
     */
    private AdLoader getBestSucceedLoader() {
        AdLoader node = this.headLoader;
        AdLoader best = null;
        if (node == null) {
            return null;
        }
        int remaining = 25;
        while (node != null && remaining > 0) {
            if (isLoaderUsable(node)) {
                // best is only ever set to a node with a non-null price, so the second comparison
                // always has two prices to compare.
                if (node.mHasLoadResult && node.loadSucceed && ((best == null && node.curADSourceEcpmPrice != null) || (node.curADSourceEcpmPrice != null && node.curADSourceEcpmPrice.doubleValue() > best.curADSourceEcpmPrice.doubleValue()))) {
                    best = node;
                }
            }
            remaining--;
            node = node.getNextLoader();
        }
        if (remaining == 0 && LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            new Throwable();
        }
        return best;
    }

    /**
     * Same pick as getBestSucceedLoader but over every usable loader, including S2S loaders
     * holding a price without material, and over the whole list with no cap.
     */
    private AdLoader getBestLoader() {
        AdLoader node = this.headLoader;
        AdLoader best = null;
        if (node == null) {
            return null;
        }
        while (node != null) {
            if (isLoaderUsable(node) && ((best == null && node.curADSourceEcpmPrice != null) || (node.curADSourceEcpmPrice != null && node.curADSourceEcpmPrice.doubleValue() > best.curADSourceEcpmPrice.doubleValue()))) {
                best = node;
            }
            node = node.getNextLoader();
        }
        return best;
    }

    /**
     * Finds the offer a winner is reported as having beaten. An S2S bidding loader is returned at
     * once when it has a price and none was found yet, or its price beats the best loaded loader
     * so far, so later nodes are not looked at. Example: excluded A, loaded B at 4.0, S2S C at 6.0
     * returns C; with C at 3.0 the walk goes on and can return B.
     */
    private AdLoader getCompetitorLoader(AdLoader exclude) {
        AdLoader best = null;
        AdLoader node = this.headLoader;
        if (node == null) {
            return null;
        }
        while (node != null) {
            // The winner itself is skipped so it is not reported as its own competitor.
            if (node == exclude) {
                node = node.getNextLoader();
            } else {
                boolean isS2sBid = node.isBiddingMode() && node.isBiddingModeS2s();
                if (isS2sBid) {
                    if (best == null && node.curADSourceEcpmPrice != null) {
                        return node;
                    }
                    if (node.curADSourceEcpmPrice != null && node.curADSourceEcpmPrice.doubleValue() > best.curADSourceEcpmPrice.doubleValue()) {
                        return node;
                    }
                }
                if (node.mHasLoadResult && node.loadSucceed && ((best == null && node.curADSourceEcpmPrice != null) || (node.curADSourceEcpmPrice != null && node.curADSourceEcpmPrice.doubleValue() > best.curADSourceEcpmPrice.doubleValue()))) {
                    best = node;
                }
                node = node.getNextLoader();
            }
        }
        return best;
    }

    /**
     * Returns nothing until a round has set shareCacheHit; the head's getSucceedLoaderConsiderS2S
     * then decides which node counts, which is why selection first moves its choice to the head.
     */
    public AdLoader getWinningLoader() {
        if (!this.shareCacheHit || this.headLoader == null) {
            return null;
        }
        return this.headLoader.getSucceedLoaderConsiderS2S();
    }

    public AbstractAdLoaderChain getChildGroup() {
        return this.childGroup;
    }

    /**
     * Stores the event's price as floorPrice for runLoadRound, and while the round is open and
     * loaders have settled, ends it at once if the best loaded loader meets the price. Example:
     * price 2.0 with best at 3.5 prepends the best and calls finishRound; a negative price, or
     * best at 1.5, leaves the round to other triggers.
     */
    public void onPriceUpdated(AbstractAdLoaderChain.ChainEvent event) {
        double ecpm = event.ecpm;
        this.floorPrice = ecpm;
        if (this.requestDone) {
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else if (this.timeoutReached) {
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else if (allLoadersReady()) {
            AdLoader best = getBestSucceedLoader();
            if (best == null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else if (!(best.getEcpmByProperty() >= ecpm && ecpm >= 0.0d)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                best.getEcpmByProperty();
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                best.getEcpmByProperty();
                StringDecoder.decode("");
                prependLoader(best);
                finishRound();
            }
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    /**
     * Restarts selection with shareCacheHit cleared, so getWinningLoader and pollLoader return
     * nothing until a new commit. Used for an empty list and after total failure.
     */
    protected void scheduleLoad() {
        this.shareCacheHit = false;
        if (this.useOptimized) {
            scheduleRoundOnUiThread();
        } else {
            scheduleSelectOnUiThread();
        }
    }

    /**
     * Posts runLoadRound; every caller in this class reaches the optimized round through this
     * post.
     */
    public void scheduleRoundOnUiThread() {
        ThreadUtils.runInUIThread(this::runLoadRound, false);
    }

    /**
     * useOptimized handling of one result, in order: late successes are cached; after timeout,
     * results are reported or dropped; an S2S loader without a result starts its bidding round
     * under a createTime wait; otherwise a success is recorded and cached, the best loaded loader
     * moves to the head, and a round is scheduled once loaders have settled, or everything reloads
     * when all failed.
     */
    protected void handleBiddingLoaderResult(AdLoader loader) {
        Boolean bidState;
        if (isEmpty()) {
            return;
        }
        bidState = this.loaderBiddingStates.get(loader);

        if (loader.loadSucceed) {
            boolean shouldCache;
            // An S2S loader whose wait expired (state TRUE) is late even before the timeout; other
            // bidding or multilevel loaders count as late only after it. Late successes go to the
            // cache instead of competing.
            if (loader.isBiddingModeS2s() && Boolean.TRUE.equals(bidState)) {
                this.loaderBiddingStates.remove(loader);
                shouldCache = true;
            } else {
                shouldCache = (loader.isBiddingMode() || loader.isMultilevelMode()) && this.timeoutReached;
            }
            if (shouldCache) {
                StringDecoder.decode("");
                loader.getPositionId();
                this.logBuffer.append(StringDecoder.decode(""));
                detachLoader(loader, true);
                putCache(this.cacheKey, loader);
                // If the round already finished, the pool is refreshed so the late ad becomes
                // available; either way the result needs nothing more.
                if (this.requestDone && this.worker != null) {
                    this.worker.refreshCacheToAdCachePool(this.cacheKey);
                    return;
                }
                return;
            }
        }
        // After timeout, an S2S loader holding a price that never started a bidding round here is
        // timestamped and reported with code 500; other results end here unprocessed.
        if (this.timeoutReached) {
            if (loader.isBiddingModeS2s() && loader.isBiddingStatusS2sGetPriceSuccess() && !this.loaderBiddingStates.containsKey(loader)) {
                long now = SystemClock.uptimeMillis();
                loader.getStatisticsAdBean().setFinishRequestTime(now);
                if (loader.isBiddingModeS2s()) {
                    loader.getStatisticsAdBean().setS2sRequestPriceTime(now);
                }
                StringDecoder.decode("");
                AdStatisticsReporter.reportAdResult(loader.getStatisticsAdBean(), 500, StringDecoder.decode(""));
                return;
            }
            StringDecoder.decode("");
            return;
        }
        // When validateChain() holds, every mainHandler task is cancelled, including the round
        // timeout, and a single early round is scheduled if loaders are still outstanding.
        if (validateChain()) {
            this.mainHandler.removeCallbacksAndMessages(null);
            if (!this.loadScheduled && !allLoadersReady()) {
                this.loadScheduled = true;
                StringDecoder.decode("");
                scheduleRoundOnUiThread();
            }
        }
        // An S2S bidding loader that has not succeeded, has not called back with load or failure,
        // and has no tracked state starts its bidding round here; the FALSE state keeps it from
        // being started twice.
        boolean shouldInitiateS2S = (loader instanceof BaseS2sBiddingLoader) && loader.isBiddingMode() && loader.isBiddingModeS2s() && !loader.loadSucceed && !loader.hasCallBackADLoadORADFailed && !this.loaderBiddingStates.containsKey(loader);
        if (shouldInitiateS2S) {
            this.loaderBiddingStates.put(loader, Boolean.FALSE);
            // The message flips the state to TRUE after createTime unless the result arrives first
            // and removes it below.
            Message msg = Message.obtain(this.messageHandler, 1, loader);
            this.messageHandler.sendMessageDelayed(msg, this.createTime);
            StringBuilder desc1 = new StringBuilder();
            StringDecoder.decode("");
            desc1.append(loader.getSceneAdId());
            StringDecoder.decode("");
            desc1.append(loader.getPositionId());
            StringDecoder.decode("");
            ((BaseS2sBiddingLoader) loader).startBiddingRound();
            loader.mStatisticsAdBean.setS2sStartRequestMaterialTime(SystemClock.uptimeMillis());
            return;
        }
        StringBuilder desc2 = new StringBuilder();
        StringDecoder.decode("");
        desc2.append(loader.getSceneAdId());
        StringDecoder.decode("");
        desc2.append(loader.getPositionId());
        StringDecoder.decode("");
        // The result is handled now, so any pending wait message and the state entry for this
        // loader are dropped.
        this.messageHandler.removeMessages(1, loader);
        this.loaderBiddingStates.remove(loader);
        // Usable covers a real success and an S2S loader holding a price; only a real success is
        // recorded, cached and appended.
        if (isLoaderUsable(loader)) {
            if (loader.loadSucceed) {
                recordSuccess(loader);
                this.logBuffer.append(StringDecoder.decode(""));
                detachLoader(loader, false);
                putCache(this.cacheKey, loader);
                this.logBuffer.append(StringDecoder.decode(""));
                appendLoader(loader);
            }
            // While the round is open the best loaded loader is moved to the head, so
            // getWinningLoader yields it once shareCacheHit is set.
            AdLoader best = getBestSucceedLoader();
            if (best != null) {
                best.setParentAdLoaderStratifyGroup(this);
                StringDecoder.decode("");
                best.getPositionId();
                StringDecoder.decode("");
                best.getEcpmByProperty();
                if (!this.requestDone) {
                    this.logBuffer.append(StringDecoder.decode(""));
                    detachLoader(best, false);
                    prependLoader(best);
                }
            }
            // Once loaders have settled, timers are cancelled and a round is scheduled;
            // shareCacheHit is only set when something actually loaded.
            if (allLoadersReady()) {
                this.mainHandler.removeCallbacksAndMessages(null);
                if (best != null) {
                    this.shareCacheHit = true;
                    StringBuilder desc3 = new StringBuilder();
                    desc3.append(this.adCode);
                    desc3.append(best.getPositionId());
                    StringDecoder.decode("");
                    desc3.append(best.getSource().getSourceType());
                    StringDecoder.decode("");
                    desc3.append(best.getParentAdLoaderStratifyGroup());
                }
                scheduleRoundOnUiThread();
                return;
            }
            StringDecoder.decode("");
            return;
        }
        // A failed result can still end the round when the others have settled and one of them
        // loaded.
        if (allLoadersReady() && getBestSucceedLoader() != null) {
            this.mainHandler.removeCallbacksAndMessages(null);
            this.shareCacheHit = true;
            scheduleRoundOnUiThread();
            return;
        }
        // Total failure means each of the first 25 nodes has a result and did not succeed; an
        // empty list counts as all failed.
        boolean allFailed = true;
        AdLoader candidate = this.headLoader;
        int remaining = 25;
        while (true) {
            if (candidate == null || remaining <= 0) {
                break;
            }
            if (candidate.mHasLoadResult && !candidate.loadSucceed) {
                remaining--;
                candidate = candidate.getNextLoader();
            } else {
                allFailed = false;
                break;
            }
        }
        if (remaining == 0 && LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            new Throwable();
        }
        // Total failure clears the loaders and restarts selection through scheduleLoad.
        if (allFailed) {
            this.mainHandler.removeCallbacksAndMessages(null);
            StringDecoder.decode("");
            clearLoaders(true);
            scheduleLoad();
        }
    }

    /**
     * A loader may compete when it loaded successfully, or when it is an S2S bidding loader that
     * got a price and has not called back with load or failure; the second kind still needs its
     * material requested after winning.
     */
    protected boolean isLoaderUsable(AdLoader loader) {
        if (loader.isBiddingMode() && loader.isBiddingModeS2s() && loader.isBiddingStatusS2sGetPriceSuccess() && !loader.hasCallBackADLoadORADFailed) {
            return true;
        }
        return loader.mHasLoadResult && loader.loadSucceed;
    }

    @Override // com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup
    protected void onLoaderAppended(AdLoader loader) {
        StringBuilder desc1 = new StringBuilder();
        StringDecoder.decode("");
        desc1.append(loader.getIndex());
        StringDecoder.decode("");
        desc1.append(loader.getPositionId());
        StringDecoder.decode("");
        StringBuilder logMsg = new StringBuilder();
        logMsg.append(StringDecoder.decode(""));
        logMsg.append(loader.getPositionId());
        logMsg.append(StringDecoder.decode(""));
        logMsg.append(loader.getWeightL());
        logMsg.append(StringDecoder.decode(""));
        this.logBuffer.append(logMsg);
        if (this.useOptimized) {
            handleBiddingLoaderResult(loader);
        } else {
            onLoaderResult(loader);
        }
        onChainExhausted();
    }

    @Override // com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup
    public void startLoad() {
        this.loaderList.clear();
        if (this.childGroup != null) {
            this.childGroup.startLoad();
        } else {
            this.noFallbackLoader = true;
            this.childReady = true;
        }
        if (isEmpty()) {
            scheduleLoad();
            return;
        }
        AdLoader loader = this.headLoader;
        StringDecoder.decode("");
        StringDecoder.decode(this.useOptimized ? "" : "");
        while (loader != null) {
            StringDecoder.decode(loader.isMultilevelMode() ? "" : loader.isBiddingModeS2s() ? "" : loader.isBiddingMode() ? "" : "");
            StringBuilder seqInfo = new StringBuilder();
            StringDecoder.decode("");
            seqInfo.append(loader.getIndex());
            StringDecoder.decode("");
            seqInfo.append(loader.getPositionId());
            StringDecoder.decode("");
            seqInfo.append(loader.getSource().getSourceType());
            StringDecoder.decode("");
            StringDecoder.decode("");
            loader.load();
            this.worker.addUnitRequestNum(this.adSourceId);
            loader = loader.getNextLoader();
        }
        // The timeout is armed after the loads start; removeCallbacksAndMessages(null) on
        // mainHandler cancels it.
        this.mainHandler.postDelayed(this::onTimeout, this.createTime);
    }

    @Override // com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup
    public AdLoader pollLoader(boolean eagerFetch) {
        if (!this.shareCacheHit) {
            return null;
        }
        if (this.headLoader != null) {
            return this.headLoader.getSucceedLoader();
        }
        if (!eagerFetch) {
            return null;
        }
        AdLoader cached = fetchCachedLoader(false);
        if (cached == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        StringDecoder.decode("");
        sb.append(cached.getPositionId());
        prependLoader(cached);
        return getWinningLoader();
    }

    /**
     * Legacy result handling. The pending S2S winner's callback is handled first (finish on
     * success, resumeLoading on failure), then a deferred loader's success is cached, then results
     * after the timeout are treated as late, and otherwise the usual compare-and-select runs.
     */
    protected void onLoaderResult(AdLoader loader) {
        if (isEmpty()) {
            return;
        }
        if (this.pendingLoader != null && loader == this.pendingLoader) {
            // Once the material wait expired the round has moved on; a successful S2S result is
            // then only added to loaderList.
            if (this.s2sCallbackWaiting) {
                StringDecoder.decode("");
                if (loader.isBiddingMode() && loader.isBiddingModeS2s() && loader.loadSucceed) {
                    this.loaderList.add(loader);
                    return;
                }
                return;
            } else if (loader.isBiddingMode() && loader.isBiddingModeS2s()) {
                this.mainHandler.removeCallbacksAndMessages(null);
                if (loader.loadSucceed) {
                    recordSuccess(loader);
                    notifyWinnerChanged(loader, this.parentLoader);
                    AdLoader winLoader = getWinningLoader();
                    if (winLoader != null) {
                        StringBuilder sb = new StringBuilder();
                        StringDecoder.decode("");
                        sb.append(winLoader.getSceneAdId());
                        StringDecoder.decode("");
                        sb.append(winLoader.getPositionId());
                        StringDecoder.decode("");
                        sb.append(winLoader.getEcpmByProperty());
                        StringDecoder.decode("");
                    }
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    commitWinner(winLoader);
                    AdLoader report = getWinningLoader();
                    if (report != null) {
                        StringBuilder sb2 = new StringBuilder();
                        StringDecoder.decode("");
                        sb2.append(report.getSceneAdId());
                        StringDecoder.decode("");
                        sb2.append(report.getPositionId());
                        StringDecoder.decode("");
                        sb2.append(report.getEcpmByProperty());
                        StringDecoder.decode("");
                    }
                    StringDecoder.decode("");
                    ThreadUtils.runInUIThread(new AdLoadedReporter(this));
                    this.requestDone = true;
                    AdWorker worker = this.worker;
                    if (worker != null) {
                        worker.refreshCacheToAdCachePool(this.cacheKey);
                        return;
                    }
                    return;
                }
                StringBuilder desc2 = new StringBuilder();
                StringDecoder.decode("");
                desc2.append(this.pendingLoader.getPositionId());
                StringDecoder.decode("");
                desc2.append(this.pendingLoader.getPositionId());
                // On failure the winner is dropped and selection restarts; control then continues
                // into the checks below with the same loader.
                resumeLoading(this.pendingLoader);
            }
        }
        // A deferred S2S loader that succeeds is cached and forgotten; its failure is not
        // processed further.
        if (this.deferredLoader != null && loader == this.deferredLoader) {
            if (loader.loadSucceed) {
                this.mainHandler.removeCallbacksAndMessages(null);
                putCache(this.cacheKey, loader);
                this.deferredLoader = null;
                StringDecoder.decode("");
                return;
            }
            StringDecoder.decode("");
        } else if (this.timeoutReached) {
            if (loader.isBiddingModeS2s() && loader.isBiddingStatusS2sGetPriceSuccess() && !loader.mHasLoadResult) {
                long now = SystemClock.uptimeMillis();
                loader.getStatisticsAdBean().setFinishRequestTime(now);
                if (loader.isBiddingModeS2s()) {
                    loader.getStatisticsAdBean().setS2sRequestPriceTime(now);
                }
                StringDecoder.decode("");
                AdStatisticsReporter.reportAdResult(loader.getStatisticsAdBean(), 500, StringDecoder.decode(""));
            } else {
                StringDecoder.decode("");
            }
            handleLateResult();
        } else {
            // Before timeout, a usable result moves the best usable loader, price-only S2S
            // included, to the head, and selection is scheduled once validateChain() holds.
            boolean isReady = isLoaderUsable(loader);
            if (isReady) {
                if (loader.loadSucceed) {
                    recordSuccess(loader);
                }
                AdLoader best = getBestLoader();
                if (best != null) {
                    StringDecoder.decode("");
                    this.logBuffer.append(StringDecoder.decode(""));
                    detachLoader(best, false);
                    prependLoader(best);
                }
                if (validateChain()) {
                    this.mainHandler.removeCallbacksAndMessages(null);
                    if (best != null) {
                        this.shareCacheHit = true;
                        best.getPositionId();
                        StringDecoder.decode("");
                        best.getSource().getSourceType();
                    }
                    scheduleSelectOnUiThread();
                    return;
                }
                StringDecoder.decode("");
                return;
            }
            // A failure can still trigger selection when the chain validates and another loader is
            // usable.
            if (validateChain() && getBestLoader() != null) {
                this.mainHandler.removeCallbacksAndMessages(null);
                this.shareCacheHit = true;
                scheduleSelectOnUiThread();
                return;
            }
            // Total failure means every node has a failed result; an S2S loader holding a price
            // counts as not failed. An empty list counts as all failed and restarts loading.
            boolean allFailed = true;
            AdLoader candidate = this.headLoader;
            while (true) {
                if (candidate == null) {
                    break;
                } else if (candidate.isBiddingMode() && candidate.isBiddingModeS2s() && candidate.isBiddingStatusS2sGetPriceSuccess()) {
                    allFailed = false;
                    break;
                } else if (!candidate.mHasLoadResult || candidate.loadSucceed) {
                    allFailed = false;
                    break;
                } else {
                    candidate = candidate.getNextLoader();
                }
            }
            if (allFailed) {
                this.mainHandler.removeCallbacksAndMessages(null);
                StringDecoder.decode("");
                clearLoaders(true);
                scheduleLoad();
            }
        }
    }

    /**
     * Legacy selection. Once requestDone it only hands parentLoader back to its own group's cache
     * if it did not win. Otherwise it runs when the timeout fired, an S2S wait expired or
     * validateChain() holds, weighs this group's best against the child chain and parentLoader,
     * applies the fill-high-ECPM-pool limit, sends loss notices once, then either requests the S2S
     * winner's material or finishes the round.
     */
    public void selectWinner() {
        AdLoader winLoader;
        AdLoader childLoader;
        if (this.requestDone) {
            if (this.parentLoader != null) {
                AdLoader curr = getWinningLoader();
                // The fallback loader goes back into its own group's cache when something else won
                // or nothing did.
                if ((curr == null || curr != this.parentLoader) && this.parentLoader.getParentAdLoaderStratifyGroup() != null) {
                    this.parentLoader.getParentAdLoaderStratifyGroup().putCache(this.cacheKey, this.parentLoader);
                    if (this.parentLoader.getTargetWorker() != null) {
                        this.parentLoader.getTargetWorker().refreshCacheToAdCachePool(this.cacheKey);
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        if (this.timeoutReached || this.s2sCallbackWaiting || validateChain()) {
            StringDecoder.decode("");
            // After resumeLoading this group offers nothing, so the round falls to parentLoader or
            // fails.
            AdLoader myBest = this.roundStarted ? null : getBestLoader();
            if (myBest == null) {
                StringDecoder.decode("");
            } else {
                StringBuilder sb = new StringBuilder();
                StringDecoder.decode("");
                sb.append(myBest.getPositionId());
                StringDecoder.decode("");
                sb.append(myBest.getEcpmByProperty());
            }
            boolean preemptParent = false;
            // Before the child reports, this group wins only by preempting: its ECPM at least
            // matches the child's first loader, or that loader has not succeeded and the child has
            // no selection, or it at least matches the child's selected loader. Otherwise
            // selection returns and waits.
            if (!this.childReady) {
                AdLoader bestChildLoader = null;
                StringDecoder.decode("");
                if (myBest != null && this.childGroup != null) {
                    AbstractAdLoaderChain.LoaderState loaderState = this.childGroup.getLoaderState();
                    childLoader = loaderState.firstLoader;
                    bestChildLoader = loaderState.selectedLoader;
                    double myEcpm = myBest.getEcpm();
                    if (childLoader != null) {
                        double childEcpm = childLoader.getEcpm();
                        StringDecoder.decode("");
                        childLoader.getPositionId();
                        StringDecoder.decode("");
                        // Example: own 5.0 against the child's first loader at 4.0 preempts and
                        // records that loader as beaten; against 6.0 that already succeeded,
                        // nothing is selected here.
                        if (myEcpm >= childEcpm) {
                            StringDecoder.decode("");
                            bestChildLoader = childLoader;
                            preemptParent = true;
                        } else if (childLoader.loadSucceed) {
                            bestChildLoader = null;
                        } else if (bestChildLoader == null) {
                            StringDecoder.decode("");
                            preemptParent = true;
                        } else {
                            double winEcpm = bestChildLoader.getEcpm();
                            StringDecoder.decode("");
                            bestChildLoader.getPositionId();
                            StringDecoder.decode("");
                            if (myEcpm >= winEcpm) {
                                StringDecoder.decode("");
                                preemptParent = true;
                            }
                        }
                    } else if (bestChildLoader != null) {
                        double winEcpm2 = bestChildLoader.getEcpm();
                        StringDecoder.decode("");
                        bestChildLoader.getPositionId();
                        StringDecoder.decode("");
                        if (myEcpm >= winEcpm2) {
                            StringDecoder.decode("");
                            preemptParent = true;
                        }
                    }
                }
                // bestChildLoader becomes the loader reported as beaten; with no own offer or no
                // child chain, preemptParent stays false and this returns.
                winLoader = bestChildLoader;
                if (!preemptParent) {
                    return;
                }
            } else {
                winLoader = null;
            }
            if (myBest != null) {
                StringDecoder.decode("");
                // In fill-high-ECPM-pool mode an offer below the worker's limit loses outright:
                // bidding loaders from it onward get loss notices, the list is cleared and
                // parentLoader takes the head. Example: limit 3.0 with best 2.5 takes that branch;
                // best 3.0, or no limit, runs the normal comparison.
                boolean proceed = !this.worker.isFillHighEcpmPoolMode();
                boolean isBidding = this.worker.isFillHighEcpmPoolMode();
                Double floor = this.worker.getBidLimitEcpmWhenFillHighEcpmPoolMode();
                if (isBidding) {
                    if (floor != null && myBest.getEcpmByProperty() < floor) {
                        StringBuilder floorMsg = new StringBuilder();
                        AdErrorFormatter.appendBoth(floorMsg, this.adCode, "");
                        AdErrorFormatter.appendBoth(floorMsg, myBest.positionId, "");
                        floorMsg.append(this.worker.getBidLimitEcpmWhenFillHighEcpmPoolMode());
                        floorMsg.append(StringDecoder.decode(""));
                        floorMsg.toString();
                        AdLoader walker = myBest;
                        do {
                            // S2S bidders get the notice whenever they bid; other bidding loaders
                            // only when they loaded.
                            if (walker.isBiddingMode()) {
                                if (walker.isBiddingModeS2s()) {
                                    walker.biddingECPMLoss(myBest);
                                } else if (walker.mHasLoadResult && walker.loadSucceed) {
                                    walker.biddingECPMLoss(myBest);
                                }
                            }
                            walker = walker.getNextLoader();
                        } while (walker != null);
                        clearLoaders(false);
                        this.shareCacheHit = true;
                        this.hasBiddingWinner = false;
                        if (this.parentLoader != null) {
                            AdLoaderStratifyGroup parentGroup = this.parentLoader.getParentAdLoaderStratifyGroup();
                            if (parentGroup != null) {
                                this.logBuffer.append(StringDecoder.decode(""));
                                parentGroup.detachLoader(this.parentLoader, false);
                            }
                            prependLoader(this.parentLoader);
                        }
                    } else {
                        StringBuilder floorMsg = new StringBuilder();
                        AdErrorFormatter.appendBoth(floorMsg, this.adCode, "");
                        floorMsg.append(this.worker.getBidLimitEcpmWhenFillHighEcpmPoolMode());
                        floorMsg.toString();
                        proceed = true;
                    }
                }
                if (proceed) {
                    // Getting here with preemptParent false implies childReady, so the test
                    // reduces to a fallback existing; in this class that state only comes from
                    // update(), which sets parentLoader at the same time.
                    if (!preemptParent && (!this.childReady || !this.noFallbackLoader)) {
                        StringDecoder.decode("");
                        myBest.getEcpmByProperty();
                        StringDecoder.decode("");
                        this.parentLoader.getEcpmByProperty();
                        if (myBest.getEcpmByProperty() >= this.parentLoader.getEcpmByProperty()) {
                            StringDecoder.decode("");
                            AdLoader competitor = getCompetitorLoader(myBest);
                            // The winner is told which price it beat: the strongest other offer if
                            // it exceeds parentLoader's, else parentLoader. Example: parent 4.0
                            // and competitor 5.0 report the competitor; competitor 3.0 reports the
                            // parent.
                            myBest.biddingECPMWin(competitor == null || !(competitor.getEcpmByProperty() > this.parentLoader.getEcpmByProperty()) ? this.parentLoader : competitor);
                            if (myBest.isBiddingMode() && myBest.isBiddingModeS2s()) {
                                this.hasBiddingWinner = true;
                            }
                            prependLoader(myBest);
                        } else {
                            // parentLoader wins. In fill-high-ECPM-pool mode a losing offer still
                            // at or above the limit is kept for the pool: it is detached and told
                            // it won, an unloaded S2S loader gets its material requested as
                            // deferredLoader under a createTime wait, and a loaded one is cached.
                            StringDecoder.decode("");
                            this.shareCacheHit = true;
                            if (this.worker.isFillHighEcpmPoolMode() && this.worker.getBidLimitEcpmWhenFillHighEcpmPoolMode() != null && myBest.getEcpm() >= this.worker.getBidLimitEcpmWhenFillHighEcpmPoolMode()) {
                                StringBuilder highCostMsg = new StringBuilder();
                                AdErrorFormatter.appendBoth(highCostMsg, this.adCode, "");
                                highCostMsg.append(this.worker.getBidLimitEcpmWhenFillHighEcpmPoolMode());
                                highCostMsg.toString();
                                this.logBuffer.append(StringDecoder.decode(""));
                                detachLoader(myBest, false);
                                myBest.biddingECPMWin(null);
                                if (myBest.isBiddingModeS2s()) {
                                    if (!myBest.loadSucceed) {
                                        // requestDone is set before the request so later selection
                                        // calls leave the round alone while the material is
                                        // pending.
                                        this.requestDone = true;
                                        final AdLoader pending = myBest;
                                        this.deferredLoader = pending;
                                        this.mainHandler.postDelayed(() -> {
                                            this.s2sCallbackWaiting = true;
                                            StringDecoder.decode("");
                                            resumeLoading(pending);
                                        }, this.createTime);
                                        ((BaseS2sBiddingLoader) myBest).startBiddingRound();
                                    }
                                } else if (myBest.loadSucceed) {
                                    StringDecoder.decode("");
                                    putCache(this.cacheKey, myBest);
                                    recordSuccess(myBest);
                                }
                            }
                            // parentLoader leaves its own group and heads this one, so
                            // getWinningLoader returns it.
                            if (this.parentLoader != null) {
                                AdLoaderStratifyGroup group2 = this.parentLoader.getParentAdLoaderStratifyGroup();
                                if (group2 != null) {
                                    this.logBuffer.append(StringDecoder.decode(""));
                                    group2.detachLoader(this.parentLoader, false);
                                }
                            }
                            prependLoader(this.parentLoader);
                        }
                    } else {
                        if (preemptParent) {
                            StringDecoder.decode("");
                        }
                        if (this.childReady && this.noFallbackLoader) {
                            StringDecoder.decode("");
                        }
                        AdLoader competitor2 = getCompetitorLoader(myBest);
                        // This group wins without a fallback comparison. The beaten loader
                        // reported is the child's loader when it has loaded and there is no
                        // competitor or it beats the competitor, otherwise the competitor.
                        // Example: child 6.0 vs competitor 5.0 reports the child; child 4.0 vs 5.0
                        // reports the competitor.
                        myBest.biddingECPMWin(winLoader == null || !winLoader.mHasLoadResult || (competitor2 != null && !(winLoader.getEcpmByProperty() > competitor2.getEcpmByProperty())) ? competitor2 : winLoader);
                        if (myBest.isBiddingMode() && myBest.isBiddingModeS2s()) {
                            this.hasBiddingWinner = true;
                        }
                        prependLoader(myBest);
                    }
                }
            } else {
                StringDecoder.decode("");
                // No offer and no fallback: whatever the head holds is committed, success or
                // failure is posted, and the round ends.
                if (this.noFallbackLoader) {
                    commitWinner(null);
                    if (getWinningLoader() != null) {
                        this.finished = true;
                        StringDecoder.decode("");
                        ThreadUtils.runInUIThread(new AdLoadedNotifier(this));
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        ThreadUtils.runInUIThread(new AdFailedReporter(this));
                    }
                    onChainExhausted();
                    this.requestDone = true;
                    if (this.worker != null) {
                        this.worker.refreshCacheToAdCachePool(this.cacheKey);
                        return;
                    }
                    return;
                }
                StringDecoder.decode("");
                // A fallback exists, so parentLoader is moved here and wins.
                this.shareCacheHit = true;
                if (this.parentLoader != null) {
                    AdLoaderStratifyGroup group = this.parentLoader.getParentAdLoaderStratifyGroup();
                    if (group != null) {
                        this.logBuffer.append(StringDecoder.decode(""));
                        group.detachLoader(this.parentLoader, false);
                    }
                }
                prependLoader(this.parentLoader);
            }
            // One-time loser pass: each bidding loader other than the winner gets a loss notice
            // against it, then the list is rebuilt with the winner alone.
            if (!this.ecpmSorted) {
                StringDecoder.decode("");
                if (this.headLoader != null) {
                    AdLoader ads = getWinningLoader();
                    if (ads != null) {
                        AdLoader loser = this.headLoader;
                        while (loser != null) {
                            if (loser != ads && loser.isBiddingMode()) {
                                if (loser.isBiddingModeS2s()) {
                                    loser.biddingECPMLoss(ads);
                                } else if (loser.mHasLoadResult && loser.loadSucceed) {
                                    loser.biddingECPMLoss(ads);
                                }
                            }
                            loser = loser.getNextLoader();
                        }
                        clearLoaders(false);
                        prependLoader(ads);
                        StringDecoder.decode("");
                        this.ecpmSorted = true;
                    }
                }
            }
            // An S2S winner without material stops here: its material is requested under a
            // createTime wait and requestDone is set; onLoaderResult finishes the round on the
            // callback, or resumeLoading runs when the wait expires.
            if (this.hasBiddingWinner) {
                StringDecoder.decode("");
                AdLoader winner = getWinningLoader();
                if (winner != null || this.shareCacheHit) {
                    if ((winner instanceof BaseS2sBiddingLoader) && winner.isBiddingMode() && winner.isBiddingModeS2s() && !winner.loadSucceed) {
                        StringDecoder.decode("");
                        this.pendingLoader = winner;
                        this.requestDone = true;
                        this.mainHandler.postDelayed(() -> {
                            this.s2sCallbackWaiting = true;
                            StringDecoder.decode("");
                            resumeLoading(this.pendingLoader);
                        }, this.createTime);
                        ((BaseS2sBiddingLoader) this.pendingLoader).startBiddingRound();
                        this.pendingLoader.mStatisticsAdBean.setS2sStartRequestMaterialTime(SystemClock.uptimeMillis());
                        return;
                    }
                } else {
                    StringDecoder.decode("");
                }
            }
            // Normal finish: bidding or multilevel winners are reported to the subclass,
            // onChainExhausted is checked, the head's winner is committed, the success task is
            // posted and the pool refreshed.
            AdLoader winner = getWinningLoader();
            if (winner != null && (winner.isBiddingMode() || winner.isMultilevelMode())) {
                notifyWinnerChanged(winner, this.parentLoader);
            }
            onChainExhausted();
            if (winner != null) {
                StringBuilder sb2 = new StringBuilder();
                StringDecoder.decode("");
                sb2.append(winner.getSceneAdId());
                StringDecoder.decode("");
                sb2.append(winner.getPositionId());
                StringDecoder.decode("");
                sb2.append(winner.getEcpmByProperty());
                StringDecoder.decode("");
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
            commitWinner(winner);
            AdLoader rep = getWinningLoader();
            if (rep != null) {
                StringBuilder sb3 = new StringBuilder();
                StringDecoder.decode("");
                sb3.append(rep.getSceneAdId());
                StringDecoder.decode("");
                sb3.append(rep.getPositionId());
                StringDecoder.decode("");
                sb3.append(rep.getEcpmByProperty());
                StringDecoder.decode("");
            }
            StringDecoder.decode("");
            ThreadUtils.runInUIThread(new AdSuccessNotifier(this));
            this.requestDone = true;
            AdWorker worker = this.worker;
            if (worker != null) {
                worker.refreshCacheToAdCachePool(this.cacheKey);
                return;
            }
            return;
        }
        StringDecoder.decode("");
    }

    @Override // com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup
    @SuppressLint({"DefaultLocale"})
    protected void onLoaderRemoved(AdLoader loader) {
        String.format(StringDecoder.decode(""), this.adCode, Integer.valueOf(loader.getIndex()), loader.curADSourceEcpmPrice, loader.getPositionId(), loader.getSource().getSourceType());
        StringBuilder logMsg = new StringBuilder();
        logMsg.append(StringDecoder.decode(""));
        logMsg.append(loader.getPositionId());
        logMsg.append(StringDecoder.decode(""));
        logMsg.append(loader.getWeightL());
        logMsg.append(StringDecoder.decode(""));
        this.logBuffer.append(logMsg);
        if (this.useOptimized) {
            handleBiddingLoaderResult(loader);
        } else {
            onLoaderResult(loader);
        }
        onChainExhausted();
    }

    @Override // com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup
    public void release() {
        super.release();
        if (this.childGroup != null) {
            this.childGroup.release();
        }
        this.mainHandler.removeCallbacksAndMessages(null);
        this.messageHandler.removeCallbacksAndMessages(null);
    }

    @Override // com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup
    protected void onChainExhausted() {
        if (this.useOptimized) {
            StringDecoder.decode("");
            boolean allDone = this.timeoutReached || allLoadersReady();
            boolean childGroupEmpty = this.childGroup == null;
            boolean parentEmpty = this.childReady && this.parentGroup2 == null;
            boolean parentExhausted = (this.parentGroup2 != null && (this.parentGroup2.validateChain() || this.parentGroup2.requestDispatched));
            // The child side counts as finished when there is no child chain, the child reported
            // without a chain, or the reported chain validates or has dispatched its request.
            boolean hasCandidates = childGroupEmpty || parentEmpty || parentExhausted;
            StringBuilder sb = new StringBuilder();
            StringDecoder.decode("");
            sb.append(allDone);
            StringDecoder.decode("");
            sb.append(hasCandidates);
            if (allDone) {
                if (hasCandidates) {
                    this.worker.uploadAdUnitRequestEvent(this.adSourceId);
                    StringDecoder.decode("");
                    return;
                }
                return;
            }
            return;
        }
        // Legacy path: with a reported chain, both the child report and that chain's
        // validateChain() are needed; without one, the child report or the timeout is enough.
        if (this.parentGroup2 != null) {
            if (!this.childReady) {
                StringDecoder.decode("");
                return;
            } else if (!this.parentGroup2.validateChain()) {
                StringDecoder.decode("");
                return;
            }
        } else if (!this.childReady && !this.timeoutReached) {
            StringDecoder.decode("");
            return;
        }
        // With an S2S winner the event is uploaded once the round is done and has a winner; before
        // that it waits unless resumeLoading has restarted the round.
        if (this.hasBiddingWinner) {
            if (!this.requestDone || getWinningLoader() == null) {
                if (!this.roundStarted) {
                    StringDecoder.decode("");
                    return;
                }
            } else {
                StringDecoder.decode("");
                this.worker.uploadAdUnitRequestEvent(this.adSourceId);
                return;
            }
        }
        // Otherwise the event goes out after the timeout or once this chain validates.
        if (this.timeoutReached || validateChain()) {
            StringDecoder.decode("");
            this.worker.uploadAdUnitRequestEvent(this.adSourceId);
            return;
        }
        StringDecoder.decode("");
    }

    /**
     * useOptimized selection. It needs an open round and either the timeout or validateChain();
     * before the child reports, only an offer meeting floorPrice ends the round. Otherwise it
     * waits for loaders to settle, picks between this group's best loaded loader and parentLoader,
     * or fails when neither exists, and ends in finishRound.
     */
    public void runLoadRound() {
        AdLoader bestSucceed;
        if (this.requestDone) {
            StringDecoder.decode("");
            if (this.worker != null) {
                this.worker.refreshCacheToAdCachePool(this.cacheKey);
                return;
            }
            return;
        }
        if (!this.timeoutReached && !validateChain()) {
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        AdLoader myBest = getBestLoader();
        AdLoader myBestSucceed = getBestSucceedLoader();
        if (myBestSucceed == null) {
            StringDecoder.decode("");
        } else {
            StringBuilder sb = new StringBuilder();
            StringDecoder.decode("");
            sb.append(myBestSucceed.getPositionId());
            StringDecoder.decode("");
            sb.append(myBestSucceed.getEcpmByProperty());
        }
        boolean preemptParent = false;
        boolean skipChildWait = false;
        if (!this.childReady) {
            StringDecoder.decode("");
            // Example: floorPrice 2.0 with the best loaded loader at 2.5 proceeds without the
            // child; with the floor still at -1 the round returns and waits.
            if (this.floorPrice >= 0.0d && myBestSucceed != null && myBestSucceed.getEcpmByProperty() >= this.floorPrice) {
                AdErrorFormatter.concat("", "", "");
                skipChildWait = true;
            }
            if (!skipChildWait) {
                StringDecoder.decode("");
                return;
            }
        } else {
            // After the child reports, parentLoader preempts when a fallback exists and its
            // getEcpm() exceeds this group's best usable offer, price-only S2S included. Example:
            // parent 5.0 vs best 4.0 hands the round to the parent without waiting for outstanding
            // loaders.
            boolean parentBetter = myBest != null && !this.noFallbackLoader && this.parentLoader.getEcpm() > myBest.getEcpmByProperty();
            if (parentBetter) {
                StringBuilder sb2 = new StringBuilder();
                StringDecoder.decode("");
                sb2.append(this.parentLoader.getEcpm());
                StringDecoder.decode("");
                sb2.append(myBest.getEcpmByProperty());
                StringDecoder.decode("");
            } else if (myBest == null) {
                StringDecoder.decode("");
            }
            preemptParent = parentBetter;
        }
        if (preemptParent) {
            StringBuilder sb3 = new StringBuilder();
            StringDecoder.decode("");
            sb3.append(this.parentLoader.getEcpm());
            StringDecoder.decode("");
            sb3.append(myBest.getEcpmByProperty());
            StringDecoder.decode("");
            this.shareCacheHit = true;
            if (this.parentLoader != null) {
                AdLoaderStratifyGroup group = this.parentLoader.getParentAdLoaderStratifyGroup();
                if (group != null) {
                    this.logBuffer.append(StringDecoder.decode(""));
                    group.detachLoader(this.parentLoader, false);
                }
            }
            prependLoader(this.parentLoader);
        } else {
            // An offer that met the floor wins at once, even with loaders outstanding.
            if (skipChildWait) {
                if (myBestSucceed.isBiddingMode() && myBestSucceed.isBiddingModeS2s()) {
                    this.hasBiddingWinner = true;
                }
                prependLoader(myBestSucceed);
            } else if (!allLoadersReady()) {
                StringDecoder.decode("");
                return;
            } else if (myBestSucceed != null) {
                StringDecoder.decode("");
                if (this.childReady && this.noFallbackLoader) {
                    StringDecoder.decode("");
                    if (myBestSucceed.isBiddingMode() && myBestSucceed.isBiddingModeS2s()) {
                        this.hasBiddingWinner = true;
                    }
                    prependLoader(myBestSucceed);
                } else {
                    StringDecoder.decode("");
                    myBestSucceed.getEcpmByProperty();
                    StringDecoder.decode("");
                    this.parentLoader.getEcpmByProperty();
                    // Ties go to this group's loader: best 4.0 against parent 4.0 keeps the best.
                    if (myBestSucceed.getEcpmByProperty() >= this.parentLoader.getEcpmByProperty()) {
                        StringDecoder.decode("");
                        if (myBestSucceed.isBiddingMode() && myBestSucceed.isBiddingModeS2s()) {
                            this.hasBiddingWinner = true;
                        }
                        prependLoader(myBestSucceed);
                    } else {
                        StringDecoder.decode("");
                        this.shareCacheHit = true;
                        if (this.parentLoader != null) {
                            AdLoaderStratifyGroup group2 = this.parentLoader.getParentAdLoaderStratifyGroup();
                            if (group2 != null) {
                                this.logBuffer.append(StringDecoder.decode(""));
                                group2.detachLoader(this.parentLoader, false);
                            }
                        }
                        prependLoader(this.parentLoader);
                    }
                }
            } else {
                StringDecoder.decode("");
                // With neither an offer nor a fallback, the head's content is committed and
                // success or failure posted; requestDone is set before onChainExhausted on this
                // path.
                if (this.noFallbackLoader) {
                    commitWinner(null);
                    if (getWinningLoader() != null) {
                        this.finished = true;
                        StringDecoder.decode("");
                        ThreadUtils.runInUIThread(new AdLoadedNotifier(this));
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        ThreadUtils.runInUIThread(new AdFailedReporter(this));
                    }
                    this.requestDone = true;
                    onChainExhausted();
                    if (this.worker != null) {
                        this.worker.refreshCacheToAdCachePool(this.cacheKey);
                        return;
                    }
                    return;
                }
                StringDecoder.decode("");
                this.shareCacheHit = true;
                if (this.parentLoader != null) {
                    AdLoaderStratifyGroup group3 = this.parentLoader.getParentAdLoaderStratifyGroup();
                    if (group3 != null) {
                        this.logBuffer.append(StringDecoder.decode(""));
                        group3.detachLoader(this.parentLoader, false);
                    }
                }
                prependLoader(this.parentLoader);
            }
        }
        // An S2S winner is remembered as pendingLoader; finishRound commits it without requesting
        // material here.
        if (this.hasBiddingWinner && (bestSucceed = getWinningLoader()) instanceof BaseS2sBiddingLoader && bestSucceed.isBiddingMode() && bestSucceed.isBiddingModeS2s()) {
            this.pendingLoader = bestSucceed;
        }
        finishRound();
    }

    /**
     * 本轮竞价结束：胜者放到链首，之后从链首取广告
     */
    protected void commitWinner(AdLoader winner) {
        // A null winner, or one already at the head, leaves the order unchanged; shareCacheHit is
        // set regardless, so getWinningLoader reads whatever the head yields.
        if (winner != null && winner != this.headLoader) {
            prependLoader(winner);
        }
        this.shareCacheHit = true;
    }

    /**
     * 本轮已结束后才返回结果的广告：加载成功的放进缓存池
     */
    protected void handleLateResult() {
        AdLoader winner = getWinningLoader();
        AdLoader node = this.headLoader;
        while (node != null) {
            // The next link is read before detachLoader so the walk follows the original order;
            // the winner stays in place.
            AdLoader next = node.getNextLoader();
            if (node != winner && node.mHasLoadResult && node.loadSucceed) {
                detachLoader(node, true);
                putCache(this.cacheKey, node);
            }
            node = next;
        }
        // The pool is only refreshed once the round is done.
        if (this.requestDone && this.worker != null) {
            this.worker.refreshCacheToAdCachePool(this.cacheKey);
        }
    }

    /**
     * Posts selectWinner, the legacy counterpart of scheduleRoundOnUiThread.
     */
    public void scheduleSelectOnUiThread() {
        ThreadUtils.runInUIThread(this::selectWinner, false);
    }

    /**
     * Posted createTime after startLoad unless cancelled. It marks the timeout and schedules
     * selection, setting shareCacheHit only if something can win: a loaded loader on the
     * useOptimized path, or any usable loader, price-only S2S included, on the legacy path.
     */
    public void onTimeout() {
        this.timeoutReached = true;
        StringDecoder.decode("");
        if (this.useOptimized) {
            this.shareCacheHit = getBestSucceedLoader() != null;
            scheduleRoundOnUiThread();
        } else if (getBestLoader() == null) {
            this.shareCacheHit = false;
            scheduleSelectOnUiThread();
        } else {
            this.shareCacheHit = true;
            scheduleSelectOnUiThread();
        }
    }

    @Override // java.util.Observer
    public void update(Observable o, Object arg) {
        StringBuffer pg;
        if (!(arg instanceof AbstractAdLoaderChain.ChainEvent)) {
            return;
        }
        AbstractAdLoaderChain.ChainEvent ev = (AbstractAdLoaderChain.ChainEvent) arg;
        String msg = ev.message;
        // First kind: rerun selection for the active path and recheck onChainExhausted.
        if (StringDecoder.decode("").equals(msg)) {
            StringDecoder.decode("");
            if (this.useOptimized) {
                scheduleRoundOnUiThread();
            } else {
                scheduleSelectOnUiThread();
            }
            onChainExhausted();
        } else if (StringDecoder.decode("").equals(msg)) {
            if (ev.chain != null) {
                pg = ev.chain.logBuffer;
            } else {
                pg = null;
            }
            if (pg != null) {
                this.logBuffer.append(StringDecoder.decode(""));
                this.logBuffer.append(pg);
                this.logBuffer.append(StringDecoder.decode(""));
            }
            // The report fixes the fallback: parentLoader becomes the chain's succeeded loader,
            // and noFallbackLoader is true when there is none or the event carried no chain.
            this.parentGroup2 = ev.chain;
            this.childReady = true;
            if (ev.chain == null) {
                this.noFallbackLoader = true;
            } else {
                this.noFallbackLoader = (this.parentLoader = ev.chain.findSucceedLoader(false)) == null;
            }
            // Selection reruns now only if this chain already validates; otherwise a later loader
            // result triggers it.
            if (validateChain()) {
                if (this.useOptimized) {
                    scheduleRoundOnUiThread();
                } else {
                    scheduleSelectOnUiThread();
                }
            } else {
                StringDecoder.decode("");
            }
        } else if (StringDecoder.decode("").equals(msg)) {
            StringDecoder.decode("");
            // The price is handled through onPriceUpdated posted to the UI thread.
            ThreadUtils.runInUIThread(() -> onPriceUpdated(ev));
        }
    }
}
