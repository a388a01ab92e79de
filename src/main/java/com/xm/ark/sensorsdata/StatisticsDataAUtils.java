/*
 * Static helpers for A-side statistics. They pick between two ints by mode, merge or copy JSON
 * objects key by key, and map the device manufacturer onto a fixed whitelist spelling. The JSON
 * helpers write into the caller's target and swallow every error, so a failure part-way through
 * leaves a partly filled target.
 */
package com.xm.ark.sensorsdata;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * @DESC A 面统计数据 静态工具
 */

public class StatisticsDataAUtils {

    public static final int ZERO_MODE = 0;

    /**
     * Holds three decoded brand names, matched case-insensitively against Build.MANUFACTURER.
     */
    private final static List<String> brandWhitelist = new ArrayList<String>() {{
        add(StringDecoder.decode(""));
        add(StringDecoder.decode(""));
        add(StringDecoder.decode(""));
    }};

    public static int chooseWhenZeroOrTwo(int mode, int first, int second) {
        // Modes 0 and 2 yield second, and any other mode yields first; for example, mode 1 with
        // first 5 and second 9 returns 5.
        int result = mode == ZERO_MODE || mode == 2 ? second : first;
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public static int chooseWhenNotZeroOrTwo(int mode, int first, int second) {
        // Exact inverse of chooseWhenZeroOrTwo: mode 0 or 2 returns first, any other mode returns
        // second.
        int result = mode == ZERO_MODE || mode == 2 ? first : second;
        if(Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    public static void mergeJsonIgnoreCase(JSONObject from, JSONObject to) {
        try {
            // For each source key, one target key that matches it ignoring case is removed before
            // the source value is written, so from {"name":2} into {"Name":1} gives {"name":2}.
            // The inner loop breaks right after the removal because going on with that key
            // iterator could fail.
            Iterator<String> keysFrom = from.keys();
            while (keysFrom.hasNext()) {
                String keyFrom = keysFrom.next();
                Iterator<String> keysTo = to.keys();
                while (keysTo.hasNext()) {
                    String keyTo = keysTo.next();
                    // An empty source key never matches, so it is written without removing
                    // anything.
                    if(!TextUtils.isEmpty(keyFrom) && keyFrom.toLowerCase().equals(keyTo.toLowerCase())) {
                        to.remove(keyTo);
                        break;
                    }
                }
                to.put(keyFrom, from.get(keyFrom));
            }
        } catch (Exception e) {
        }
        if(Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void copyJson(JSONObject from, JSONObject to) {
        // A null source makes this a no-op. A null target is not checked; the exception it causes
        // is swallowed by the catch below.
        if(from == null) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }

        try {
            Iterator<String> iterator = from.keys();

            while (iterator.hasNext()) {
                String key = iterator.next();

                // Target keys with exactly the same name are overwritten. Keys differing only in
                // case are both kept, unlike in mergeJsonIgnoreCase.
                to.put(key, from.get(key));
            }
        } catch (Exception ignored) {}
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取匹配的机型
     */
    public static String getMatchedBrand() {
        // A null manufacturer becomes a decoded default; otherwise surrounding whitespace is
        // trimmed before matching.
        String currentBrand = Build.MANUFACTURER == null ? StringDecoder.decode("") : Build.MANUFACTURER.trim();

        try {
            // An empty trimmed name is returned as is, without consulting the whitelist.
            if (TextUtils.isEmpty(currentBrand)) {
                return currentBrand;
            }

            for (String brand : brandWhitelist) {
                // Returns the whitelist's own spelling, so "foo " and "FOO" both map to the listed
                // entry.
                if (brand.equalsIgnoreCase(currentBrand)) {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return brand;
                }
            }
        } catch (Exception ignored) {
        }
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // With no match, the trimmed manufacturer name is returned unchanged.
        return currentBrand;
    }
}
