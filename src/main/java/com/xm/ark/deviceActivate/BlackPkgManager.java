/*
 * Fetches a package-name list from the server and finds the first listed package installed on this
 * device, keeping it for later reports. requestInstalledPkg returns null at once when
 * installed-app lookup is disabled. Otherwise it calls the network controller and hands the match,
 * or null on error, to the callback. findInstalled parses the response and probes PackageManager
 * for each name in order.
 */
package com.xm.ark.deviceActivate;

import android.content.Context;
import android.content.pm.PackageManager;

import com.xm.ark.deviceActivate.controller.BlackPkgNetController;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdUtils;

/**
 * 黑名单应用：从服务端拉取名单，找出本机装了名单里的哪个应用（装了的按自然量处理）
 */
public class BlackPkgManager {

    /**
     * 回调已安装的黑名单包名，没有装则为 null
     */
    public interface Callback {
        void onResult(String pkgName);
    }

    private static final BlackPkgManager INSTANCE = new BlackPkgManager();

    /**
     * Written in the network callback and read by reportInstalledPkg, hence volatile. It stays
     * null until a request finds a match, and an error response leaves the previous value.
     */
    private volatile String installedPkgName;

    public static BlackPkgManager getInstance() {
        return INSTANCE;
    }

    public String getInstalledPkgName() {
        return installedPkgName;
    }

    public void requestInstalledPkg(Context context, Callback callback) {
        // When AdUtils reports installed-app lookups as disabled, no request is made and the
        // callback receives null.
        if (AdUtils.isInstalledAppListDisabled()) {
            callback.onResult(null);
            return;
        }
        // The application context is kept so the asynchronous callback does not hold an activity.
        final Context appContext = context.getApplicationContext();
        new BlackPkgNetController(appContext).requestBlackPkgList(response -> {
            // The response is cast to String. findInstalled returns null for anything it cannot
            // parse or match.
            installedPkgName = findInstalled(appContext, (String) response);
            callback.onResult(installedPkgName);
        }, error -> callback.onResult(null));
    }

    /**
     * 响应里的包名列表（第一个数组）中，第一个已安装的包名
     */
    static String findInstalled(Context context, String response) {
        JSONArray pkgNames = null;
        try {
            JSONObject json = new JSONObject(response);
            JSONArray names = json.names();
            // Walks the top-level keys in the order names() gives and stops at the first one whose
            // value is an array. For example, {"code":0,"data":["p1","p2"]} picks data, because
            // optJSONArray returns null for code.
            for (int i = 0; names != null && i < names.length() && pkgNames == null; i++) {
                pkgNames = json.optJSONArray(names.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pkgNames == null) {
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        for (int i = 0; i < pkgNames.length(); i++) {
            String pkgName = pkgNames.optString(i);
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // so the first name that does not throw is returned.
                packageManager.getPackageInfo(pkgName, 0);
                return pkgName;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return null;
    }
}
