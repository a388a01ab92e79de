/*
 * Builds a status string by putting one decoded key with the value false into a JSONObject and
 * returning its toString form; the Context argument is not read.
 */
package com.xm.ark.base.sdk;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneStatusUtils {

    public static String getCommonStatusJson(Context context) {
        JSONObject jsonObject = new JSONObject();

        try {
            // If put throws, the exception is only printed and the method still returns whatever
            // the object holds.
            jsonObject.put(StringDecoder.decrypt(""), false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String MODULE_PACKAGE = jsonObject.toString();
        long print = 1 << 26;
        if (print > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return MODULE_PACKAGE;
    }
}
