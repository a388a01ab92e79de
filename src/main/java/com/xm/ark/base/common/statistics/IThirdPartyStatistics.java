/*
 * Single-method hook: execUpload receives a Context, an event name and a JSON object of
 * properties.
 */
package com.xm.ark.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * 第三方统计：把事件上报到宿主指定的统计服务
 */
public interface IThirdPartyStatistics {

    void execUpload(Context context, String eventName, JSONObject properties);
}
