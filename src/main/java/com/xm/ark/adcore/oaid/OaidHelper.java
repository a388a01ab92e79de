/*
 * Process-wide holder of the device OAID, kept in shared preferences and published to
 * AdSdkBootstrap. loadOaid picks one of three paths: with a cached OAID it publishes that at once
 * and starts one silent refresh; after a recorded network failure it marks the OAID invalid
 * (status 4) and refreshes silently; otherwise it starts one timed, reported request. startRequest
 * uses OaidFetcher when an app key is configured and MiitHelper otherwise. Silent (fetchOnly)
 * requests only update the cache, while reported ones send one statistics event and move
 * DeviceActivateManager to status 3 or 4.
 */
package com.xm.ark.adcore.oaid;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.MiitHelper;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.sensorsdata.StatisticsReporter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备OAID获取工具类
 */
public class OaidHelper {
    private static volatile OaidHelper instance;

    private SharePrefenceUtils prefs;
    private String cachedOaid;
    /**
     * Persisted, so the statistics event is sent at most once per stored preferences, across
     * restarts.
     */
    private boolean reported;
    /**
     * In memory only: at most one silent refresh per instance.
     */
    private boolean fetchStarted = false;
    /**
     * Persisted flag meaning an earlier request timed out while the network was up; loadOaid then
     * skips the reported request.
     */
    private boolean networkFailed;

    /**
     * -1 means no reported request is running; otherwise it holds the elapsedRealtime start used
     * for the duration.
     */
    static long requestStartTime = -1;


    /**
     * Restores the cached OAID and both flags from preferences.
     */
    public OaidHelper(Context context) {
        prefs = new SharePrefenceUtils(context, StringDecoder.decode(""));
        cachedOaid = prefs.getString(StringDecoder.decode(""));
        reported = prefs.getBoolean(StringDecoder.decode(""), false);
        networkFailed = prefs.getBoolean(StringDecoder.decode(""), false);
    }

    private void fetchOaidOnce(Context context) {
        if (fetchStarted) {
            return;
        }
        fetchStarted = true;
        startRequest(context, true, null);
    }

    /**
     * The caller's runnable runs after the OAID is published and before it is persisted and status
     * 3 is sent.
     */
    private void saveOaid(String oaid, Runnable callback) {
        AdSdkBootstrap.setOaid(oaid);
        if (callback != null) {
            callback.run();
        }
        prefs.putString(StringDecoder.decode(""), oaid);
        //oaid有效
        DeviceActivateManager.getInstance().onStatusChanged(3);
    }

