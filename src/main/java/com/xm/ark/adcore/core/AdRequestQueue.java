/*
 * Merges ad requests that share a virtual ad position id, so only the first worker actually loads
 * and later workers wait for its result. registerRequest keeps one list per id: the first entry
 * becomes the host, is marked loading and gets a listener, while later workers are queued behind
 * it. When the host loads, its successful loader is handed to every waiting worker and the id's
 * list is dropped. When it fails, or failAndClear is called, each waiting worker's listener
 * receives onAdFailed and the list is dropped. The map and lists are concurrent collections, so
 * registration and callbacks may run on different threads.
 */
package com.xm.ark.adcore.core;

import android.text.TextUtils;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AdErrorFormatter;

/**
 * 广告请求队列，用于合并相同广告位请求
 *
 */
class AdRequestQueue {

    /**
     * Keyed by virtual ad position id. Each list holds the host entry first, followed by the
     * workers waiting on it.
     */
    private final Map<String, CopyOnWriteArrayList<PendingRequest>> requestsByPosId = new ConcurrentHashMap<>();

    public static AdRequestQueue getInstance() {
        return SingleHolder.INSTANCE;
    }

    /**
     * Removes the host's own entry, matched through PendingRequest equality on the worker, and
     * returns the remaining entries. It returns null for a null id or a missing or empty list. A
     * list holding only the host yields an empty list, so callers notify nobody but still remove
     * the id.
     */
    private List<PendingRequest> takeWaitingWorkers(AdWorker worker) {
        String vadPosId = worker.getVAdPosId();
        if (vadPosId == null) {
            return null;
        }
        if (requestsByPosId.containsKey(vadPosId)) {
            CopyOnWriteArrayList<PendingRequest> list = requestsByPosId.get(vadPosId);
            if (list != null && !list.isEmpty()) {

                PendingRequest tmp = new PendingRequest();
                tmp.worker = worker;

                // Dropping the host keeps it from being notified again of its own result.
                list.remove(tmp);

                return list;
            }
        }

        return null;
    }

    /**
     * 注册广告任务，
     *
     * @return 是否加入了已有的等待队列
     */
    public boolean registerRequest(String vadPosId, AdWorker worker) {

        if (TextUtils.isEmpty(vadPosId)) {
            return false;
        }

        CopyOnWriteArrayList<PendingRequest> list;
        if (requestsByPosId.containsKey(vadPosId)) {
            list = requestsByPosId.get(vadPosId);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
            }
        } else {
            list = new CopyOnWriteArrayList<>();
            requestsByPosId.put(vadPosId, list);
        }

        PendingRequest newRequest = new PendingRequest();
        newRequest.worker = worker;

        // An empty list means no load is in progress for this id, so this worker becomes the host
        // and does the real request.
        if (list.isEmpty()) {
            newRequest.loading = true;
            // start to register new worker
            worker.addAdListener(new WorkerListener(worker) {
                @Override
                public void onAdFailed(String errMsg) {
                    List<PendingRequest> workers = takeWaitingWorkers(worker);
                    if (workers == null) {
                        return;
                    }

                    for (PendingRequest newR : workers) {
                        newR.worker.getADListener().onAdFailed(errMsg);
                    }
                    // The id is removed only after all waiters are notified, so the next
                    // registration starts a fresh load.
                    requestsByPosId.remove(worker.getVAdPosId());
                }

                @Override
                public void onAdLoaded() {
                    List<PendingRequest> workers = takeWaitingWorkers(worker);
                    if (workers == null) {
                        return;
                    }

                    AdLoader loader = worker.getSucceedLoader();
                    if (loader != null) {
                        loader.setVADPosIdRequest();
                        for (PendingRequest newR : workers) {
                            // Each waiter raises the loader's cache quote count once before
                            // sharing it. For example, two waiters cause two increments on the
                            // same loader.
                            loader.addCacheQuoteCount();
                            newR.worker.loadVAdPosIdRequest(loader);
                        }

                        requestsByPosId.remove(worker.getVAdPosId());
                    } else {
                        // A load reported without a succeeded loader is treated as a failure, so
                        // waiters get onAdFailed and the id is cleared.
                        onAdFailed(com.quavafen.callshow.StringDecoder.decode(""));
                    }
                }
            });


            worker.setLoadVAdPosIdHostRequest();

            list.add(newRequest);
            // Returns false because the host did not join an existing queue; it starts one.
            return false;
        } else {

            // Lookup uses worker equality. If the same worker instance is already listed, or an
            // equal worker is the loading host, it returns false without adding. Otherwise the
            // worker is appended and true is returned.
            if (list.contains(newRequest)) {
                PendingRequest old = list.get(list.indexOf(newRequest));
                if (old.worker == worker) {
                    return false;
                }

                if (old.loading) {
                    AdErrorFormatter.logd("", "");
                    return false;
                }
            }

            list.add(newRequest);
        }

        return true;
    }


    /**
     * 获取等待中的广告Worker并执行清理操作
     */
    public void failAndClear(AdWorker worker) {
        String vadPosId = worker.getVAdPosId();
        if (vadPosId != null) {
            List<PendingRequest> list = takeWaitingWorkers(worker);
            if (list != null) {
                for (PendingRequest w : list) {
                    w.worker.getADListener().onAdFailed(com.quavafen.callshow.StringDecoder.decode(""));
                }
            }
            // The id is removed even when there were no waiters, so a later request starts over.
            requestsByPosId.remove(vadPosId);
        }
    }


    /**
     * 实际的请求参数
     */
    private static class PendingRequest {
        private AdWorker worker;
        /**
         * True only for the host entry, the one whose worker performs the real load.
         */
        private boolean loading;

        private PendingRequest() {
        }

        /**
         * Equality and hash depend only on the worker, so a lookup object carrying just the worker
         * matches the stored entry whatever its loading flag.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof PendingRequest)) return false;
            PendingRequest that = (PendingRequest) o;
            return worker.equals(that.worker);
        }

        @Override
        public int hashCode() {
            return worker.hashCode();
        }
    }

    private static class SingleHolder {
        /**
         * Created on the first getInstance call through class-holder initialisation.
         */
        private static final AdRequestQueue INSTANCE = new AdRequestQueue();
    }

    private static class WorkerListener extends com.xm.ark.adcore.ad.listener.AdEventListener {
        /**
         * Keeps the host worker that the listener overrides in registerRequest report on.
         */
        final AdWorker worker;

        public WorkerListener(AdWorker worker) {
            this.worker = worker;
        }
    }

}
