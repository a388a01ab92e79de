/*
 * Orders pool entries by how well their loader matches a scene id and ad position id fixed at
 * construction.
 */
package com.xm.ark.adcore.ad.loader.cache;

import java.util.Comparator;

/**
 * 广告数据 支持sceneId以及adPosId字段比较
 */
public final class SceneAdPosComparator implements Comparator {

    public final String sceneAdId;
    public final String adPosId;

    public SceneAdPosComparator(String sceneAdId, String adPosId) {
        this.sceneAdId = sceneAdId;
        this.adPosId = adPosId;
    }

    @Override
    public final int compare(Object object1, Object object2) {
        String sceneAdId = this.sceneAdId;
        String adPosId = this.adPosId;

        PoolEntry poolEntry1 = (PoolEntry) object1;
        PoolEntry poolEntry2 = (PoolEntry) object2;

        boolean match1 = poolEntry1.loader.getSceneAdId().equals(sceneAdId);
        boolean match2 = poolEntry2.loader.getSceneAdId().equals(sceneAdId);

        // A null position id never matches; the scene id is compared by calling equals on
        // getSceneAdId directly, so it must be non-null.
        boolean adpos_1 = poolEntry1.loader.getAdPosId() != null && poolEntry1.loader.getAdPosId().equals(adPosId);
        boolean adpos_2 = poolEntry2.loader.getAdPosId() != null && poolEntry2.loader.getAdPosId().equals(adPosId);

        // Entries matching the scene come first, then those matching only the position, then the
        // rest; within a group the older cache time comes first, with equal times putting the
        // first argument after. Example: only the second argument matches the scene, so the chain
        // falls through to return 1.
        if (match1 && match2) {
            return poolEntry1.getCacheTime() < poolEntry2.getCacheTime() ? -1 : 1;
        } else if (match1) {
            return -1;
        } else if (!match2) {
            if (adpos_1 && adpos_2) {
                return poolEntry1.getCacheTime() < poolEntry2.getCacheTime() ? -1 : 1;
            } else if (adpos_1) {
                return -1;
            } else if (!adpos_2) {
                return poolEntry1.getCacheTime() < poolEntry2.getCacheTime() ? -1 : 1;
            }
        }
        return 1;
    }
}
