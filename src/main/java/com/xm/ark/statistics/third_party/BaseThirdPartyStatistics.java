/*
 * Base for third-party statistics uploaders. It looks up the ad-module service from the module
 * service registry on every call and re-declares the upload method abstract, so each subclass must
 * implement it.
 */
package com.xm.ark.statistics.third_party;

import android.content.Context;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

/**
 * 第三方统计的基类：提供广告 SDK 的参数服务
 */
public abstract class BaseThirdPartyStatistics implements IThirdPartyStatistics {

    protected IModuleSceneAdService getService() {
        return ModuleService.getService(IModuleSceneAdService.class);
    }

    @Override
    public abstract void execUpload(Context context, String eventName, JSONObject properties);
}
