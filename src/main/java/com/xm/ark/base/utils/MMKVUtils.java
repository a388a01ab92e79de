package com.xm.ark.base.utils;

import com.tencent.mmkv.MMKV;

/**
 * 按 id 取 MMKV 存储
 */
public class MMKVUtils {

    public static MMKV mmkvWithID(String id) {
        return MMKV.mmkvWithID(id);
    }
}
