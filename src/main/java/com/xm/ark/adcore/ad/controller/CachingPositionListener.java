/*
 * Wraps an AdLoadListener so that each config result is first passed on to the delegate, and
 * loaded position configs are then stored in AdConfigCache under the key given at construction.
 */
package com.xm.ark.adcore.ad.controller;

import android.os.Build;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;

/**
 * description ：广告配置缓存监听器
 */
class CachingPositionListener implements AdLoadListener {
    final AdLoadListener delegate;
    final String cacheKey;

    CachingPositionListener(AdPositionConfigController controller,
                            AdLoadListener delegate,
                            String cacheKey){
        this.delegate = delegate;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onConfigLoaded(PositionConfigBean positionConfigBean) {
        if (delegate != null) {
            delegate.onConfigLoaded(positionConfigBean);
        }

        // A null bean, or one whose isUsePreStg() is true, is not cached, so only such configs
        // replace what is stored; saving runs after the delegate has been notified.
        if (positionConfigBean != null && !positionConfigBean.isUsePreStg()) {
            AdConfigCache.savePositionConfig(cacheKey, positionConfigBean);
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onConfigFailed(int loadSource, String errorInfo) {
        // Failures are only forwarded; nothing is written to or removed from the cache.
        if (delegate != null) {
            delegate.onConfigFailed(loadSource, errorInfo);
        }
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
