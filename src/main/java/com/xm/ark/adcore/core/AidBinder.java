/*
 * Tracks a risk-control UUID and an aid, and binds the aid to the signed-in user account. The UUID
 * is kept in shared preferences under a fixed preference file and key: getUuidInitedByCacheUUid
 * reads it back and saveUuid writes it. checkRiskControl asks RiskControlEngine for a UUID only
 * when the scene parameters enable aid risk management, and it passes an AidFinishCallback holding
 * this binder and those parameters. bindUuid sends the aid to the user service only when the aid
 * is non-empty, a user service with WeChat user info exists, and the saved aid differs from the
 * current one. Its success listener then writes the bound aid to preferences.
 */
package com.xm.ark.adcore.core;

import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sdk.engine.RiskControlEngine;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.log.LogUtils;

import org.json.JSONObject;

import unnamed.AdUtils;

/**
 * Requests the risk-control UUID and binds the aid to the signed-in user.
 */
final class AidBinder {
    
    String uuid;
    int status;
    /**
     * The aid to bind; while it is null or empty, bindUuid returns without any request.
     */
    String aid;
    
    /**
     * The preference file name and the two keys are decoded once, when the class loads, and are
     * shared by every instance.
     */
    private static final String prefsName = StringDecoder.decode("");
    private static final String aidKey = StringDecoder.decode("");
    private static final String uuidKey = StringDecoder.decode("");

    /**
     * 上次保存的风控 UUID
     */
    String getUuidInitedByCacheUUid() {
        // Returns null when no UUID has been saved yet under this key.
        return AdUtils.getPrefs(prefsName).getString(uuidKey, null);
    }

    /**
     * Overwrites any UUID saved earlier under the same key.
     */
    void saveUuid(String uuid) {
        AdUtils.getPrefs(prefsName).putString(uuidKey, uuid);
    }
    
    /**
     * Makes three checks in order: a non-empty aid, then a user service that has WeChat user info,
     * then a saved aid that differs from this one. TextUtils.equals treats null as unequal to any
     * non-empty string. So when nothing has been saved yet and aid is "abc", needsBinding becomes
     * true and the request is sent.
     */
    void bindUuid() {
        boolean needsBinding = false;
        if (TextUtils.isEmpty(aid)) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            needsBinding = false;
        } else {
            IUserService userService = ModuleService.getService(IUserService.class);
            if (userService == null || userService.getWxUserInfo() == null) {
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                needsBinding = false;
            } else {
                if (!TextUtils.equals(
                        AdUtils.getPrefs(StringDecoder.decode("")).
                                getString(aidKey, null), aid)) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    needsBinding = true;
                } else {
                    StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    needsBinding = false;
                }
            }
        }
        if (!needsBinding) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        StringDecoder.decode("");
        // Copied into a local so the anonymous listener can capture it; the listener records
        // exactly the aid that was sent.
        String aidValue = aid;
        
        // The service is looked up again before sending. If it is null at this point, the method
        // returns without binding and without retrying.
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        userService.bindUuidFormAid(
                aidValue,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        JSONObject jsonResponse = (JSONObject) response;
                        // Only the success path records the aid in preferences; the response
                        // object itself is not read.
                        AdUtils.getPrefs(StringDecoder.decode(""))
                                .putString(StringDecoder.decode(""), aidValue);
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The failure path writes nothing to preferences, so the previously saved
                        // aid stays as it was.
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        if (error == null) {
                            StringDecoder.decode("");
                        } else {
                            error.getMessage();
                        }
                        for (int i = 0; i < 10; i++) {}
                    }
                });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    /**
     * Requests the UUID from the risk-control engine when aid risk management is enabled.
     */
    void checkRiskControl(SceneAdParams sceneAdParams) {
        // Returns before touching the engine when the parameters are null or the risk-management
        // flag is off.
        if (sceneAdParams == null || !sceneAdParams.isEnableAidRiskManagement()) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The callback gets this binder and the parameters. The returned int is examined only when
        // logging is enabled, and the codes 0, 1, -1 and -2 each pick a separate log message.
        int result = RiskControlEngine.getUUID(new AidFinishCallback(AidBinder.this, sceneAdParams));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            if (result == 0) {
                StringDecoder.decode("");
            } else if (result == 1) {
                StringDecoder.decode("");
            } else if (result == -1) {
                StringDecoder.decode("");
            } else if (result == -2) {
                StringDecoder.decode("");
            }
            StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
