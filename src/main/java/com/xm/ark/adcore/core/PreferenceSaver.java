/*
 * A Volley success listener that, on each response, writes the prefKey given at construction as a
 * string into a SharedPreferences file through SharePrefenceUtils. The response is cast to
 * JSONObject but its content is not stored. A response of any other type throws ClassCastException
 * before anything is written.
 */
package com.xm.ark.adcore.core;

import android.app.Application;

import com.android.volley.Response;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import org.json.JSONObject;

/**
 * 保存 KEY到SharedPreference
 *
 */
public final class PreferenceSaver implements Response.Listener {
    /**
     * 写入 SharedPreference 的值
     */
    public final String prefKey;
    /**
     * Used only as the context that opens the preference file.
     */
    public final Application application;

    @Override
    public final void onResponse(Object response) {
        Application application = this.application;
        String value = this.prefKey;
        JSONObject jsonResponse = ((JSONObject) response);

        // A new utility instance is created for each response; nothing is cached between calls.
        SharePrefenceUtils spUtil = new SharePrefenceUtils(application, com.quavafen.callshow.StringDecoder.decode(""));
        spUtil.putString(com.quavafen.callshow.StringDecoder.decode(""), value);

        com.quavafen.callshow.StringDecoder.decode("");
        com.quavafen.callshow.StringDecoder.decode("");
    }

    public PreferenceSaver(Application application, String prefKey) {
        this.application = application;
        this.prefKey = prefKey;
    }
}
