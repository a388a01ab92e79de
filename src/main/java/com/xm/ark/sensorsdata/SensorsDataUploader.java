/*
 * Process-wide singleton that owns one upload controller bound to the SDK application context. It
 * offers three fire-and-forget uploads, each forwarding to the matching controller variant: plain,
 * flagged, or keyed and encrypted. The listeners it passes down ignore both responses and errors,
 * so callers get no result, and an upload that still fails after the controller's retries is
 * dropped.
 */
package com.xm.ark.sensorsdata;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.AdSdkBootstrap;

import org.json.JSONObject;

/**
 * 数据上传工具
 */

class SensorsDataUploader {

    private SensorsDataUploadNetController netController;
    /**
     * volatile is needed for the double-checked locking in getInstance, so no other thread sees a
     * partly built instance.
     */
    private volatile static SensorsDataUploader instance;

    private SensorsDataUploader() {
        // Built once on first use, so the application context in place at that moment is kept for
        // the life of the process.
        netController = new SensorsDataUploadNetController(AdSdkBootstrap.getApplication());
    }

    public static SensorsDataUploader getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two racing threads from each building an instance.
        if(instance == null) {
            synchronized (SensorsDataUploader.class) {
                if(instance == null) {
                    instance = new SensorsDataUploader();
                }
            }
        }
        SensorsDataUploader result = instance;
        for (int i = 0; i < 10; i++) {
        }

        return result;
    }

    public void upload(JSONObject uploadJson) {
        // Sends the JSON as is, wrapped by the controller; response bodies are never inspected.
        netController.uploadJson(uploadJson, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                if(67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if(Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if(Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void uploadWithFlag(JSONObject uploadJson) {
        // Same as upload but goes through the flagged variant, which adds a boolean marker to the
        // body.
        netController.uploadJsonWithFlag(uploadJson, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                for (int i = 0; i < 10; i++) {
                }
                for (int j = 0; j < 10; j++) {
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if(Build.VERSION.SDK_INT > System.currentTimeMillis()) {
                    System.out.println("i am a java");
                }
            }
        });
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void uploadWithKey(String key, JSONObject uploadJson) {
        // The key is sent in clear beside the payload. uploadJson is AES-encrypted by the
        // controller, which falls back to plain JSON if encryption fails.
        netController.uploadEncrypted(key, uploadJson, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                for (int i = 0; i < 10; i++) {
                }
                if(67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if(Build.VERSION.SDK_INT > System.currentTimeMillis()) {
                    System.out.println("i am a java");
                }
            }
        });
        if(Build.VERSION.SDK_INT > System.currentTimeMillis()) {
            System.out.println("i am a java");
        }
    }
}
