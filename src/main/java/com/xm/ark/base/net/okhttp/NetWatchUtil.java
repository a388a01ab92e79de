/*
 * Collects per-URL timestamps from HTTP call stages into a shared map. Each save method records
 * the current time under a stage name. saveCallEnd or saveCallFail records a final point, removes
 * the URL's map and, when logging is on, prints it. The printed values are raw
 * System.currentTimeMillis readings, so stage durations come from subtracting them. Calls for the
 * same URL share one map until a finish removes it.
 */
package com.xm.ark.base.net.okhttp;

import android.util.Log;

import com.xm.ark.base.utils.log.LogUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 记录 OkHttp 请求各阶段的时间点，请求结束时（日志打开时）输出各阶段耗时
 */
public class NetWatchUtil {

    private static final String TAG = NetWatchUtil.class.getSimpleName();

    /**
     * Outer key is the URL, inner key the stage name; an entry lives from its first save until
     * finish removes it.
     */
    private static final Map<String, Map<String, Long>> RECORDS = new ConcurrentHashMap<>();

    private static void save(String url, String point) {
        if (url == null) {
            return;
        }
        Map<String, Long> record;
        // Get-then-put is not atomic on its own; without the lock two threads could each create a
        // map for one URL, and one set of points would be lost.
        synchronized (RECORDS) {
            record = RECORDS.get(url);
            if (record == null) {
                record = new ConcurrentHashMap<>();
                RECORDS.put(url, record);
            }
        }
        record.put(point, System.currentTimeMillis());
    }

    private static void finish(String url, String point) {
        // Saving before removing puts the final point into the map that gets logged, e.g.
        // CallStart=1000 and CallEnd=1250 for a 250 ms call.
        save(url, point);
        // A null URL was never stored, so nothing is removed or logged.
        Map<String, Long> record = url == null ? null : RECORDS.remove(url);
        if (record != null && LogUtils.isLogEnable()) {
            Log.i(TAG, url + " " + record);
        }
    }

    public static void saveCallStart(String url) {
        save(url, "CallStart");
    }

    public static void saveCallEnd(String url) {
        finish(url, "CallEnd");
    }

    public static void saveConnectStart(String url) {
        save(url, "ConnectStart");
    }

    public static void saveConnectEnd(String url) {
        save(url, "ConnectEnd");
    }

    public static void saveDnsStart(String url) {
        save(url, "DnsStart");
    }

    public static void saveDnsEnd(String url) {
        save(url, "DnsEnd");
    }

    public static void saveRequestHeadersStart(String url) {
        save(url, "RequestHeadersStart");
    }

    public static void saveRequestHeadersEnd(String url) {
        save(url, "RequestHeadersEnd");
    }

    public static void saveRequestBodyStart(String url) {
        save(url, "RequestBodyStart");
    }

    public static void saveRequestBodyEnd(String url) {
        save(url, "RequestBodyEnd");
    }

    public static void saveResponseHeadersStart(String url) {
        save(url, "ResponseHeadersStart");
    }

    public static void saveResponseHeadersEnd(String url) {
        save(url, "ResponseHeadersEnd");
    }

    public static void saveResponseBodyStart(String url) {
        save(url, "ResponseBodyStart");
    }

    public static void saveResponseBodyEnd(String url) {
        save(url, "ResponseBodyEnd");
    }

    public static void saveSecureConnectStart(String url) {
        save(url, "SecureConnectStart");
    }

    public static void saveSecureConnectEnd(String url) {
        save(url, "SecureConnectEnd");
    }

    public static void saveCallFail(String url) {
        finish(url, "CallFail");
    }
}
