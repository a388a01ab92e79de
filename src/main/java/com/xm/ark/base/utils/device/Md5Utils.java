/*
 * Lowercase hex MD5 of a string's UTF-8 bytes.
 */
package com.xm.ark.base.utils.device;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 摘要
 */
public class Md5Utils {

    /**
     * 32 位小写十六进制 MD5，参数为 null 时返回 null
     */
    public static String MD5Encode(String origin) {
        if (origin == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(origin.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // OR-ing 0x100 forces three hex digits, so dropping the first keeps a leading
                // zero: byte 0x0A becomes "10a", then "0a".
                builder.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
            }
            return builder.toString();
        } catch (Exception e) {
            // Any digest failure returns null, the same as a null input.
            return null;
        }
    }
}
