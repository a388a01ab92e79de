/*
 * Holds one ad platform's credentials; toString shows only the platform and appId, leaving the key
 * and secret out.
 */
package com.xm.ark.adcore.ad.loader.config;

import androidx.annotation.Keep;

/**
 * 一个广告源（平台）的应用ID配置
 */
@Keep
public class AdSourceIDConfig {
    public String platform;
    public String appId;
    public String appKey;
    public String appSecret;

    @Override
    public String toString() {
        return platform + ':' + appId;
    }
}
