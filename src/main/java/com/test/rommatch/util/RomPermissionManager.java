/*
 * Holds process-wide state for ROM permission handling: the app context, the package name and
 * version, the caller's permission list and a table of messages by code. configure fills the
 * permission map from that list, and initialize stores the RomInfo, starts permission loading and
 * the download service, sets a memory level and writes device properties to the analytics profile.
 * The ROM getters read that RomInfo and return a fallback until initialize has stored one. The
 * launch methods choose between the full and the required permission lists by whether the ROM is
 * legacy, then hand off to PermissionManager.
 */
package com.test.rommatch.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.ArrayMap;

import androidx.fragment.app.Fragment;

import com.imusic.ringshow.accessibilitysuper.cmshow.AccessibilityController;
import com.imusic.ringshow.accessibilitysuper.ui.FlowCallback;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.RomInfo;
import com.test.rommatch.service.PermissionDownloadService;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccessibilityEvents;
import unnamed.IntentConfig;
import unnamed.IntentEntry;
import unnamed.AdUtils;
import unnamed.PackageUtils;

public class RomPermissionManager {
    private static Context appContext;
    private static String romVersion = "";
    private static String packageName = "";
    private static RomPermissionManager instance;
    private RomInfo romInfo;
    private IntentConfig intentConfig;
    public static int statusCode;
    public static int memoryLevel;
    private String vendor;
    /**
     * Keyed by permission id in insertion order, and rebuilt from scratch by each configure call.
     */
    public static final HashMap<Integer, AutoPermission> permissionMap =
        new LinkedHashMap<>();
    public static ArrayList<AutoPermission> permissionList;
    public static ArrayMap messageMap = new ArrayMap();
    public static CompositeDisposable compositeDisposable = new CompositeDisposable();
    private AccessibilityController accessibilityController;

    static {
        // Code 1 is the only entry whose text depends on a check, namely whether the ROM is
        // custom.
        messageMap.put(
            1,
            StringDecoder.decode(RomChecker.isCustomRom() ? "" : ""));
        messageMap.put(3, StringDecoder.decode(""));
        messageMap.put(2, StringDecoder.decode(""));
        messageMap.put(
            31,
            StringDecoder.decode(""));
        messageMap.put(
            32,
            StringDecoder.decode(""));
        messageMap.put(
            100,
            StringDecoder.decode(""));
        messageMap.put(
            -1,
            StringDecoder.decode(""));
    }

    public static void initContext(Context context) {
        appContext = context;
    }

    public static String getPackageName() {
        return packageName;
    }

    public static RomPermissionManager getInstance() {
        // Created on the first call; later calls return the same object.
        if (instance == null) {
            instance = new RomPermissionManager();
        }
        return instance;
    }

    public static String getMessage(int code) {
        // The int is boxed to Integer, matching the keys put in the static block; codes with no
        // entry return null.
        return (String) messageMap.get(code);
    }

    /** The name shown for a permission type. */
    public static String getPermissionName(int code) {
        return getMessage(code);
    }

    private static volatile boolean resultReceived;

    /** Whether the caller has had the permission screen's result. */
    public static void setResultReceived(boolean received) {
        resultReceived = received;
    }

    /** The app's name, as the guides show it. */
    public static String getAppName() {
        // Before initContext, configure or initialize has set a context, the name falls back to
        // "".
        if (appContext == null) {
            return "";
        }
        return PackageUtils.getAppName(appContext, appContext.getPackageName());
    }

    /** The style of the guide screens, from the ROM info's level. */
    public int getGuideStyle() {
        // Both style getters return the RomInfo level, so they are always equal, and both are 0
        // without RomInfo.
        return getRomVersionCode();
    }

    /** The style of the repair progress page, from the ROM info's level. */
    public int getUiStyle() {
        return getRomVersionCode();
    }

    /** The highlight colour of the guide toasts, from the guide style. */
    public int getThemeColor() {
        return AdUtils.getThemeColor(getGuideStyle());
    }

    public static String getRomVersion() {
        return romVersion;
    }

    private static volatile boolean enabled = true;

    /**
     * Both accessors lock on the class as well as using the volatile field.
     */
    public static synchronized boolean isEnabled() {
        return enabled;
    }

    public static synchronized void setEnabled(boolean enabled) {
        RomPermissionManager.enabled = enabled;
    }

    public RomPermissionManager configure(Context context, ArrayList<AutoPermission> list) {
        // A context that is already held takes precedence over the argument, so romVersion and
        // packageName come from it.
        if (appContext == null) {
            appContext = context;
        }
        if (appContext != null) {
            romVersion = PackageUtils.getInstalledVersion(appContext.getApplicationContext(), appContext.getApplicationContext().getPackageName());
            packageName = appContext.getApplicationContext().getPackageName();
            // Clearing first drops ids missing from the new list; a repeated id keeps its first
            // position but holds the later object. list must be non-null here, or size() throws.
            permissionMap.clear();
            permissionList = list;
            for (int i = 0; i < list.size(); i++) {
                permissionMap.put(list.get(i).getPermissionId(), list.get(i));
            }
        }
        // Runs with the argument even when no context is held.
        Utils.init(context);
        return this;
    }

    /**
     * Falls back to a fresh empty HashMap that is not stored, so writes to it are lost.
     */
    public Map<Integer, AutoPermission> getRomPermissions() {
        if (romInfo != null && romInfo.getAutoPermissions() != null)
            return romInfo.getAutoPermissions();
        else
            return new HashMap<>();
    }


