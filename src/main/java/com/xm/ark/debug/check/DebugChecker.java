/*
 * Checks, once per process, that the activities the SDK opens itself are declared in the host
 * app's manifest. It returns the class names that PackageManager cannot resolve. The shared
 * checked flag and the synchronized check make later or concurrent calls return an empty list.
 */
package com.xm.ark.debug.check;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.util.Log;

import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.deviceActivate.operation.AppStopOperationActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 调试模式下检查接入：SDK 自己会打开的页面是否都在清单里注册
 */
public class DebugChecker {

    private static final String TAG = "DebugChecker";

    /**
     * The activities verified by check. A new self-launched SDK activity must be added here for a
     * missing manifest entry to be reported.
     */
    private static final List<Class<? extends Activity>> SDK_ACTIVITIES = Arrays.<Class<? extends Activity>>asList(
            LogoutHintActivity.class, AppStopOperationActivity.class);

    private static final DebugChecker INSTANCE = new DebugChecker();

    /**
     * Set on the first call with a non-null application. Later calls return an empty list even if
     * entries were missing.
     */
    private boolean checked;

    public static DebugChecker getInstance() {
        return INSTANCE;
    }

    public synchronized List<String> check(Application application) {
        List<String> missing = new ArrayList<>();
        // A null application returns empty without setting checked, so a later call with a real
        // application still runs the check.
        if (checked || application == null) {
            return missing;
        }
        checked = true;
        PackageManager packageManager = application.getPackageManager();
        for (Class<? extends Activity> activity : SDK_ACTIVITIES) {
            try {
                // getActivityInfo throws NameNotFoundException when the component is not declared.
                // The returned info itself is not needed.
                packageManager.getActivityInfo(new ComponentName(application, activity), 0);
            } catch (PackageManager.NameNotFoundException e) {
                missing.add(activity.getName());
                Log.w(TAG, activity.getName());
            }
        }
        return missing;
    }
}
