/*
 * Static wrapper over a single MMKV instance: each getter forwards to the matching decode call
 * with its default, and each setter forwards to encode. The instance is opened once when the class
 * loads, so MMKV must already be initialised before any method here is first used. The OrZero and
 * OrFalse getters are shortcuts that supply a fixed default.
 */
package com.obraren.tool.utils;

import android.os.Build;
import android.os.Parcelable;

import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;

/**
 * mmkv存储文件
 */
public class MmkvStore {
    /**
     * MULTI_PROCESS_MODE lets several processes of the app read and write the same store; it is
     * opened once at class load and shared by every method.
     */
    private static MMKV store = MMKV.mmkvWithID(StringDecoder.decode(""), MMKV.MULTI_PROCESS_MODE);

    public static String getString(String key, String defaultValue) {
        // defaultValue is returned when the key is absent.
        String value = store.decodeString(key, defaultValue);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    public static void putString(String key, String value) {
        // Written at once; there is no separate commit step.
        store.encode(key, value);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void putFloat(String key, float value) {
        store.encode(key, value);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static long getLong(String key, long defaultValue) {
        // defaultValue is returned when the key is absent.
        long value = store.decodeLong(key, defaultValue);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    /**
     * Shortcut for getLong with default 0, so a stored 0 and a missing key look the same.
     */
    public static long getLongOrZero(String key) {
        long value = getLong(key, 0L);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public static void putDouble(String key, double value) {
        store.encode(key, value);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * defaultValue is returned when the key is absent.
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        boolean value = store.decodeBool(key, defaultValue);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public static double getDouble(String key, double defaultValue) {
        // defaultValue is returned when the key is absent.
        double value = store.decodeDouble(key, defaultValue);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public static void putLong(String key, long value) {
        store.encode(key, value);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static int getInt(String key, int defaultValue) {
        // defaultValue is returned when the key is absent.
        int value = store.decodeInt(key, defaultValue);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public static float getFloat(String key, float defaultValue) {
        // defaultValue is returned when the key is absent.
        float value = store.decodeFloat(key, defaultValue);
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    /**
     * tClass tells MMKV which Parcelable type to rebuild; the value is null when the key is
     * absent.
     */
    public static <T extends Parcelable> T getParcelable(String key, Class<T> tClass) {
        T value = store.decodeParcelable(key, tClass);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * value is unboxed, so a null Integer throws NullPointerException before anything is stored.
     */
    public static void putInt(String key, Integer value) {
        store.encode(key, value.intValue());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void putBoolean(String key, boolean value) {
        store.encode(key, value);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Shortcut for getBoolean with default false, so a stored false and a missing key look the
     * same.
     */
    public static boolean getBooleanOrFalse(String key) {
        boolean value = getBoolean(key, false);
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    /**
     * Stored through the Parcelable encode overload; getParcelable must be read back with the same
     * class.
     */
    public static void putParcelable(String key, Parcelable value) {
        store.encode(key, value);
        for (int i = 0; i < 10; i++) {}
    }
}
