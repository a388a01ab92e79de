/*
 * Gathers device details for callers: a cached WebView user-agent string, an OS version string, a
 * numeric ROM type code, an IMEI cached after the first non-empty read, and the model and brand
 * from Build. On API 26 and above, getRomType reads system properties through getSystemProperty,
 * which calls a static method by reflection. On API 25 and below it loads a properties file under
 * the system root directory and checks the same key groups. The cached user agent and IMEI are
 * plain static fields shared by every caller without locking.
 */
package com.obraren.tool.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.quavafen.callshow.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

public class DeviceInfo {
    /**
     * Stays null until getUserAgent succeeds on the main thread, then is reused by every later
     * call from any thread.
     */
    private static String userAgent;

    /**
     * getRomType groups these keys into four type codes: keys 1-3, keys 4-7, keys 8-10 and keys
     * 11-13. Key 4 also needs PROP_VALUE_1 inside its value.
     */
    private static final String PROP_KEY_1 = StringDecoder.decode("");
    private static final String PROP_KEY_2 = StringDecoder.decode("");
    private static final String PROP_KEY_3 = StringDecoder.decode("");
    private static final String PROP_KEY_4 = StringDecoder.decode("");
    private static final String PROP_VALUE_1 = StringDecoder.decode("");
    private static final String PROP_KEY_5 = StringDecoder.decode("");
    private static final String PROP_KEY_6 = StringDecoder.decode("");
    private static final String PROP_KEY_7 = StringDecoder.decode("");
    private static final String PROP_KEY_8 = StringDecoder.decode("");
    private static final String PROP_KEY_9 = StringDecoder.decode("");
    private static final String PROP_KEY_10 = StringDecoder.decode("");
    private static final String PROP_KEY_11 = StringDecoder.decode("");
    private static final String PROP_KEY_12 = StringDecoder.decode("");
    private static final String PROP_KEY_13 = StringDecoder.decode("");

    public static String getUserAgent(Context context){
        // A WebView may only be built on the main thread. Called from another thread with nothing
        // cached, this returns null or the empty cached value and does not do a new lookup.
        if(TextUtils.isEmpty(userAgent)&& Looper.getMainLooper() == Looper.myLooper()){
            try {
                userAgent = new WebView(context)
                        .getSettings().getUserAgentString();
            }catch (Exception e){
                // userAgent keeps its earlier value, so the next main-thread call tries again.
                e.printStackTrace();
            }
        }

        return userAgent;
    }

    /**
     * 当前手机操作系统的版本
     * <p>
     * 通过反射读取的系统值满足条件时，返回对应的操作系统版本，
     * 否则返回原生的android版本号
     */
    public static String getOsVersion() {
        // Any reflection failure, such as a missing class or method, leaves this false, and the
        // method falls back to Build.VERSION.RELEASE.
        boolean useRomVersion = false;
        try {
            Class c = Class.forName(StringDecoder.decode(""));
            // The class object is passed as the receiver, which Java ignores when invoking a
            // static method.
            String version = c.getMethod(StringDecoder.decode("")).invoke(c).toString();
            // Only a case-insensitive match with the decoded value switches the result to
            // AppHelper.extractName().
            useRomVersion = StringDecoder.decode("").equalsIgnoreCase(version);
        } catch (Throwable ignored) {
        }
        if (useRomVersion) {
            //获取对应的操作系统版本号
            return AppHelper.extractName();
        }
        //返回当前的原生的android版本号
        return Build.VERSION.RELEASE;
    }

