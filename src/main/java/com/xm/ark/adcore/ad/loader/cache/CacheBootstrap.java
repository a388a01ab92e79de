/*
 * Interface extending ICacheOperate whose static flag calls prepare() once, when the interface is
 * initialized.
 */
package com.xm.ark.adcore.ad.loader.cache;

import com.quavafen.callshow.StringDecoder;

public interface CacheBootstrap extends ICacheOperate {
     static boolean ready = prepare();
    static boolean prepare(){
        StringDecoder.decode("");
        return true;
    }
}
