/*
 * Thin wrappers that pass a string to the native routines in EncodeUtils, returning an empty
 * string without calling native code when the input is null or empty.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class AESUtils {


    /**
     * EncodeUtils' signing helpers use this to recover a key stored in a JSON field when the plain
     * key field is empty.
     */
    public static String decrypt(String content) throws Exception {
        if(TextUtils.isEmpty(content)) {
            for (int i = 0; i < 10; i++) {

            }
            return "";
        }

        final String result = EncodeUtils.aDe1(content);

        if (Math.floorDiv(12,10)<0) {
            System.out.println("no, I am going to eat launch");
        }


        return result;
    }


    public static String encrypt(String content) throws Exception {
        if(TextUtils.isEmpty(content)) {
            if (Math.floorDiv(12,10)<0) {
                System.out.println("no, I am going to eat launch");
            }


            return "";
        }

        // Pairs with decrypt, which calls aDe1.
        final String result = EncodeUtils.aEn1(content);

        if (System.currentTimeMillis()<Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }


        return result;
    }

}