    /**
     * 判断当前手机操作系统版本类型
     * <p>
     * 不同操作系统通过关键字存在与否判断是否为该操作系统
     *
     * @return 类型码（1、2、3、5、6）
     */
    public static int getRomType() {
        //判断当前android版本
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            //满足有一个关键字即可
            if (!TextUtils.isEmpty(getSystemProperty(PROP_KEY_8, ""))
                    || !TextUtils.isEmpty(getSystemProperty(PROP_KEY_9, ""))
                    || !TextUtils.isEmpty(getSystemProperty(PROP_KEY_10, ""))) {
                // On this path groups are checked in the order 8-10, 1-3, 4-7, 11-13. A device
                // that has keys from both groups 8-10 and 1-3 gets 3 here, but the file-based path
                // below checks 1-3 first and would give 2.
                return 3;
            } else if (!TextUtils.isEmpty(getSystemProperty(PROP_KEY_1, ""))
                    || !TextUtils.isEmpty(getSystemProperty(PROP_KEY_2, ""))
                    || !TextUtils.isEmpty(getSystemProperty(PROP_KEY_3, ""))) {
                return 2;
            } else if ((!TextUtils.isEmpty(getSystemProperty(PROP_KEY_4, ""))
                    && getSystemProperty(PROP_KEY_4, "").contains(PROP_VALUE_1))
                    || !TextUtils.isEmpty(getSystemProperty(PROP_KEY_5, ""))
                    || !TextUtils.isEmpty(getSystemProperty(PROP_KEY_6, ""))
                    || !TextUtils.isEmpty(getSystemProperty(PROP_KEY_7, ""))) {
                // getSystemProperty defaults to "", so an absent key reads as empty. Keys 5-7
                // count just by being non-empty, while key 4 counts only if its value also
                // contains PROP_VALUE_1.
                return 5;
            } else if (!TextUtils.isEmpty(getSystemProperty(PROP_KEY_11, ""))
                    || !TextUtils.isEmpty(getSystemProperty(PROP_KEY_12, ""))
                    || !TextUtils.isEmpty(getSystemProperty(PROP_KEY_13, ""))) {
                return 6;
            } else {
                // No group matched. 1 is also the result when the file below cannot be read.
                return 1;
            }

        }

        //旧版本直接读取系统目录下的属性文件
        FileInputStream stream = null;
        // Declared before the try so that finally can close the stream and clear the properties on
        // every path, including each early return.
        Properties properties = null;
        try {
            //加载系统目录下属性文件的输入流
            stream = new FileInputStream(new File(Environment.getRootDirectory(), StringDecoder.decode("")));
            //通过属性文件获取属性对象
            properties = new Properties();
            //加载属性文件流
            properties.load(stream);
            //满足有一个关键字即可
            if (properties.getProperty(PROP_KEY_1) != null
                    || properties.getProperty(PROP_KEY_2) != null
                    || properties.getProperty(PROP_KEY_3) != null) {
                //代表满足关键字集
                return 2;
            } else if ((properties.getProperty(PROP_KEY_4) != null
                    && properties.getProperty(PROP_KEY_4).contains(PROP_VALUE_1))
                    || properties.getProperty(PROP_KEY_5) != null
                    || properties.getProperty(PROP_KEY_6) != null
                    || properties.getProperty(PROP_KEY_7) != null) {
                return 5;
            } else if (properties.getProperty(PROP_KEY_8) != null
                    || properties.getProperty(PROP_KEY_9) != null
                    || properties.getProperty(PROP_KEY_10) != null) {
                return 3;
            } else if (properties.getProperty(PROP_KEY_11) != null
                    || properties.getProperty(PROP_KEY_12) != null
                    || properties.getProperty(PROP_KEY_13) != null) {
                return 6;
            } else {
                return 1;
            }
        } catch (Exception e) {
            // A missing or unreadable file ends up here, and the method falls through to return 1.
            e.printStackTrace();
        } finally {
            //关闭输入流
            try {
                if (stream != null) {
                    stream.close();
                }
                if (properties != null){
                    properties.clear();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //读取失败时返回默认类型
        return 1;
    }

    /**
     * Only a non-empty value short-circuits later calls, so an empty or null result is fetched
     * again next time.
     */
    private static String imei = "";

    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        if(!TextUtils.isEmpty(imei)){
            return imei;
        }
        // From API 29 the result is always "" without asking TelephonyManager. A value cached
        // earlier is still returned by the check above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        }

        String permission = StringDecoder.decode("");
        // The permission is checked on each call until an identifier has been cached. Without the
        // permission the result is "".
        if (ContextCompat.checkSelfPermission(context,permission)
                == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            // getImei exists from API 26; older releases only offer getDeviceId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//android 8.0为>=26
                imei = tm.getImei();
            } else {
                imei = tm.getDeviceId();
            }
            // Whatever TelephonyManager returns is stored. A null or empty result is treated as
            // empty by the check at the top, so it is fetched again on the next call.
            return imei;
        }

        return "";
    }

    //通过反射读取系统属性，失败时返回默认值
    private static String getSystemProperty(String key, String defaultValue) {
        String value;
        try {
            // Any exception, such as a missing class or method, yields defaultValue. If the
            // invoked method returns null, that null is passed through to the caller.
            Class c = Class.forName(StringDecoder.decode(""));
            Method get = c.getMethod(StringDecoder.decode(""), String.class,String.class);
            value = (String) get.invoke(c, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
        return value;
    }

    /**
     * 获取设备型号
     */
    public static String getModel(){
        return Build.MODEL;
    }

    /**
     * 获取设备品牌
     */
    public static String getBrand(){
        return Build.BRAND;
    }

}
