/*
 * Pretty-prints JSON text for logs.
 */
package com.xm.ark.base.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON 工具
 */
public class JSONUtils {

    /**
     * 缩进格式化 JSON 文本（用于日志），不是 JSON 时原样返回
     */
    public static String formatJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            String text = json.trim();
            // A leading bracket selects array parsing, anything else object parsing; both indent
            // by four spaces, and a parse failure returns the original untrimmed input.
            if (text.startsWith("[")) {
                return new JSONArray(text).toString(4);
            }
            return new JSONObject(text).toString(4);
        } catch (Exception e) {
            return json;
        }
    }
}