    public void initialize(Context context, RomInfo info) {
        // Overwrites any context set earlier, unlike configure.
        appContext = context;
        romInfo = info;
        PermissionManager.loadPermissionsAsync(context);
        try {
            // A failure anywhere in the memory lookup is printed and leaves memoryLevel at its
            // previous value, which is 0 if it was never set.
            ActivityManager am = appContext.getSystemService(ActivityManager.class);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            // memory level depends on the available memory in MB
            if (RomChecker.isVivoRom() && StringDecoder.decode("").equals(RomChecker.getBrandName())) {
                // availMem is in bytes; on this brand 1000 MB or less gives 600, so 900 MB gives
                // 600 and 1200 MB gives 460.
                memoryLevel = mi.availMem / 1024 / 1024 <= 1000 ? 600 : 460;
            } else {
                // Other ROMs use 800 MB as the limit, so 900 MB available gives 460 and 700 MB
                // gives 600.
                memoryLevel = mi.availMem / 1024 / 1024 <= 800 ? 600 : 460;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        PermissionDownloadService.start(context, null, null);
        JSONObject properties = new JSONObject();
        try {
            // ROM name and manufacturer are read through getInstance() and are "" when no RomInfo
            // is held.
            properties.put(StringDecoder.decode(""), getInstance().getRomName());
            properties.put(StringDecoder.decode(""), getInstance().getRomManufacturer());
            properties.put(StringDecoder.decode(""), Build.MODEL);
            properties.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
            properties.put(StringDecoder.decode(""), RomChecker.getBrandName());
            properties.put(StringDecoder.decode(""), StringDecoder.decode(""));
            properties.put(StringDecoder.decode(""), Build.BRAND);
            // Reached only if every put succeeds; a JSONException skips the profile update.
            SensorsDataAPI.sharedInstance().profileSet(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void startPermissionRequest(Activity activity, int requestCode, boolean custom) {
        // Non-legacy ROMs get the full list, and legacy ones only the required permissions; the
        // required-list call takes custom before requestCode.
        if (!RomChecker.isLegacyRom()) {
            PermissionManager.launchAllPermissionListForActivity(activity, requestCode, custom);
        } else {
            PermissionManager.launchRequiredPermissionListForActivity(activity, custom, requestCode);
        }
    }

    public void openPermissionPage(Activity activity, int requestCode, int code) {
        // code is passed on as the index of the permission screen to open.
        PermissionManager.launchActivityForIndex(activity, code, requestCode);
    }

    public void startPermissionRequestDefault(Activity activity, int requestCode) {
        if (!RomChecker.isLegacyRom()) {
            // Makes the same choice as startPermissionRequest, with custom fixed to true.
            PermissionManager.launchAllPermissionListForActivity(activity, requestCode, true);
        } else {
            PermissionManager.launchRequiredPermissionListForActivity(activity, true, requestCode);
        }
    }

    public Intent buildAppDetailsIntent() {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(""));
        // The package comes from getPackageName, which is "" until configure has run with a
        // context.
        intent.setData(Uri.fromParts(StringDecoder.decode(""), getPackageName(), null));
        return intent;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getRomName() {
        if (this.romInfo != null) {
            return romInfo.getVendorName();
        } else
            return "";
    }

    public int getRomVersionCode() {
        if (this.romInfo != null) {
            // Without RomInfo this is 0, which then also becomes the guide and UI style.
            return romInfo.getLevel();
        } else
            return 0;
    }

    public boolean isRomSupported() {
        if (this.romInfo != null) {
            // Without RomInfo the ROM is treated as supported.
            return romInfo.isSupported();
        } else
            return true;
    }

    public String getVendor() {
        return vendor;
    }

    public void startAccessibilityFlow(Activity activity, FlowCallback callback, AccessibilityEvents.EventListener eventListener) {
        if (appContext != null) {
            // A new controller is made on each call and replaces the stored one, so
            // stopAccessibilityFlow reaches only the latest. Nothing happens when no context is
            // held.
            accessibilityController = new AccessibilityController(40, 0);
            accessibilityController.setListener(eventListener);
            accessibilityController.start(activity, callback);
        }
    }

    public boolean needsAccessibility() {
        if (this.romInfo != null) {
            return romInfo.isAccessibilityRequired();
        } else {
            // Without RomInfo accessibility is treated as not required.
            return false;
        }
    }

    public Context getContext() {
        return appContext;
    }

    public void setIntentConfig(IntentConfig intentConfig) {
        this.intentConfig = intentConfig;
    }

    public void stopAccessibilityFlow() {
        if (accessibilityController != null) {
            accessibilityController.stop();
        }
    }

    public String getRomModel() {
        if (this.romInfo != null) {
            return romInfo.getModel();
        } else
            return "";
    }

    public String getRomManufacturer() {
        if (this.romInfo != null) {
            return romInfo.getManufacturer();
        } else
            return "";
    }

    public Intent findIntentByCode(int code) {
        if (intentConfig != null && intentConfig.getEntries() != null) {
            // Returns the built intent of the first entry whose code matches, so later entries
            // with the same code are ignored; null means no config or no match.
            for (IntentEntry entry : intentConfig.getEntries()) {
                if (entry.getCode() == code) {
                    return entry.getIntentWrapper().build();
                }
            }
        }
        return null;
    }

    public void startPermissionFragment(Fragment fragment, int requestCode, int code) {
        // Fragment counterpart of openPermissionPage, where code is again the screen index.
        PermissionManager.launchFragmentForIndex(fragment, code, requestCode);
    }

    public void startPermissionFragmentDefault(Fragment fragment, int requestCode, boolean custom) {
        // Fragment counterpart of startPermissionRequest, with the same legacy-ROM choice.
        if (!RomChecker.isLegacyRom()) {
            PermissionManager.launchAllPermissionListForFragment(fragment, requestCode, custom);
        } else {
            PermissionManager.launchFragmentRequiredPermissionList(fragment, custom, requestCode);
        }
    }

}
