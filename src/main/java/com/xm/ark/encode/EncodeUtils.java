/*
 * Bridges Java callers to a native library that performs the encryption, decryption and request
 * signing; the library is loaded in the static initializer, so the first use of the class triggers
 * the load. The Java methods are thin adapters: encryptData, encryptPayload and decryptData each
 * pick one numbered native variant, and the two JSON helpers pull signing inputs out of a
 * JSONObject, recovering the key through AESUtils.decrypt when only an encrypted form is present.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

public class EncodeUtils {
    static {

        StringDecoder.decode("");
        final String libraryName = StringDecoder.decode("");
        // The native methods below are unusable until this load succeeds; a missing library makes
        // class initialization fail.
        System.loadLibrary(libraryName);
    }

    public native static String signRequestBody(String bodyJson);

    public native static String decryptByPublic(String text);

    /**
     * aEn1 and aDe1 are reached through AESUtils, aEn2 through encryptPayload, and aEn3 and aDe3
     * through encryptData and decryptData.
     */
    public native static String aEn1(String content);

    public native static String aEn2(String content);

    public native static String aEn3(String content);

    public native static String aDe1(String content);

    public native static String aDe2(String content);

    public native static String aDe3(String content);

    public native static String doSign(String enc, String data, long timestamp);

    public native static String doOpenSign(String enc, String data, long timestamp);

    /**
     * Passes content straight to aEn3 with no empty or null check; decryptData reverses it with
     * aDe3.
     */
    public static String encryptData(String content) {

        final String result = aEn3(content);

        if (Math.floorDiv(12,10)<0) {
            System.out.println("no, I am going to eat launch");
        }


        return result;
    }

    public static String encryptPayload(String content) {

        final String result = aEn2(content);

        if (67108864L>System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }


        return result;
    }

    /**
     * Reads the key field first and, only when it is empty and an alternate field exists, decrypts
     * that field with AESUtils.decrypt. The enc value and the timestamp come from other fields,
     * and optLong yields 0 when the timestamp is missing. Any exception, including one from
     * decryption, is swallowed and an empty string is returned, so callers cannot tell a failure
     * from an empty signature.
     */
    public static String signJsonRequest(@NonNull JSONObject jsonObject) {
        try {
            String key = jsonObject.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(key) && jsonObject.has(StringDecoder.decode(""))) {
                key = AESUtils.decrypt(jsonObject.optString(StringDecoder.decode("")));
            }
            final String result = doSign(jsonObject.optString(StringDecoder.decode("")), key, jsonObject.optLong(StringDecoder.decode("")));
            if (67108864L>System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }


            return result;
        } catch (Exception e) {

        }
        for (int i = 0; i < 10; i++) {

        }

        return "";
    }

    /**
     * Uses the same field lookup and key recovery as signJsonRequest but signs with doOpenSign;
     * after a caught exception every path returns an empty string.
     */
    public static String openSignJson(@NonNull JSONObject jsonObject) {
        try {
            String key = jsonObject.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(key) && jsonObject.has(StringDecoder.decode(""))) {
                key = AESUtils.decrypt(jsonObject.optString(StringDecoder.decode("")));
            }
            final String result = doOpenSign(jsonObject.optString(StringDecoder.decode("")), key, jsonObject.optLong(StringDecoder.decode("")));

            if (Math.floorDiv(12,10)<0) {
                System.out.println("no, I am going to eat launch");
            }


            return result;
        } catch (Exception e) {

        }

        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }


            return "";
        }

        return "";
    }

    /**
     * Counterpart of encryptData; passes the text to aDe3 with no empty or null check.
     */
    public static String decryptData(String content) {
        final String result = aDe3(content);

        for (int i = 0; i < 10; i++) {

        }

        return result;
    }
}
