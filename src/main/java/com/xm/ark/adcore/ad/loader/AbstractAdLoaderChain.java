/*
 * Runs one tier of ad loaders as a linked list. startLoad calls load() on every loader from
 * headLoader onward and schedules an AdLoadRunnable on the main looper. Each loader's result comes
 * back through onLoaderAppended or onLoaderRemoved, and both call processLoadResult and then
 * onChainExhausted. processLoadResult decides whether a succeeded loader only goes to cache, or
 * becomes the winner moved to the front, and whether an all-failed tier falls back to the parent
 * group through dispatchLoadRequest. When the ChainObservable has observers, outcomes are sent to
 * them as ChainEvent objects instead of being reported straight to the worker and listener.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.Observable;

import unnamed.AdErrorFormatter;

public abstract class AbstractAdLoaderChain extends AdLoaderStratifyGroup {

    /**
     * Holds the loader picked as the first usable result and the loader chosen next;
     * processLoadResult sets both, and startLoad also sets selectedLoader to the head.
     */
    public static final class LoaderState {
        public AdLoader firstLoader;
        public AdLoader selectedLoader;
    }

    // Uses the parent chain's state once that state has a first loader.
    private LoaderState resolveLoaderState() {
        // The recursion goes up through every ancestor that is also a chain, so the highest
        // ancestor whose state has a firstLoader wins; if none has one, this chain's own state is
        // used.
        LoaderState localState = loaderState;
        AdLoaderStratifyGroup group = parentGroup;
        if (group instanceof AbstractAdLoaderChain) {
            LoaderState parentState = ((AbstractAdLoaderChain) group).resolveLoaderState();
            if (parentState.firstLoader != null) {
                return parentState;
            }
        }
        return localState;
    }

    protected LoaderState getLoaderState() {
        return resolveLoaderState();
    }

    private final LoaderState loaderState = new LoaderState();
    protected final Handler mainHandler;
    /**
     * The succeeded loader with the lowest getWeightL seen after a result was already handed on;
     * processLoadResult prefers it as selectedLoader.
     */
    private AdLoader bestLoader;
    /**
     * -1 means no tail ecpm was recorded yet; dispatchLoadRequest only sends the ecpm event when
     * this is 0 or more.
     */
    private double lastEcpm = -1;
    /**
     * Set once a result has been handed on, so later successes only go to cache instead of being
     * reported again.
     */
    protected boolean requestDispatched;
    protected ChainObservable observable;

    public AbstractAdLoaderChain(AdRequestState requestInfo) {
        super(requestInfo);
        // The handler is tied to the main looper so the delayed runnable and every
        // removeCallbacksAndMessages call act on the same queue.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    protected void dispatchLoadRequest() {
        // For example, after startLoad recorded a tail ecpm of 12.5 the event carries 12.5, while
        // the initial -1 sends nothing.
        if (hasObservers() && lastEcpm >= 0.0D) {
            ChainEvent removeMessage = new ChainEvent(StringDecoder.decode(""));
            removeMessage.ecpm = lastEcpm;
            observable.notifyObservers(removeMessage);
        }
        // A nested tier hands control to its parent by clearing its log and restarting the
        // parent's load; only the root tier settles success or failure itself.
        if (parentGroup != null) {
            StringDecoder.decode("");
            logBuffer.setLength(0);
            parentGroup.startLoad();
        } else {
            StringDecoder.decode("");
            if (hasObservers()) {
                ChainEvent removeMessage = new ChainEvent(StringDecoder.decode(""));
                observable.notifyObservers(removeMessage);
            } else {
                // Cache reuse runs first so that a hit sets shareCacheHit, which findSucceedLoader
                // needs before it returns any loader.
                if (tryReuseCache(null)) {
                    shareCacheHit = true;
                }
                // findSucceedLoader returns null while shareCacheHit is false, so without a cache
                // hit or an earlier winner the failure notifier is posted.
                if (findSucceedLoader(false) != null) {
                    finished = true;
                    shareCacheHit = true;
                    StringDecoder.decode("");
                    ThreadUtils.runInUIThread(new AdLoadedNotifier2(this));
                } else {
                    StringDecoder.decode("");
                    ThreadUtils.runInUIThread(new AdFailedNotifier2(this));
                }

                AdWorker adWorker = worker;
                if (adWorker != null) {
                    adWorker.refreshCacheToAdCachePool(cacheKey);
                }
            }
            // Marked dispatched after either outcome, so processLoadResult treats later successes
            // as cache fills.
            requestDispatched = true;
        }
    }

    @Override
    protected void onLoaderAppended(AdLoader loader) {
        StringDecoder.decode("");
        loader.getIndex();
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");
        logBuffer.append(StringDecoder.decode("")).append(loader.getPriorityS())
                .append(StringDecoder.decode("")).
                append(StringDecoder.decode("")).append(loader.getPositionId())
                .append(StringDecoder.decode("")).append(loader.getWeightL())
                .append(StringDecoder.decode(""));
        // Same handling as onLoaderRemoved: the result is processed first, then the
        // exhausted-chain check runs on the updated state.
        processLoadResult(loader);
        onChainExhausted();
    }

    @Override
    public void startLoad() {
        // An empty tier goes straight to dispatchLoadRequest, so the parent or the root failure
        // path handles it.
        loaderList.clear();
        if (isEmpty()) {
            dispatchLoadRequest();
            return;
        }

        AdLoader loader = headLoader;
        // load() is called on each loader in order without waiting; results arrive later through
        // the append and remove callbacks.
        while (loader != null) {
            StringDecoder.decode("");
            loader.getIndex();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");
            loader.getSource().getSourceType();
            StringDecoder.decode("");
            logBuffer.append(StringDecoder.decode("")).append(priority).append(StringDecoder.decode(""));
            loader.load();
            worker.addUnitRequestNum(adSourceId);

            AdLoader next = loader.getNextLoader();
            // Only the tail loader's ecpm is kept, as the value dispatchLoadRequest later reports.
            if (next == null) {
                lastEcpm = loader.getEcpm();
            }
            loader = next;
        }

        // createTime is used as the delay; the first-winner paths in processLoadResult and release
        // remove this callback before it fires.
        mainHandler.postDelayed(new AdLoadRunnable(this), createTime);
        loaderState.selectedLoader = headLoader;
    }

    @Override
    public AdLoader pollLoader(boolean needCache) {
        // Looks in this tier first, then recurses up the parent groups; null only when no tier up
        // to the root yields a succeeded loader.
        AdLoader loader = findSucceedLoader(needCache);
        if (loader != null) {
            return loader;
        }
        if (parentGroup == null) {
            return null;
        }
        return parentGroup.pollLoader(needCache);
    }

    protected boolean hasObservers() {
        return observable != null && observable.countObservers() > 0;
    }

    @Override
    protected void onLoaderRemoved(AdLoader loader) {
        StringDecoder.decode("");
        loader.getIndex();
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");
        loader.getEcpm();
        logBuffer.append(StringDecoder.decode("")).append(loader.getPriorityS())
                .append(StringDecoder.decode("")).
                append(StringDecoder.decode("")).append(loader.getPositionId())
                .append(StringDecoder.decode("")).append(loader.getWeightL())
                .append(StringDecoder.decode(""));
        processLoadResult(loader);
        onChainExhausted();
    }

    @Override
    public void release() {
        // Pending delayed runnables are removed before the base release so none can fire on a
        // released chain.
        mainHandler.removeCallbacksAndMessages(null);
        super.release();
    }

    protected void processLoadResult(AdLoader loader) {
        if (isEmpty()) {
            StringDecoder.decode("");
            return;
        }

        // Walks the prefix of loaders that already have a result and moves firstLoader on while it
        // has not succeeded; e.g. A failed, B succeeded, C pending gives A, then B, and the walk
        // stops at C.
        AdLoader current = headLoader;
        for (; current != null && current.mHasLoadResult; current = current.getNextLoader()) {
            if (loaderState.firstLoader != null) {
                if (!loaderState.firstLoader.loadSucceed) {
                    loaderState.firstLoader = current;
                }
            } else {
                loaderState.firstLoader = current;
            }
        }

        // selectedLoader prefers bestLoader, then the loader after firstLoader, then the parent
        // group's head.
        if (loaderState.firstLoader != null) {
            if (bestLoader != null) {
                loaderState.selectedLoader = bestLoader;
            } else {
                AdLoader next = loaderState.firstLoader.getNextLoader();
                if (next != null) {
                    loaderState.selectedLoader = next;
                } else {
                    AdLoaderStratifyGroup parent = parentGroup;
                    if (parent != null) {
                        AdLoader parentHead = parent.headLoader;
                        if (parentHead != null) {
                            loaderState.selectedLoader = parentHead;
                        }
                    }
                }
            }
        }

        logBuffer.append(StringDecoder.decode("")).append(loader.getPositionId());
        logBuffer.append(StringDecoder.decode("")).append(loader.getWeightL());
        logBuffer.append(StringDecoder.decode(""));
        if (loader.loadSucceed) {
            worker.addAdLoadedSuccessCount(adSourceId);
            // Once released, a succeeded loader is detached into the worker's cache, appended back
            // and listed in loaderList; the pool is refreshed only if a result was already
            // dispatched.
            if (released) {
                StringDecoder.decode("");
                loader.getIndex();
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                loader.getPositionId();
                logBuffer.append(StringDecoder.decode(""));
                detachLoader(loader, true);
                worker.autoPutCache(cacheKey, loader);
                logBuffer.append(StringDecoder.decode(""));
                appendLoader(loader);
                cacheEnabled = true;
                loaderList.add(loader);
                if (requestDispatched) {
                    worker.refreshCacheToAdCachePool(cacheKey);
                }
                loadNextIfRoot();
            } else {
                boolean isFirst = isPrecedingFailed(loader);
                if (requestDispatched || !isFirst) {
                    // Keeps the lower weight; e.g. a bestLoader of weight 5 is replaced by a new
                    // loader of weight 3 but kept against weight 7.
                    if (bestLoader == null || bestLoader.getWeightL() > loader.getWeightL()) {
                        bestLoader = loader;
                    }
                    StringDecoder.decode("");
                    loader.getIndex();
                    StringDecoder.decode("");
                    loader.getPositionId();
                    StringDecoder.decode("");
                    loader.getPositionId();
                    logBuffer.append(StringDecoder.decode(""));
                    detachLoader(loader, true);
                    worker.autoPutCache(cacheKey, loader);
                } else {
                    // First winner: the delayed runnable is cancelled, the loader is moved to the
                    // front, observers or the listener are told, and requestDispatched blocks a
                    // second report.
                    mainHandler.removeCallbacksAndMessages(null);
                    shareCacheHit = true;
                    logBuffer.append(StringDecoder.decode(""));
                    detachLoader(loader, true);
                    worker.autoPutCache(cacheKey, loader);
                    prependLoader(loader);
                    StringDecoder.decode("");
                    loader.getIndex();
                    StringDecoder.decode("");
                    loader.getPositionId();
                    StringDecoder.decode("");
                    loader.getPositionId();
                    bestLoader = loader;
                    notifyCacheUpdated(loader);
                    requestDispatched = true;
                }
            }
        } else {
            StringDecoder.decode("");
            loader.getIndex();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");
            loader.getPositionId();
            // A released chain ignores failures entirely, without loading the next tier.
            if (released) {
                StringDecoder.decode("");
                return;
            }

            // A failure can unblock an earlier success: if bestLoader is now reported by
            // isPrecedingFailed and nothing was dispatched, it becomes the winner.
            if (bestLoader != null && !requestDispatched && isPrecedingFailed(bestLoader)) {
                mainHandler.removeCallbacksAndMessages(null);
                shareCacheHit = true;
                StringDecoder.decode("");
                bestLoader.getIndex();
                StringDecoder.decode("");
                bestLoader.getPositionId();
                StringDecoder.decode("");
                bestLoader.getPositionId();
                prependLoader(bestLoader);
                notifyCacheUpdated(bestLoader);
                requestDispatched = true;
                return;
            } else if (isAllLoadFailed() && bestLoader == null) {
                mainHandler.removeCallbacksAndMessages(null);
                shareCacheHit = false;
                clearLoaders(true);
                if (!released) {
                    StringDecoder.decode("");
                    dispatchLoadRequest();
                }
            }
            loadNextIfRoot();
        }
    }


    public AdLoader findSucceedLoader(boolean needCache) {
        // Nothing is returned until a cache hit or a winner has set shareCacheHit.
        if (!shareCacheHit) {
            return null;
        }
        if (headLoader != null) {
            return headLoader.getSucceedLoader();
        }
        if (!needCache) {
            return null;
        }
        // With needCache set, a cached loader is put at the front and the lookup is retried with
        // it in place.
        AdLoader loader = fetchCachedLoader(false);
        if (loader == null) {
            return null;
        }
        StringDecoder.decode("");
        loader.getPositionId();
        shareCacheHit = true;
        prependLoader(loader);
        return findSucceedLoader(needCache);
    }

    @Override
    protected void onChainExhausted() {
        // Observers take over reporting, and the worker's request event is not uploaded in that
        // case.
        if (hasObservers()) {
            ChainEvent removeMessage = new ChainEvent(StringDecoder.decode(""));
            observable.notifyObservers(removeMessage);
            return;
        }

        if (isAllLoadFailed()) {
            if (parentGroup == null) {
                worker.uploadAdUnitRequestEvent(adSourceId);
                return;
            }
            return;
        }

        // The request event is uploaded at the root, or for a released chain that has a succeeded
        // loader, or whenever validateChain holds on this branch.
        if (!validateChain() || shareCacheHit) {
            if (released) {
                if (findSucceedLoader(false) != null) {
                    worker.uploadAdUnitRequestEvent(adSourceId);
                    return;
                } else if (parentGroup == null) {
                    worker.uploadAdUnitRequestEvent(adSourceId);
                    return;
                }
            }
            if (validateChain()) {
                worker.uploadAdUnitRequestEvent(adSourceId);
            }
            return;
        }

        if (parentGroup == null) {
            worker.uploadAdUnitRequestEvent(adSourceId);
        }
    }

    /**
     * With observers the event carries this chain; otherwise the loaded callback is posted to the
     * UI thread and the worker's cache pool is refreshed.
     */
    protected void notifyCacheUpdated(AdLoader bestLoader) {
        if (hasObservers()) {
            ChainEvent removeMessage = new ChainEvent(StringDecoder.decode(""));
            removeMessage.chain = this;
            observable.notifyObservers(removeMessage);
        } else {
            tryReuseCache(findSucceedLoader(false));
            StringDecoder.decode("");
            ThreadUtils.runInUIThread(new AdLoadedRunnable(this, bestLoader));
            AdWorker adWorker = worker;
            if (adWorker != null) {
                adWorker.refreshCacheToAdCachePool(cacheKey);
            }
        }
    }

    /**
     * Carries a message plus an optional ecpm (set by dispatchLoadRequest) and chain (set by
     * notifyCacheUpdated).
     */
    public static final class ChainEvent {
        public double ecpm;
        public AbstractAdLoaderChain chain;
        public final String message;

        static {
            AdErrorFormatter.format("", "",
                    "");
        }

        public ChainEvent(String message) {
            this.message = message;
        }
    }

    public static final class ChainObservable extends Observable {
        @Override
        public void notifyObservers(Object o) {
            // java.util.Observable delivers nothing unless the changed flag is set, so it is set
            // before every notification.
            setChanged();
            super.notifyObservers(o);
            if(Build.BRAND.equals("" )) {
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }
        }
    }
}
