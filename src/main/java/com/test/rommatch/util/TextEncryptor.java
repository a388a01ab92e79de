/*
 * Encrypts a string with a cipher built from a fixed key and IV, and returns the result as a
 * single-line Base64 string.
 */
package com.test.rommatch.util;

import android.text.TextUtils;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TextEncryptor {
    private static String secretKey = StringDecoder.decode("");
    private static String iv = StringDecoder.decode("");

    public static String encrypt(String value) throws Exception {
        // Null and empty input return "" without setting up the cipher.
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        String code = StandardCharsets.UTF_8.name();
        String keyNew = secretKey;
        String ivNew = iv;
        // A new Cipher is set up on every call; a bad transformation name or key length throws to
        // the caller.
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
        byte[] raw = keyNew.getBytes();
        SecretKeySpec key = new SecretKeySpec(raw, StringDecoder.decode(""));
        IvParameterSpec iv2 = new IvParameterSpec(ivNew.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, key, iv2);
        // The input is encoded as UTF-8, and the same charset turns the Base64 bytes back into
        // text.
        byte[] encryptBytes = cipher.doFinal(value.getBytes(code));
        return new String(Base64.encode(encryptBytes, Base64.NO_WRAP), code).trim();
    }
}
