/*
 * Factory contract for one network: given a context, ad source, one position config item,
 * listener, worker params and platform name, it builds that network's AdLoader.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 一个广告网络组件：按配置项生成该网络的广告加载器
 */
public interface IAdComponentLoaderGenerator {

    AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item,
                          IAdListener listener, AdWorkerParams params, String adPlatform);
}
