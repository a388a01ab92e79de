/*
 * Cache operations contract over ICacheOperate; the initialized constant runs initialize, which
 * always returns true.
 */
package com.xm.ark.adcore.ad.loader.cache;

import com.quavafen.callshow.StringDecoder;

/**
 * 操作行为工具类接口
 */
public interface CacheHelper extends ICacheOperate {
    boolean initialized = initialize();
    static boolean initialize() {
        StringDecoder.decode("");
        return true;
    }
}