    /**
     * Double-checked locking on a volatile field; the context matters only on the first call.
     */
    public static OaidHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (OaidHelper.class) {
                if (instance == null) {
                    instance = new OaidHelper(context);
                }
            }
        }
        return instance;
    }


    private void startRequest(Context context, boolean fetchOnly, Runnable callback) {
        SceneAdParams params = AdSdkBootstrap.getSceneAdParams();
        // The fetcher path needs both scene params and a non-empty app key; anything else falls
        // through to MiitHelper.
        if (params != null
                && !TextUtils.isEmpty((params.getShuMengAppKey()))
        ) {
            new OaidFetcher(new OaidFetcher.OaidCallback() {
                @Override
                public void onSuccess(@NonNull String oaid) {

                    if (fetchOnly) {
                        AdSdkBootstrap.setOaid(oaid);
                        cachedOaid = oaid;
                        prefs.putString(StringDecoder.decode(""), oaid);
                    } else {
                        reportResult(context, 200, oaid);

                        saveOaid(oaid, callback);
                    }
                }

                @Override
                public void onFailed(int errorCode) {
                    // Silent refreshes ignore failures, so any cached OAID stays in place.
                    if (fetchOnly) {

                    } else {
                        reportResult(context, errorCode, "");
                        //oaid无效
                        DeviceActivateManager.getInstance().onStatusChanged(4);
                    }
                }
            }).fetch(context, params.getShuMengAppKey());
        } else {


            String manufacturer = android.os.Build.MANUFACTURER;
            // A null manufacturer is replaced so the comparisons below never hit null.
            manufacturer = manufacturer == null ? StringDecoder.decode("") : manufacturer.trim();
            // For these two manufacturers no lookup is tried; a reported request fails with
            // 1008611 and status 4.
            if (StringDecoder.decode("").equalsIgnoreCase(manufacturer) || StringDecoder.decode("").equalsIgnoreCase(manufacturer)) {
                if (fetchOnly) {

                } else {
                    reportResult(context, 1008611, "");
                    DeviceActivateManager.getInstance().onStatusChanged(4);
                }
                return;
            }

            MiitHelper app = new MiitHelper(new MiitHelper.AppIdsUpdater() {
                @Override
                public void OnOAIDAvalid(@NonNull String oaid) {
                    if (fetchOnly) {
                        AdSdkBootstrap.setOaid(oaid);
                        cachedOaid = oaid;
                        prefs.putString(StringDecoder.decode(""), oaid);
                    } else {
                        reportResult(context, 200, oaid);

                        saveOaid(oaid, callback);
                    }
                }

                @Override
                public void OnError(int errorcode) {
                    if (fetchOnly) {

                    } else {
                        reportResult(context, errorcode, "");
                        //oaid无效
                        DeviceActivateManager.getInstance().onStatusChanged(4);
                    }
                }

            });
            app.getDeviceIds(context);


        }
    }

    /**
     * Measures time from requestStartTime to now, e.g. start 1000 ms and now 3500 ms give 2500 ms.
     */
    private void reportResult(Context context, int errorCode, String oaid) {

        long now = SystemClock.elapsedRealtime();
        long duration = now - requestStartTime;

        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        // Cleared before the reported check, so a later loadOaid can start another request even
        // when no event is sent.
        requestStartTime = -1;

        if (reported) {
            return;
        }

        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), duration);
            // Success is true only for code 200.
            params.put(StringDecoder.decode(""), errorCode == 200);

            if (errorCode != 200) {
                String desc = StringDecoder.decode("");
                // Known codes get their own description; any other code keeps the default set just
                // above.
                switch (errorCode) {
                    case 500:
                        desc = StringDecoder.decode("");
                        break;
                    case 1008611:
                        desc = StringDecoder.decode("");
                        break;
                    case 1008612:
                        desc = StringDecoder.decode("");
                        break;
                    case 1008613:
                        desc = StringDecoder.decode("");
                        break;
                    case 1008615:
                        desc = StringDecoder.decode("");
                        break;
                    default:
                        break;
                }
                //失败时上报失败编码
                params.put(StringDecoder.decode(""), desc);
            } else {
                //成功时上报oaid
                params.put(StringDecoder.decode(""), oaid);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event is tracked even when building the JSON failed part way, with whatever fields
        // were put.
        StatisticsReporter.getInstance().track(StringDecoder.decode(""), params);
        prefs.putBoolean(StringDecoder.decode(""), true);
        reported = true;
        //标记网络异常且可以联网
        if (errorCode == 500) {
            if (Machine.isNetworkOK(context)) {
                networkFailed = true;
                prefs.putBoolean(StringDecoder.decode(""), true);
            }
        }
    }

    public void loadOaid(Context activity, Runnable runnable) {


        // The cached value is published without waiting, and the refresh updates it for later
        // runs.
        if (!TextUtils.isEmpty(cachedOaid)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            saveOaid(cachedOaid, runnable);
            fetchOaidOnce(activity);
            return;
        }

        // No reported request is made on this path; the OAID is marked invalid and only a silent
        // refresh runs.
        if (networkFailed) {

            StringDecoder.decode("");
            StringDecoder.decode("");
            DeviceActivateManager.getInstance().onStatusChanged(4);
            fetchOaidOnce(activity);
            return;
        }


        // A reported request is already running; this call neither starts another nor runs its
        // runnable.
        if (requestStartTime != -1) {
            return;
        }
        requestStartTime = SystemClock.elapsedRealtime();
        startRequest(activity, false, runnable);


    }
}
