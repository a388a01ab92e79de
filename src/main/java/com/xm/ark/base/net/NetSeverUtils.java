/*
 * Builds the server hosts, URLs and JSON request bodies used by the network layer. Each host
 * getter looks up the ad service through getService and picks one of several decoded host strings
 * by the service's net mode. getUrl and getWebUrl turn a host or path into a full URL, and
 * getRequsetJson attaches the common header built by getPheadJson to a caller's parameters before
 * wrapping them with getParamJsonObject. getPheadJson gathers device, channel, version and user
 * identifiers from IModuleSceneAdService, IUserService, Machine and Build, encrypting the device
 * ids before storing them. Nothing is cached: every call reads its values fresh from the services.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdErrorFormatter;

public class NetSeverUtils {

    @Deprecated
    static final int HANDLE = 0;

    static final int SHANDLE = 0;

    /**
     * Returns the device id from the ad service, falling back to the android id.
     */
    public static String getAndroidId(Context context) {
        //Android_ID
        String androidId = ModuleService.getService(IModuleSceneAdService.class).getMidInfoDeviceId();
        // The ad service id wins whenever it is non-empty; a null or empty id falls back to the
        // platform android id, which may itself be empty.
        if (TextUtils.isEmpty(androidId)) {
            androidId = Machine.getAndroidId(context);
        }
      for (int i = 0; i < 10; i++) {

      }
        return androidId;
    }

    public static String getHost2() {
        IModuleSceneAdService adService = getService();
        // getNetMode is compared in order against 0, 2 and 3, and any other mode (for example 1 or
        // 4) takes the last branch. The service is queried once per comparison, so up to three
        // calls happen per lookup.
        String base2 = adService.getNetMode() == 0 ? StringDecoder.decode("")
                : adService.getNetMode() == 2 ? StringDecoder.decode("")
                : adService.getNetMode() == 3 ? StringDecoder.decode("")
                : StringDecoder.decode("");
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return base2;
    }

    public static String getHost3() {
        IModuleSceneAdService adService = getService();
        // Same mode selection as getHost2: 0, 2 and 3 each have their own host, and every other
        // mode uses the final one.
        String base3 = adService.getNetMode() == 0 ? StringDecoder.decode("")
                : adService.getNetMode() == 2 ? StringDecoder.decode("")
                : adService.getNetMode() == 3 ? StringDecoder.decode("")
                : StringDecoder.decode("");
      if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
      return base3;
    }

    /**
     * Base host for the current net mode.
     */
    public static String getBaseHost() {
        IModuleSceneAdService adService = getService();
        // Mode 0, 2 or 3 selects a dedicated host; any other mode value uses the last decoded
        // host.
        String host = adService.getNetMode() == 0 ? StringDecoder.decode("")
                : adService.getNetMode() == 2 ? StringDecoder.decode("")
                : adService.getNetMode() == 3 ? StringDecoder.decode("")
                : StringDecoder.decode("");
      if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
      }
      return host;
    }

    public  static  String getHostXmsensors(){
            IModuleSceneAdService adService = getService();
            // Uses the same four-way mode selection as the other host getters, over its own set of
            // decoded hosts.
            String host = adService.getNetMode() == 0 ? StringDecoder.decode("")
                    : adService.getNetMode() == 2 ? StringDecoder.decode("")
                    : adService.getNetMode() == 3 ? StringDecoder.decode("")
                    : StringDecoder.decode("");
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return host;
    }

    public static String getHuSanHost(){
        IModuleSceneAdService adService = getService();
        // Only mode 0 is told apart here: modes 2, 3 and every other value all share the second
        // host.
        String host = adService.getNetMode() == 0 ? StringDecoder.decode("")
                : StringDecoder.decode("");
      for (int i = 0; i < 10; i++) {

      }
      return host;
    }

    /**
     * JPush host for the current net mode.
     */
    public static String getJPush() {
        IModuleSceneAdService adService = getService();
        // Mode 0, 2 or 3 selects a dedicated host; any other mode falls through to the last one.
        String host = adService.getNetMode() == 0 ? StringDecoder.decode("")
                : adService.getNetMode() == 2 ? StringDecoder.decode("")
                : adService.getNetMode() == 3 ? StringDecoder.decode("")
                : StringDecoder.decode("");
      for (int i = 0; i < 10; i++) {

      }
      return host;
    }


    /**
     * H5 host for the current net mode, without any path.
     */
    public static String getWebHost() {
      IModuleSceneAdService adService = getService();
      // Mode selection matches getBaseHost: three named modes and one default for all others.
      String host = adService.getNetMode() == 0 ? StringDecoder.decode("")
              : adService.getNetMode() == 2 ? StringDecoder.decode("")
                : adService.getNetMode() == 3 ? StringDecoder.decode("")
                  : StringDecoder.decode("");
      for (int i = 0; i < 10; i++) {

      }
      return host;
    }

    public static String getHostSdkYingzhong() {
            IModuleSceneAdService adService = getService();
            // Same four-way choice by net mode, over this getter's own decoded hosts.
            String host = adService.getNetMode() == 0 ? StringDecoder.decode("")
                    : adService.getNetMode() == 2 ? StringDecoder.decode("")
                    : adService.getNetMode() == 3 ? StringDecoder.decode("")
                    : StringDecoder.decode("");
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return host;
    }


    public static String getHostCommerceNew() {
            IModuleSceneAdService adService = getService();
            // Same four-way choice by net mode, over this getter's own decoded hosts.
            String host = adService.getNetMode() == 0 ? StringDecoder.decode("")
                    : adService.getNetMode() == 2 ? StringDecoder.decode("")
                    : adService.getNetMode() == 3 ? StringDecoder.decode("")
                    : StringDecoder.decode("");
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return host;
    }

    /**
     * Joins the H5 host with the given path.
     */
    public static String getWebUrl(String methodUrl) {
      StringBuilder builder = new StringBuilder();
      builder.append(getWebHost());
      // No separator is added between host and path, so the caller must supply it; a null
      // methodUrl is appended as the text "null".
      builder.append(methodUrl);
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
      }
      return builder.toString();
    }

    /**
     * Builds a url from the given parts and appends the current time.
     */
    public static String getUrl(String methodUrl, String methodUrlrun, String token) {
       StringBuilder url = AdErrorFormatter.createUrlBuilder(methodUrl,methodUrlrun,token);
        // The suffix appended next depends on whether the builder already contains a decoded
        // marker, so a URL that already has that marker gets the other suffix.
        if (url.indexOf(StringDecoder.decode("")) == -1) {
            url.append(StringDecoder.decode(""));
        } else {
            url.append(StringDecoder.decode(""));
        }
        // The current time in milliseconds is appended after a decoded key, so two calls in
        // different milliseconds produce different URLs.
        url.append(StringDecoder.decode("")).append(System.currentTimeMillis());
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return url.toString();
    }

    static JSONObject getRequsetJson( JSONObject param,  Context context) {
        try {
            // The caller's param object is modified in place with the header added. A null param
            // throws a NullPointerException, which this catch does not handle.
            param.put(StringDecoder.decode(""), getPheadJson(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The returned body is a new object that holds the now header-enriched param under another
        // decoded key.
        JSONObject bodyJson =  getParamJsonObject(param);
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return bodyJson;
    }

    /**
     * Builds the common request header json.
     */
    public static JSONObject getPheadJson(Context context) {
        JSONObject json = new JSONObject();

        // The ad service result is used without a null check, while the user service is checked
        // before use further down.
        IModuleSceneAdService mSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        IUserService mUserService = ModuleService.getService(IUserService.class);

        // With a null context no fields are added, and an empty JSON object is returned.
        if (context != null) {
            try {
                String identifier = null;

                // the android id is left out when the ad service disables it
                if (mSceneAdService.isDisableAndroidId()) {
                    // When the ad service disables the android id, a fixed decoded value replaces
                    // the real identifier.
                    identifier = StringDecoder.decode("");
                } else {
                    identifier = getAndroidId(context);
                }

                try {
                    // The same identifier is stored twice under separate keys, once AES-encrypted
                    // and once through EncodeUtils. An empty identifier stores "" for both. If
                    // either encryption throws, this inner try ends, so a failure in the first
                    // skips both puts, while the rest of the header is still built.
                    String encryptDevice = !TextUtils.isEmpty(identifier) ? AESUtils.encrypt(identifier) : "";
                  json.put(StringDecoder.decode(""), encryptDevice);
                    encryptDevice = !TextUtils.isEmpty(identifier) ? EncodeUtils.encryptPayload(identifier) : "";
                  json.put(StringDecoder.decode(""), encryptDevice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The IMEI has its own try, so a failure reading or encrypting it does not
                    // stop the remaining fields.
                    String imei = Machine.getIMEI(context);
                    String encryptImei = !TextUtils.isEmpty(imei) ? AESUtils.encrypt(imei) : "";
                  json.put(StringDecoder.decode(""), encryptImei);
                } catch (Exception e) {
                    e.printStackTrace();
                }
              // Any exception from here to the end of this block jumps to the outer catches. The
              // keys after the failing put are then skipped, and the partly filled object is still
              // returned.
              json.put(StringDecoder.decode(""), StringDecoder.decode(""));
              json.put(StringDecoder.decode(""), mSceneAdService.getPrdId());
              json.put(StringDecoder.decode(""), mSceneAdService.getActivityChannel());
              json.put(StringDecoder.decode(""), mSceneAdService.getCurChannel());
              json.put(StringDecoder.decode(""), mSceneAdService.getSDKVersionName());
              json.put(StringDecoder.decode(""), mSceneAdService.getSDKVersionCode());
              json.put(StringDecoder.decode(""), AppUtils.getAppVersionName(context, context.getPackageName()));
              json.put(StringDecoder.decode(""), mSceneAdService.getAppVersionCode());
              json.put(StringDecoder.decode(""), mSceneAdService.getAppPversionCode());
              json.put(StringDecoder.decode(""), mSceneAdService.getOaId());//oaid
              String startFrom = mSceneAdService.getStartFrom();
              // The start source is URL-encoded with a decoded charset name; an unknown charset is
              // caught below as UnsupportedEncodingException.
              startFrom = !TextUtils.isEmpty(startFrom) ? URLEncoder.encode(startFrom, StringDecoder.decode("")) : "";
              json.put(StringDecoder.decode(""), startFrom);
              json.put(StringDecoder.decode(""), Build.BRAND);
              json.put(StringDecoder.decode(""), Build.MANUFACTURER);
              json.put(StringDecoder.decode(""), Build.MODEL);
              json.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
              json.put(StringDecoder.decode(""), context.getPackageName());
                // The cd id key is added only when the value is non-empty, so the header may lack
                // it.
                if (!TextUtils.isEmpty(mSceneAdService.getCdId())){
                  json.put(StringDecoder.decode(""), mSceneAdService.getCdId());
                }
                if (mUserService != null) {
                    // The user id is included only when a user service exists and it reports a
                    // login result.
                    WxUserLoginResult loginResult = mUserService.getWxUserInfo();
                    if (loginResult != null) {
                      json.put(StringDecoder.decode(""), loginResult.getUserId());
                    }
                }
              json.put(StringDecoder.decode(""), mSceneAdService.getShumeiDeviceId());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
      if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
      return json;
    }

    @Nullable
    public static JSONObject parseParamJsonObject(JSONObject par) {
      // Returns null for a null input, and also when the key is missing or its value is not a JSON
      // object, since optJSONObject returns null in those cases.
      JSONObject param = par == null ? null : par.optJSONObject(StringDecoder.decode(""));
      if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
      }
      return param;
    }

    /**
     * Wraps the given object in a new json object; returns the given object if wrapping fails.
     */
    public static JSONObject getParamJsonObject( JSONObject param) {
        JSONObject json = new JSONObject();
        try {
            // With a null param, JSONObject.put removes the key instead of throwing, so an empty
            // wrapper is returned.
            json.put(StringDecoder.decode(""), param);
            param = json;
        } catch (Exception e) {
        }
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return param;
    }

    public static JSONObject getParamJsonArray(JSONArray params) {
        JSONObject json = new JSONObject();
        try {
            // Unlike getParamJsonObject, this always returns the new wrapper, which is left empty
            // if the put fails.
            json.put(StringDecoder.decode(""), params);
        } catch (Exception e) {
        }
      if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
      }
      return json;
    }

    private static IModuleSceneAdService getService() {
      // Each call performs a new service lookup, so host getters always see the current net mode.
      IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
      }
      return service;

    }
}
