/*
 * Parses the raw key-value map from an Alipay authorization call into status, memo and result. It
 * then splits the result string on ampersands to extract the user id and open id, optionally
 * stripping surrounding double quotes. Every field stays null when the map is null, and the two
 * ids stay null when the result is empty or lacks them.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权（AuthTask.authV2）返回结果的解析：结果码、说明，以及 result 里的 user_id、alipay_open_id
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String userId;
    private String alipayOpenId;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        // Only these three keys are read; any other key in the map is ignored.
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if (TextUtils.equals(entry.getKey(), "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "result")) {
                result = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "memo")) {
                memo = entry.getValue();
            }
        }
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Example: "success=true&user_id=\"123\"&alipay_open_id=abc" with stripping gives userId
        // 123 and alipayOpenId abc; the other pair is skipped.
        for (String value : result.split("&")) {
            if (value.startsWith("user_id=")) {
                userId = removeBrackets(value.substring("user_id=".length()), removeBrackets);
            } else if (value.startsWith("alipay_open_id=")) {
                alipayOpenId = removeBrackets(value.substring("alipay_open_id=".length()), removeBrackets);
            }
        }
    }

    private static String removeBrackets(String value, boolean remove) {
        // The length check keeps a lone quote, which both starts and ends with a quote, from
        // reaching substring(1, 0); such a value is returned as is.
        if (remove && value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getUserId() {
        return userId;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }
}
