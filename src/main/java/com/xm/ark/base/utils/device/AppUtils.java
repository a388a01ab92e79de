/*
 * Static helpers around the app and other installed packages. They query package metadata, build
 * and start system intents, and find the current process name. They also keep a first-launch time
 * in shared preferences and read usage statistics. Most methods catch exceptions and return a
 * neutral value (null, 0, "" or false) instead of throwing. Several navigation helpers add
 * FLAG_ACTIVITY_NEW_TASK so they can be called with a non-Activity context. These helpers can
 * delegate to startActivitySafely, which turns a failed launch into a false return.
 */
package com.xm.ark.base.utils.device;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * APP应用相关工具类
 *
 */
public class AppUtils {

    /**
     * Always returns an intent. The data URI and MIME type are attached only when the context is
     * non-null and the file exists as a regular file; otherwise the intent carries only the action
     * and flags.
     */
    public static Intent createInstallIntent(Context context, File file) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context != null && file.exists() && file.isFile()) {
            Uri data;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N) {
                data = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(""), file);
            } else {
                data = Uri.fromFile(file);
            }
            intent.setDataAndType(data, StringDecoder.decode(""));
        }
        return intent;
    }

    /**
     * 获取安装包名列表,不包含系统应用
     */
    public static List<String> getAllInstallPackage(Context context) {
        // A null context gives null rather than an empty list, so callers must check for both.
        if (context == null) {
            return null;
        }

        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pkgList = pm.getInstalledPackages(0);

        List<String> pkgNameList = new ArrayList<>();
        for (PackageInfo pi : pkgList) {
            ApplicationInfo ai = pi.applicationInfo;
            // Keeps a package only when the FLAG_SYSTEM bit is clear; preinstalled apps that were
            // later updated still carry that bit and are left out as well.
            if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {//非系统应用
                pkgNameList.add(pi.packageName);
            }
        }
        return pkgNameList;
    }

    /**
     * 记录APP第一次 打开时间
     */
    public static long getAppFirstLaunchTime(Context context) {
        // The first call that finds 0 stores the current time; every later call returns that
        // stored value, so it marks the first call of this method rather than install time.
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(context, StringDecoder.decode(""));
        long firstTimeOpen = sharePrefenceUtils.getLong(StringDecoder.decode(""));
        if (firstTimeOpen == 0) {
            firstTimeOpen = System.currentTimeMillis();
            sharePrefenceUtils.putLong(StringDecoder.decode(""), firstTimeOpen);
        }
        return firstTimeOpen;
    }

    /**
     * 获取APP应用图标
     */
    public static Drawable getAppIcon(Context context, String pkgname) {
        // On any exception, or an OutOfMemoryError while loading the drawable, the result stays
        // null.
        if (context == null || pkgname == null) {
            return null;
        }
        Drawable icon = null;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(pkgname, 0);
            icon = info.loadIcon(pm);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError ex) {

        }
        return icon;
    }

    /**
     * Returns the raw icon resource id from the target package's ApplicationInfo, which only
     * resolves against that package's resources; 0 means no icon, bad input or a failed lookup.
     */
    public static int getAppIconRes(Context context, String pkgname) {
        if (context == null || pkgname == null) {
            return 0;
        }
        int icon = 0;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(pkgname, 0);
            icon = info.icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError ex) {

        }
        return icon;
    }

    public static String getAppName(Context context, String pkgname) {
        // There is no null check; a null context or unknown package throws inside the try, and the
        // caller gets the empty string.
        String name = "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(pkgname, 0);
            name = pm.getApplicationLabel(info).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * 获取APP应用版本号
     *
     * @param pkgname 包名
     * @param context 上下文
     * @return versionCode 版本号
     */
    public static int getAppVersionCode(Context context, String pkgname) {
        int versionCode = 0;
        try {
            PackageManager pm = context.getPackageManager();
            versionCode = pm.getPackageInfo(pkgname, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取APP应用 versionName 版本名称
     *
     * @return 版本名称 versionName
     */
    public static String getAppVersionName(Context context, String pkgname) {
        // The result can be null when the package declares no version name, and is "" when the
        // lookup fails.
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            versionName = pm.getPackageInfo(pkgname, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Resolves the icon of one activity component; null on bad input, a missing component or an
     * OutOfMemoryError.
     */
    public static Drawable getComponentIcon(Context context, ComponentName componentName) {
        if (context == null || componentName == null) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getActivityIcon(componentName);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError ex) {
        }
        return null;
    }

    public static String getCurProcessName(Context context) {
        // Tries three sources in order: Application.getProcessName on P and later, then a file
        // whose path is built around the current pid, then the running process list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        }
        try {
            BufferedReader reader = new BufferedReader(new FileReader(new File(
                    StringDecoder.decode("") + android.os.Process.myPid() + StringDecoder.decode(""))));
            // An empty file makes readLine return null, and the resulting exception is caught, so
            // the next source is tried.
            String line = reader.readLine().trim();
            reader.close();
            if (!TextUtils.isEmpty(line)) {
                return line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = mActivityManager.getRunningAppProcesses();
        // A non-null list with no entry for this pid returns null directly; only a null list falls
        // back to reflection.
        if (runningAppProcessInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfoList) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
            return null;
        } else {
            return getCurrentProcessNameByActivityThread();
        }
    }

    public static String getCurrentProcessNameByActivityThread() {
        String processName = null;
        try {
            // Loads the named class with initialize set to false and looks up a no-argument
            // method. Invoking it with a null receiver requires a static method, and only a String
            // result is accepted. Any Throwable, including a missing class or method, leaves the
            // result null.
            @SuppressLint("PrivateApi") final Method declaredMethod = Class.forName(StringDecoder.decode(""), false, Application.class.getClassLoader())
                    .getDeclaredMethod(StringDecoder.decode(""), (Class<?>[]) null);
            declaredMethod.setAccessible(true);
            final Object invoke = declaredMethod.invoke(null, new Object[0]);
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (final Throwable e) {

        }
        return processName;
    }

    /**
     * 获取启动应用的意图
     */
    public static Intent getIntentForPkgname(String pkgname, Context context) {
        if (pkgname == null || context == null)
            return null;
        // Null when the package is absent or has no launcher activity.
        return context.getPackageManager().getLaunchIntentForPackage(pkgname);
    }

    public static String getSdcardDir() {
        // The root path is returned only when the storage state equals the decoded constant,
        // ignoring case; otherwise null.
        if (Environment.getExternalStorageState().equalsIgnoreCase(
                StringDecoder.decode(""))) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    /**
     * Cache for getUserInstallTime, where 0 means not loaded yet. There is no locking, so
     * concurrent first calls may each query the package manager.
     */
    private static long sInstallTime;

    public static long getUserInstallTime(Context context) {
        if (0 != sInstallTime) {
            return sInstallTime;
        }

        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            long firstInstallTime = packageInfo.firstInstallTime;
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Only assigned after a successful lookup, so a failure leaves 0 and the next call
            // tries again.
            sInstallTime = firstInstallTime;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sInstallTime;
    }

    /**
     * 访问系统的无障碍服务设置页面
     */
    public static void gotoAccessibilitySettings(Context context) {
        // NEW_TASK lets this start from a Service or Application context; a missing settings
        // screen is swallowed by startActivitySafely.
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
    }

    /**
     * 打开浏览器
     *
     * @param url 打开的地址， 带http / https 头的链接
     * @return   true 打开成功 false 打开失败， 出现异常
     */
    public static boolean gotoBrowser(Context context, String url) {
        if (url == null) {
            return false;
        }
        // Returns true only when startActivity did not throw, for example when some activity
        // handles the URI.
        boolean flag = false;
        Uri uri = Uri.parse(url);
        if (uri != null) {
            Intent intent = new Intent(StringDecoder.decode(""), uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                flag = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    public static void gotoCamera(Context context) {
        // When the permission is missing and the context is an Activity, the grant is requested
        // with request code 1001 and the result arrives in that activity's
        // onRequestPermissionsResult. The camera is not opened afterwards, so the caller must call
        // again. With any other context nothing happens.
        int hasPermission = ContextCompat.checkSelfPermission(context, StringDecoder.decode(""));
        if (hasPermission == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Not wrapped like the settings helpers, so an unresolvable intent throws to the
            // caller.
            context.startActivity(intent);
        } else {
            if (context instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{StringDecoder.decode("")}, 1001);
            }
        }
    }

    /**
     * 跳转安装页面
     *
     * @param context 上下文
     * @param apkFile 要安装的Apk的文件
     */
    public static boolean gotoInstall(Context context, File apkFile) {
        Intent intent = AppUtils.createInstallIntent(context, apkFile);
        // The application context works here because createInstallIntent already set
        // FLAG_ACTIVITY_NEW_TASK.
        return AppUtils.startActivitySafely(context.getApplicationContext(), intent);
    }

    /**
     * 拨打电话
     */
    public static void gotoPhoneCall(Context context) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Exceptions from startActivity propagate to the caller.
        context.startActivity(intent);
    }

    /**
     * 跳转系统使用量统计设置页面
     */
    public static void gotoUsageSetting(Context context) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
    }

    public static boolean isActivity(Context context, ComponentName componentName) {
        if (context == null || componentName == null) {
            return false;
        }
        // An explicit intent naming the component resolves only if that activity exists, so a
        // non-empty result means the component is present.
        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent();
            intent.setComponent(componentName);
            List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
            if (list != null && !list.isEmpty()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isAppInstall(Context context, String pkgname) {
        if (context == null || pkgname == null) {
            return false;
        }
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            // getPackageInfo throws for an unknown package; the exception is swallowed and pi
            // stays null, giving false.
            pi = pm.getPackageInfo(pkgname, 0);
        } catch (Exception e) {

        }
        return pi != null;
    }

    /**
     * 判断是否安装支付宝
     */
    public static boolean isInstallAlipay(Context context) {
        String Alipay = StringDecoder.decode("");
        // True when some installed activity can handle this action and URI pair.
        Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(Alipay));
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean isOpenUsageState(Context context) {
        // Queries yearly buckets from one year ago to now; an empty or null result is read as
        // usage access not being available.
        final Calendar calendar = Calendar.getInstance();
        long end = calendar.getTimeInMillis();// 结束时间
        calendar.add(Calendar.YEAR, -1);
        long start = calendar.getTimeInMillis();// 开始时间

        List<UsageStats> stats = queryUserState(context, UsageStatsManager.INTERVAL_YEARLY, start, end);
        return stats != null && stats.size() > 0;
    }

    /**
     * 启动指定包名的APP 默认启动APP配置的第一个启动界面
     *
     * @return true 启动成功， false 启动失败
     */
    public static boolean launchApp(Context context, String pkgName) {
        // Any failure, including a package with no launch intent, is caught and reported as false.
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;

        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static List<UsageStats> queryUserState(Context context, int intervalType, long startTime, long endTime) {
        List<UsageStats> stats = null;
        try {
            // Null when the service is unavailable or the query throws, so callers must check for
            // null as isOpenUsageState does.
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(StringDecoder.decode(""));
            stats = usageStatsManager.queryUsageStats(intervalType, startTime, endTime);
        } catch (Exception e) {

        }
        return stats;
    }

    /**
     * The outcome comes back through the activity's onActivityResult with the same requestCode;
     * false means the launch threw, for example because no activity matched.
     */
    public static boolean startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 安全跳转其他APP页面
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        // Catches failures such as ActivityNotFoundException, or starting from a non-Activity
        // context without NEW_TASK, and turns them into false.
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Uses the given ApplicationInfo directly, so no package lookup can fail; null input or a null
     * label gives "".
     */
    public static String getAppName(Context context, ApplicationInfo applicationInfo) {
        String name = "";
        if (context != null && applicationInfo != null) {
            PackageManager pm = context.getPackageManager();
            CharSequence cs = applicationInfo.loadLabel(pm);
            if (cs != null) {
                name = cs.toString();
            }
        }
        return name;
    }

    public static Drawable getAppIcon(Context context, ApplicationInfo applicationInfo) {
        // Returns null on null input; unlike the package-name overload, errors while loading the
        // icon are not caught.
        if (context != null && applicationInfo != null) {
            PackageManager pm = context.getPackageManager();
            return applicationInfo.loadIcon(pm);
        }
        return null;
    }

}
