package com.xm.ark.adcore.ad.cacheNoty;

/**
 * 广告缓存池状态监听
 */
interface CacheStateListener {


}
