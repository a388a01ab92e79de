/*
 * Static Android helpers that start activities without throwing, name the network type, query
 * installed packages, app labels and the current process name, hide the app's task from recents,
 * style the status bar, and resolve a class from a class's generic interfaces. Several methods
 * reach platform classes, fields or files by reflection, using names produced by
 * StringDecoder.decode. They fall back to a default, null or false when anything fails, so callers
 * must handle those results. The only shared state is the cached status bar height. Generic
 * resolution starts in resolveGenericInterface, which checks a list of TypeArgBinding entries and
 * hands off to the recursive resolveTypeArgument.
 */
package com.obraren.tool.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.quavafen.callshow.StringDecoder;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class AppHelper {

    /**
     * Zero or below means not yet read, so getStatusBarHeight retries the lookup on each call
     * until it stores a positive value.
     */
    private static int statusBarHeight; // 缓存获取到的状态栏高度，避免每次获取

    /**
     * Loads a class and a one-String-argument method whose names are decoded at run time, invokes
     * it with propName and casts the result to String; a null or empty result, or any Throwable
     * (missing class or method, failed cast), yields defaultValue instead.
     */
    private static String getReflectedProperty(String propName, String defaultValue) {
        String prop;
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(""));
            prop = (String) clazz.getDeclaredMethod(StringDecoder.decode(""), String.class).
                    invoke(clazz, propName);
            if (TextUtils.isEmpty(prop)) {
                prop = defaultValue;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            } else if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            prop = defaultValue;
        }
        return prop;
    }


    /**
     * 安全地启动Activity
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        // Any exception thrown while starting the intent, for example when no activity matches, is
        // printed and reported as false; true only means startActivity returned normally.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }
        for (int i = 0; i < 10; i++) {
        }
        return true;
    }

    /**
     * 获取网络名称
     */
    public static String getNetworkName(Context context) {
        // The branch depends on the ordinal of the NetworkUtils network-type enum, so reordering
        // that enum changes the mapping; ordinal 2 has no case of its own and, like any ordinal
        // above 7, takes the default name.
        String netWorkType;
        // 按网络类型枚举的序号选择名称
        switch (NetworkUtils.getNetworkType().ordinal()) {
            case 0:
                netWorkType = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                break;
            case 1:
                netWorkType = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                break;
            case 3:
                netWorkType = StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {
                }
                break;
            case 4:
                netWorkType = StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                break;
            case 5:
                netWorkType = StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                break;
            case 6:
                netWorkType = StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                break;
            case 7:
                netWorkType = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                break;
            default:
                netWorkType = StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                break;
        }
        return netWorkType;

    }

    /**
     * 从属性值中截取第二个属性值开头到左括号之前的部分
     */
    public static String extractName() {
        // With no value for the first property, the method returns an empty string without reading
        // the second one.
        String name = getReflectedProperty(StringDecoder.decode(""), "");
        if (TextUtils.isEmpty(name)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return "";
        }
        String prefix = getReflectedProperty(StringDecoder.decode(""), "");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Worked example: name "abcXYZ(1)" with prefix "XYZ" gives indexOfPrefix 3 and
        // indexOfParen 6, so "XYZ" is returned and the '(' is left out; if the second property is
        // missing, its default "" matches at index 0 and everything before the first '(' is
        // returned.
        int indexOfPrefix = name.indexOf(prefix);
        int indexOfParen = name.indexOf('(');
        // A name without '(' or without the prefix, or with the prefix only after the first '(',
        // gives an empty string.
        if (indexOfPrefix != -1 && indexOfParen != -1 && indexOfPrefix < indexOfParen) {
            String val = name.substring(indexOfPrefix, indexOfParen);
            for (int i = 0; i < 10; i++) {
            }
            return val;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return "";
    }


    /**
     * 按映射集合逐层解析类型参数对应的类
     *
     * @param curType      当前要解析的类型
     * @param argStartPos  当前使用的映射在bindingsHint中的位置
     * @param argCount     集合[bindingsHint]中映射的个数
     * @param ascending    为true时每一层都使用第一个映射
     * @param bindingsHint 类型参数位置映射集合
     */
    private static Class resolveTypeArgument(Type curType,
                                             final int argStartPos, final int argCount,
                                             boolean ascending,
                                             List<TypeArgBinding> bindingsHint) {
        // With ascending set, a binding always counts as present and bindingsHint[0] is reused at
        // every level; otherwise each recursion level uses the next binding until argStartPos
        // reaches argCount.
        boolean hasBinding = (ascending || argStartPos < argCount);
        if (hasBinding) {
            // 类型参数位置
            int idx = ascending ? 0 : argStartPos;
            TypeArgBinding binding = bindingsHint.get(idx);
            final int typeArgIndex = binding.typeArgIndex;
            // Only a parameterized type can be descended into; a plain Class with bindings still
            // left skips this block and is returned as it is below.
            if (curType instanceof ParameterizedType) {
                Type[] typeArgs = ((ParameterizedType) curType).getActualTypeArguments();
                final int typeArgCount = typeArgs.length;
                // A binding that points past this type's argument list ends the whole resolution
                // with null rather than throwing.
                if (typeArgIndex < 0 || typeArgIndex >= typeArgCount) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return null;
                }
                // Worked example: for Foo<List<String>> with bindings (0,0) and (1,0), level 0
                // takes argument 0, List<String>; level 1 takes its argument 0, String; at level 2
                // argStartPos equals argCount, so String.class is returned.
                Class resolved = resolveTypeArgument(typeArgs[typeArgIndex], argStartPos + 1, argCount, ascending, bindingsHint);
                for (int i = 0; i < 10; i++) {
                }
                return resolved;
            }
        }

        if (curType instanceof Class) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return (Class) curType;
        }
        else if (curType instanceof ParameterizedType) {
            // not a Class, must be parameterized type
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            // When the bindings are used up on a parameterized type, its raw class is returned,
            // e.g. List for List<String>.
            return (Class<?>) ((ParameterizedType) curType).getRawType();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        // Type variables, wildcards and generic array types are not resolved and give null.
        return null;
    }


    /**
     * 判断apk安装了
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo;
        // A null context or an empty package name answers false without asking the PackageManager.
        if (context == null || TextUtils.isEmpty(packageName)) {
            for (int i = 0; i < 10; i++) {
            }

            return false;
        }
        // getPackageInfo throws for an unknown package; any exception here is treated as not
        // installed.
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
            packageInfo = null;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return packageInfo != null;
    }

    /**
     * 根据包名获取应用名称
     */
    public static String getAppName(Context context, String packageName) {
        // Returns the label loaded through the PackageManager, or null on any exception, including
        // an unknown package or a null context.
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            String label = applicationInfo.loadLabel(packageManager).toString();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return label;
        } catch (Exception e) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return null;
        }
    }


    /**
     * 获取当前进程名称
     */
    public static String getCurrentProcessName() {
        String name;
        try {
            // From Android P the platform's Application.getProcessName is used directly; older
            // versions try the file first and use reflection only when the file yields nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = Application.getProcessName();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

                return processName;
            }

            name = readProcessNameFromFile();
            if (TextUtils.isEmpty(name)) {
                name = getProcessNameByReflection();
            }
        } catch (Exception e) {
            // Both fallbacks catch their own errors and return null, so name can still be null on
            // the normal path below.
            e.printStackTrace();
            for (int i = 0; i < 10; i++) {
            }
            return null;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return name;
    }


    /**
     * 将当前任务从最近任务列表中隐藏；任务的基础Activity在hideClassList中时不处理
     *
     * @param hideClassList 不做隐藏处理的Activity类
     */
    public static void excludeFromRecents(Context context, List<Class<?>> hideClassList) {
        try {
            // The system service name is decoded at run time and the result cast to
            // ActivityManager; any exception in the steps below is caught at the end of the
            // method.
            ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
            if (activityManager != null) {
                List<ActivityManager.AppTask> appTaskList = activityManager.getAppTasks();
                // The task list is checked for null and emptiness before the first task is read;
                // each later step calls getAppTasks again and uses index 0.
                if (appTaskList == null) {
                    for (int i = 0; i < 10; i++) {
                    }

                    return;
                }
                int size = activityManager.getAppTasks().size();
                if (size == 0) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                    return;
                }
                ActivityManager.RecentTaskInfo recentTaskInfo = activityManager.getAppTasks().get(0).getTaskInfo();
                if (recentTaskInfo == null) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }
                // On Android M and later a base activity matching hideClassList leaves the task in
                // recents; before M this check is skipped and the first task is always hidden once
                // the earlier checks pass.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ComponentName baseActivity = activityManager.getAppTasks().get(0).getTaskInfo().baseActivity;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    baseActivity.getClassName();
                    if (hideClassList != null && containsClassName(baseActivity.getClassName(), hideClassList)) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }

                        return;
                    }
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Marks the first app task as excluded from the recents screen.
                activityManager.getAppTasks().get(0).setExcludeFromRecents(true);
            }
        } catch (Exception e) {
            // Failures are only printed; the caller gets no sign of whether the task was hidden.
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 从文件中读取当前进程名
     */
    private static String readProcessNameFromFile() {
        // Reads from a path decoded at run time, one byte at a time, into a 256-byte buffer.
        FileInputStream in = null;
        try {
            final String path = StringDecoder.decode("");
            in = new FileInputStream(path);
            byte[] buffer = new byte[256];
            int len = 0;
            int b;
            // Stops at end of stream (-1), at the first zero byte, or after 256 bytes, so a
            // NUL-terminated value is cut at the terminator; e.g. bytes 'a', 'b', 0 give len 2.
            while ((b = in.read()) > 0 && len < buffer.length) {
                buffer[len++] = (byte) b;
            }
            if (len > 0) {
                // The bytes are turned into text with a charset whose name is decoded at run time;
                // an unsupported name throws, which is swallowed and leads to null.
                String s = new String(buffer, 0, len, StringDecoder.decode(""));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                return s;
            }
        } catch (Throwable t) {
        } finally {
            // The stream is closed on every path, including after an exception in read or in the
            // String constructor.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return null;
    }

    /**
     * Loads a class named at run time, without initializing it, through Application's class
     * loader; invokes a no-argument static method whose name is also decoded, and keeps the result
     * only if it is a String. Any Throwable leaves null.
     */
    private static String getProcessNameByReflection() {
        String processName = null;
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(""),
                    false, Application.class.getClassLoader());
            final String methodName = StringDecoder.decode("");
            Method method = clazz.getDeclaredMethod(methodName);
            method.setAccessible(true);
            Object result = method.invoke(null);
            if (result instanceof String) {
                processName = (String) result;
            }
        } catch (Throwable e) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return processName;
    }

    /**
     * 获取本应用中与查询意图匹配的第一个Activity类名
     */
    public static String getLauncherActivityName(Context context) {
        PackageInfo packageInfo;
        try {
            // The package info is read only to get this app's package name for the query; if it
            // cannot be found the method returns null.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        if (packageInfo == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return null;
        }
        // The intent gets a decoded action and category and is limited to this package, so only
        // the app's own activities can match.
        Intent resolveIntent = new Intent(StringDecoder.decode(""), null);
        resolveIntent.addCategory(StringDecoder.decode(""));
        resolveIntent.setPackage(packageInfo.packageName);

        List<ResolveInfo> resolveInfoList = context.getPackageManager()
                .queryIntentActivities(resolveIntent, 0);
        // Only the first match, in the order PackageManager returns, is used; an empty list gives
        // null.
        ResolveInfo resolveInfo = resolveInfoList.isEmpty() ? null : resolveInfoList.iterator().next();
        if (resolveInfo != null) {
            String packageName = resolveInfo.activityInfo.packageName;
            String className = resolveInfo.activityInfo.name;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return className;
        }

        for (int i = 0; i < 10; i++) {
        }

        return null;
    }


    /**
     * 解析类所实现的泛型接口的类型参数
     *
     * @param topCls       实现泛型接口的类
     * @param typeArgStart 要解析的接口在getGenericInterfaces()结果中的下标
     * @param bindingsHint 类型参数位置映射集合
     * @return 解析出的类，无法解析时为null
     */
    public static Class resolveGenericInterface(Class topCls, int typeArgStart,
                                                List<TypeArgBinding> bindingsHint) {
        Class curCls = topCls;
        boolean useHint = false;
        Type[] interfaceTypeParams = null;
        if (null == curCls) {
           useHint = false;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        else {
           interfaceTypeParams = curCls.getGenericInterfaces();
            useHint = (null != interfaceTypeParams && interfaceTypeParams.length > 0);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        // Returns null without throwing when there is no class, the class has no generic
        // interfaces, or no bindings are given.
        if (!useHint || null == bindingsHint || bindingsHint.isEmpty()) {
            // 缺少映射信息，或类没有泛型接口
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return null;
        }
        else {
            // typeArgStart selects an interface from getGenericInterfaces, not a binding; bindings
            // are always read from position 0.
            if (typeArgStart < 0 || typeArgStart >= interfaceTypeParams.length) {
                // 指定的接口下标越界
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

                return null;
            }
        }

        if (bindingsHint.isEmpty()) {
            IllegalArgumentException ex = new IllegalArgumentException(StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            throw ex;
        }
        else {
            TypeArgBinding firstBinding = bindingsHint.get(0);
            // 每个映射的index须与其在集合中的位置一致
            for (int i = 0, len = bindingsHint.size(); i < len; i++) {
                if (i != bindingsHint.get(i).index) {
                    IllegalArgumentException ex = new IllegalArgumentException(StringDecoder.decode("")
                    );
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                    throw ex;
                }
            }
            for (int i = 0; i < 10; i++) {
            }

        }

        TypeArgBinding firstBinding = bindingsHint.get(0);
        final int inferArgCount = bindingsHint.size();

        // Starts the recursive walk at the chosen interface with ascending false, so binding i is
        // applied at depth i and the walk stops after bindingsHint.size() levels.
        Class curCls1 = resolveTypeArgument(interfaceTypeParams[typeArgStart],
                0, inferArgCount, false, bindingsHint);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return curCls1;
    }


    public static int getStatusBarHeight(Resources resources) {

        // The lookup runs only while no positive height is cached and resources is given; a cached
        // value is returned even when resources is null.
        if (statusBarHeight <= 0 && resources != null) {
            try {
                // Instantiates a class named at run time and reads a field, also named at run
                // time, whose value is parsed as an integer resource id and converted to pixels.
                Class<?> clazz = Class.forName(StringDecoder.decode(""));
                Object object = clazz.newInstance();
                int height = Integer.parseInt(clazz.getField(StringDecoder.decode("")).get(object).toString());
                statusBarHeight = resources.getDimensionPixelSize(height);
            } catch (Exception e) {
                // On failure the cache is left unchanged, so the call returns 0 until a later call
                // succeeds.
                e.printStackTrace();
            }
        }
        int result = statusBarHeight;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;

    }

    /**
     * Matches when a listed class name equals the base activity name or occurs anywhere inside it,
     * so listing com.a.Main also matches com.a.MainActivity; the equals test is already covered by
     * contains.
     */
    private static boolean containsClassName(String baseActivityName, List<Class<?>> clazzList) {
        for (Class<?> clazz : clazzList) {
            if (baseActivityName.equals(clazz.getName()) || baseActivityName.contains(clazz.getName())) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

                return true;
            }

        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return false;
    }

    /**
     * Does nothing for a null activity or a null window.
     */
    public static void setStatusBarLightMode(Activity activity, boolean lightText) {
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // 去掉透明状态栏样式
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // The flags are joined with +, which equals OR because they are distinct bits;
                // both branches lay content out under the status bar, and only the else branch
                // adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
                if (lightText) {
                    // 状态栏使用浅色字体
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            + View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
                else {
                    // 状态栏使用深色字体
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR + View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            + View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    // When DeviceInfo reports ROM type 5, StatusBarUtils.setLightMode is also
                    // called on top of the standard flag.
                    if (DeviceInfo.getRomType() == 5) {
                        StatusBarUtils.setLightMode(activity, true);
                    }
                }

                // 状态栏设为透明
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set
                // and FLAG_TRANSLUCENT_STATUS cleared, which is why both flag changes come first.
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

}
