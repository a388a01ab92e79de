/*
 * No-op uploader that drops every event passed to it without doing any work.
 */
package com.xm.ark.statistics.third_party;

import android.content.Context;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

/**
 * 宿主没有指定第三方统计时使用：不上报
 */
public class DefaultStatistics implements IThirdPartyStatistics {

    @Override
    public void execUpload(Context context, String eventName, JSONObject properties) {
    }
}
