/*
 * Wraps a downstream request listener for a high-eCPM position config fetch and records timing on
 * the HighEcpmPoolLoader. On success it stamps the cache and fetch-end times, passes the flattened
 * config downstream, then saves the bean to AdConfigCache. On failure it reports an error bean
 * and, when a fallback config was supplied, still delivers that config through onSuccess, so
 * downstream sees success rather than failure.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.statistics.bean.ResultErrorBean;
import com.xm.ark.base.net.ICommonRequestListener;

import unnamed.AdStatisticsReporter;

class HighEcpmRequestListener implements ICommonRequestListener {
    final HighEcpmPoolLoader outerGroup;
    final ICommonRequestListener listener;
    /**
     * Fallback config given at construction; when null, a failed fetch is passed on as a failure.
     */
    final HighEcpmPositionConfigBean positionConfig;

    HighEcpmRequestListener(HighEcpmPoolLoader outerGroup, ICommonRequestListener listener, HighEcpmPositionConfigBean positionConfig) {
        this.outerGroup = outerGroup;
        this.listener = listener;
        this.positionConfig = positionConfig;
    }

    @Override
    public void onFail(String msg) {
        outerGroup.fetchEndTime = System.currentTimeMillis();
        ResultErrorBean resultErrorBean = new ResultErrorBean();
        resultErrorBean.errorType = StringDecoder.decode("");
        resultErrorBean.resultInfo = msg;
        AdStatisticsReporter.reportBean(resultErrorBean);
        if (positionConfig != null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            // The fetch failed, but the earlier config is flattened and delivered as a success.
            listener.onSuccess(outerGroup.flattenConfig(positionConfig));
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            listener.onFail(msg);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onSuccess(Object s) {
        // The cast assumes the request yields a HighEcpmPositionConfigBean; any other type throws
        // ClassCastException.
        HighEcpmPositionConfigBean positionConfigBean = (HighEcpmPositionConfigBean) s;
        //设置缓存时间
        outerGroup.lastCacheTime = System.currentTimeMillis();
        outerGroup.fetchEndTime = System.currentTimeMillis();
        //开始加载广告
        listener.onSuccess(outerGroup.flattenConfig(positionConfigBean));
        //保存配置
        AdConfigCache.saveHighEcpmConfig(positionConfigBean);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        for (int i = 0; i < 10; i++) {}
    }
}
