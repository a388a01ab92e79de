/*
 * Base for a group that keeps its ad loaders as a doubly linked chain from headLoader to
 * lastLoader, joined by each loader's pre and next links. Subclasses drive loading, polling and
 * showing through the abstract methods and react to chain changes through the hooks. appendLoader,
 * prependLoader and detachLoader maintain the links, the loader's owning group and its index.
 * tryReuseCache can swap the head for a loader from the shared cache pool. Each chain operation
 * appends trace text to logBuffer, which is reported in full when validateChain finds a cycle
 * before a root group signals that its chain is exhausted.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdStatisticsReporter;

public abstract class AdLoaderStratifyGroup {

    protected final AdWorker worker;
    protected final Context context;
    protected final int priority;
    protected final AdWorkerParams workerParams;
    protected final String cacheKey;
    protected final String adPlatform;
    protected List<AdLoader> loaderList;
    @Nullable
    protected IAdListener2 listener;
    /**
     * Chain ends; a null head means the chain is empty, as isEmpty and indexOf assume.
     */
    protected AdLoader headLoader;
    protected AdLoader lastLoader;
    public String adCode;
    protected String adSourceId;

    protected boolean cacheEnabled;

    /**
     * Set to true only when tryReuseCache installs a pool loader with no current loader to compare
     * against.
     */
    protected boolean shareCacheHit;

    public String logPrefix;
    /**
     * Accumulates trace text from chain operations; validateChain sends the whole buffer in its
     * report.
     */
    protected StringBuffer logBuffer;

    /**
     * A non-null parent marks a nested group: loadNextIfRoot then does nothing, and release passes
     * up to it.
     */
    protected AdLoaderStratifyGroup parentGroup;
    protected boolean released;
    protected boolean useOptimized;
    protected long createTime;

    protected boolean finished;

    public AdLoaderStratifyGroup(AdRequestState adRequestState) {
        this.worker = adRequestState.getWorker();
        this.adSourceId = adRequestState.getSlotId();
        this.priority = adRequestState.getAdType();
        this.adPlatform = adRequestState.getAdSource();
        this.cacheKey = worker.getCacheKey();
        this.listener = adRequestState.getListener();
        this.workerParams = adRequestState.getParams();
        this.context = adRequestState.getContext();
        adRequestState.getRequestCode();
        this.finished = false;
        this.logPrefix = worker.getAdWorkerLog() + StringDecoder.decode("");
        this.loaderList = new ArrayList<>();
        this.useOptimized = AdConfigManager.getInstance().isUseOptimized();
        this.logBuffer = new StringBuffer();
    }

    /**
     * Unlinks the loader from whichever group owns it, delegating when that group is not this one.
     * A loader with no owner is only logged, and its links stay as they are.
     */
    private void detachFromChain(AdLoader loader, boolean destroy) {
        AdLoaderStratifyGroup ownerGroup = loader.getParentAdLoaderStratifyGroup();
        if (ownerGroup == this) {
            AdLoader found = null;
            if (headLoader == loader) {
                found = loader;
            } else {
                AdLoader cursor = headLoader;
                while (cursor != null) {
                    if (cursor == loader) {
                        found = cursor;
                        break;
                    }
                    cursor = cursor.getNextLoader();
                }
                if (found == headLoader) {
                    found = null;
                }
            }
            if (found != null) {
                if (found == headLoader) {
                    headLoader = found.getNextLoader();
                } else if (found == lastLoader) {
                    lastLoader = found.getPreLoader();
                    if (found.getPreLoader() != null) {
                        found.getPreLoader().setNextLoader(null);
                    }
                } else {
                    if (found.getPreLoader() != null) {
                        found.getPreLoader().setNextLoader(found.getNextLoader());
                    }
                    if (found.getNextLoader() != null) {
                        found.getNextLoader().setPreLoader(found.getPreLoader());
                    }
                }
                // The node's own links are cleared in every case, so prependLoader can relink it
                // cleanly.
                found.setPreLoader(null);
                found.setNextLoader(null);
            }
            // Runs even when the loader was not found in this chain, as long as this group is its
            // owner.
            if (destroy) {
                loader.disconnect();
            }
        } else if (ownerGroup != null) {
            ownerGroup.detachFromChain(loader, destroy);
        } else if (loader.getPreLoader() != null || loader.getNextLoader() != null) {
            logBuffer.append(StringDecoder.decode(""));
            logBuffer.append(StringDecoder.decode(""));
        }
    }

    // Takes a loader from the shared cache pool when it belongs to another worker and beats the given loader's ecpm
    protected boolean tryReuseCache(AdLoader testShare) {

        if (worker == null) {
            return false;
        }
        // Only workers in normal mode draw from the shared pool.
        if (!worker.isNormalMode()) {
            StringDecoder.decode("");
            return false;
        }
        // This lookup is used only for the owner and ecpm checks. The loader that is installed
        // comes from a second getAdLoader call with the same three keys.
        AdLoader shareLoader = AdCachePool.getAdConfig().loadAdLoader(worker.getAdCodeSharePoolCacheKey(), worker.getPosition(), worker.getVAdPosId());
        if (shareLoader == null) {
            StringDecoder.decode("");
            return false;
        }
        // A pool loader already targeting this worker is never taken.
        if (shareLoader.getTargetWorker() != worker) {
            StringDecoder.decode("");
            // With nothing to compare against, the pool loader becomes the head and the hit is
            // recorded in shareCacheHit.
            if (testShare == null) {
                shareLoader = AdCachePool.getAdConfig().getAdLoader(worker.getAdCodeSharePoolCacheKey(), worker.getPosition(), worker.getVAdPosId());
                if (shareLoader != null) {
                    StringDecoder.decode("");
                    logBuffer.append(StringDecoder.decode(""));
                    setFirstLoader(shareLoader);
                    shareCacheHit = true;
                    return true;
                }
            } else if (testShare.getEcpm() < shareLoader.getEcpm()) {
                StringDecoder.decode("");
                shareLoader = AdCachePool.getAdConfig().getAdLoader(worker.getAdCodeSharePoolCacheKey(), worker.getPosition(), worker.getVAdPosId());
                if (shareLoader != null) {
                    logBuffer.append(StringDecoder.decode(""));
                    detachLoader(testShare, true);
                    // the replaced loader goes back into the worker's cache
                    putCache(cacheKey, testShare);
                    // The displaced loader's own target worker, if it has one, is given the
                    // loader's session id and the loader itself.
                    if (testShare.getTargetWorker() != null) {
                        testShare.getTargetWorker().updateUnitBeanByShareCachePoolAd(testShare.getSessionId(), testShare);
                    }
                    logBuffer.append(StringDecoder.decode(""));
                    setFirstLoader(shareLoader);
                    return true;
                }
            }
        } else {
            StringDecoder.decode("");
        }
        return false;
    }

    public abstract void startLoad();

    public abstract boolean canShow();

    public abstract void show(Activity act, int position);

    protected abstract void onChainExhausted();

    protected abstract void onLoaderAppended(AdLoader loader);

    protected abstract void onLoaderRemoved(AdLoader loader);

    /**
     * Fixes isFirstController to true.
     */
    public AdLoader pollNextLoader() {
        return pollLoader(true);
    }

    public abstract AdLoader pollLoader(boolean isFirstController);

    public long getCreateTime() {
        return createTime;
    }

    public void putCache(String type, AdLoader loader) {
        worker.autoPutCache(type, loader);
    }

    /**
     * Walks from the head toward currentLoader and returns false as soon as a loader has no result
     * yet or succeeded. It returns true once it reaches currentLoader, the end of the chain, or a
     * loader whose weightL exceeds currentLoader's. For example, with A(w1, failed), B(w1,
     * pending) and C(w1, current), the result is false; if B had also failed it would be true.
     * When currentLoader is the head, the result is true.
     */
    protected boolean isPrecedingFailed(AdLoader currentLoader) {
        AdLoader cursor = headLoader;
        while (cursor != currentLoader) {
            if (!cursor.mHasLoadResult) {
                return false;
            }
            if (cursor.loadSucceed) {
                return false;
            }
            cursor = cursor.getNextLoader();
            if (cursor == null || cursor.getWeightL() > currentLoader.getWeightL()) {
                break;
            }
        }
        return true;
    }

    public boolean isFinished() {
        return this.finished;
    }

    public boolean isShareCacheHit() {
        return this.shareCacheHit;
    }

    /**
     * Resets head and tail to this single loader without unlinking any nodes that were previously
     * in the chain. A loader owned by another group keeps that owner. For an unowned loader,
     * detachFromChain only logs, so no disconnect happens here before this group adopts it.
     */
    public void setFirstLoader(AdLoader loader) {
        logBuffer.append(StringDecoder.decode(""));
        this.headLoader = loader;
        this.lastLoader = this.headLoader;
        if (loader.getParentAdLoaderStratifyGroup() == null) {
            logBuffer.append(StringDecoder.decode(""));
            detachLoader(loader, true);
            this.headLoader = loader;
            this.lastLoader = this.headLoader;
            loader.setParentAdLoaderStratifyGroup(this);
        }
    }

    /**
     * The flag is passed straight through to the worker's autoGetCache.
     */
    protected AdLoader fetchCachedLoader(boolean testShare) {
        return worker.autoGetCache(testShare);
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void detachLoader(AdLoader loader, boolean destroy) {
        logBuffer.append(StringDecoder.decode("")).append(loader.getPositionId()).append(StringDecoder.decode("")).append(loader.getWeightL()).append(StringDecoder.decode(""));
        detachFromChain(loader, destroy);
    }

    protected void recordSuccess(AdLoader loader) {
        worker.addAdLoadedSuccessCount(adSourceId);
    }

    /**
     * Links the loader after lastLoader, or makes it the head when the chain is empty. Unlike
     * prependLoader, it does not first detach the loader from another chain. The index is counted
     * from the head, so the first appended loader gets 0 and the third gets 2.
     */
    public void appendLoader(AdLoader loader) {
        logBuffer.append(StringDecoder.decode("")).append(loader.getPositionId()).append(StringDecoder.decode("")).append(loader.getWeightL()).append(StringDecoder.decode(""));

        if (headLoader == null) {
            headLoader = loader;
        } else {
            lastLoader.setNextLoader(loader);
            loader.setPreLoader(lastLoader);
        }
        lastLoader = loader;
        loader.setParentAdLoaderStratifyGroup(this);
        int depth = indexOf(loader);
        loader.setCurrentIndex(depth);
    }

    /**
     * Returns -1 only for an empty chain. A loader that is not in the chain gets the chain length,
     * for example 3 for a three-node chain.
     */
    protected int indexOf(AdLoader target) {
        if (headLoader == null) {
            return -1;
        }
        int i = 0;
        AdLoader cursor = headLoader;
        while (cursor != null && cursor != target) {
            cursor = cursor.getNextLoader();
            i++;
        }
        return i;
    }

    /**
     * Delegates the choice to AdLoaderSelector with this group's platform and worker, the given
     * tail and flag, and a fixed false.
     */
    protected AdLoader pickNextLoader(AdLoader tail, boolean skipCacheCheck) {
        AdLoader picked = AdLoaderSelector.selectBestLoader(adPlatform, worker, tail, skipCacheCheck, false);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return picked;
    }

    // Cuts and reports a cycle in the loader chain; false while a loader is still unprocessed
    public boolean validateChain() {
        AdLoader curNode = headLoader;
        AdLoader prevNode = null;
        HashSet<AdLoader> seenNodes = new HashSet<>();
        while (curNode != null) {
            // A loader whose parent has not yet processed it ends the check with false, before any
            // cycle test for that node.
            if (!curNode.isParentHasProcess()) {
                return false;
            }
            // The HashSet catches the first node reached twice. The trace then lists position ids
            // from the head up to that node.
            if (seenNodes.contains(curNode)) {
                logBuffer.append(StringDecoder.decode(""));
                AdLoader visited = headLoader;
                while (visited != null) {
                    logBuffer.append(visited.getPositionId());
                    logBuffer.append(StringDecoder.decode(""));
                    if (visited == curNode) {
                        break;
                    }
                    visited = visited.getNextLoader();
                }
                logBuffer.append(StringDecoder.decode(""));
                // the link back comes from the node walked last
                if (prevNode != null) {
                    prevNode.setNextLoader(null);
                }
                // The report carries all of logBuffer, including earlier chain operations, and not
                // just this cycle.
                String reportInfo = logBuffer.toString();
                String tagId = AdStatisticsReporter.defaultTag;
                JSONObject param = new JSONObject();
                try {
                    param.put(StringDecoder.decode(""), 1);
                    param.put(StringDecoder.decode(""), reportInfo);
                    AdStatisticsReporter.reportJson(StringDecoder.decode(""), param);
                } catch (JSONException e) {
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // Once the cycle is cut, the method returns true.
                break;
            }
            seenNodes.add(curNode);
            prevNode = curNode;
            curNode = curNode.getNextLoader();
        }
        return true;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Same test as isPrecedingFailed over the whole chain; an empty chain counts as all failed.
     */
    public boolean isAllLoadFailed() {
        AdLoader cursor = headLoader;
        while (cursor != null) {
            if (!cursor.mHasLoadResult) {
                return false;
            }
            if (cursor.loadSucceed) {
                return false;
            }
            cursor = cursor.getNextLoader();
        }
        return true;
    }

    public AdLoaderStratifyGroup getParentGroup() {
        return parentGroup;
    }

    /**
     * Does nothing if the loader is already the head. Otherwise it detaches the loader from its
     * current owner without destroying it, then links it in front of the old head and takes
     * ownership.
     */
    public void prependLoader(AdLoader adLoader) {
        logBuffer.append(StringDecoder.decode("")).append(adLoader.getPositionId()).append(StringDecoder.decode("")).append(adLoader.getWeightL()).append(StringDecoder.decode(""));
        if (adLoader == this.headLoader) {
            return;
        }
        logBuffer.append(StringDecoder.decode(""));
        detachLoader(adLoader, false);
        if (this.headLoader != null) {
            this.headLoader.setPreLoader(adLoader);
            adLoader.setNextLoader(this.headLoader);
            // If the old head was the only node, it becomes the tail.
            if (this.headLoader.getNextLoader() == null) {
                this.lastLoader = this.headLoader;
            }
        } else {
            // Empty chain: the loader is both head and tail, with no links.
            adLoader.setPreLoader(null);
            adLoader.setNextLoader(null);
            this.lastLoader = adLoader;
        }
        this.headLoader = adLoader;
        adLoader.setParentAdLoaderStratifyGroup(this);
        int position = indexOf(adLoader);
        adLoader.setCurrentIndex(position);
    }

    public String getAdSourceId() {
        return adSourceId;
    }

    /**
     * Only a root group acts, and onChainExhausted runs only when validateChain returns true.
     */
    protected void loadNextIfRoot() {

        if (parentGroup == null) {
            if (validateChain()) {
                StringDecoder.decode("");
                onChainExhausted();
            }
        }
    }

    /**
     * Clears the listener on this group and on every ancestor up the parent chain; the loaders are
     * left untouched.
     */
    public void release() {
        this.listener = null;
        if (parentGroup != null) {
            parentGroup.release();
        }
    }

    /**
     * Drops the chain by nulling the head; with destroy set, only the head node's destroy is
     * called.
     */
    public void clearLoaders(boolean destroy) {
        AdLoader node = headLoader;
        if (node == null) {
            return;
        }
        if (destroy) {
            node.destroy();
        }
        this.headLoader = null;
    }

    protected boolean isEmpty() {
        return headLoader == null;
    }

    /**
     * Counts nodes by following next links from the head.
     */
    public int countLoaders() {
        int count = 0;
        AdLoader node = headLoader;
        while (node != null) {
            count++;
            node = node.getNextLoader();
        }
        return count;
    }

    public boolean isReleased() {
        return released;
    }
}
