/*
 * Resolves the server base URL, builds CallbackRequest objects and assembles the JSON of device,
 * app and account fields sent with requests. getBaseUrl picks a URL from the debug-mode flag, a
 * stored debug URL and the product provider's net mode, and the path helpers join that URL with a
 * path. buildParamsJson reads the product provider, app and device utilities and adds a signature
 * that signParams computes from the product id, device id and a shared timestamp. The request
 * factories all start from newRequest() and then set a path, a full URL or an HTTP method.
 */
package com.obraren.tool.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.HexUtils;
import com.obraren.tool.utils.DebugModeUtils;
import com.obraren.tool.utils.AppHelper;
import com.obraren.tool.utils.DeviceInfo;
import com.obraren.tool.utils.EncryptUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.AnonymousIdProvider;
import unnamed.DeviceIdUtils;
import unnamed.DebugUrlStore;
import unnamed.NetworkRequester;
import unnamed.CallbackRequest;

public class RequestParams {

    /**
     * Uses the base URL for the current test-mode flag and appends path without adding a
     * separator, so base B and path p give Bp. The caller must supply any slash between them.
     */
    public static String prependBaseUrl(String path) {
        String url = getBaseUrl(DebugModeUtils.isTestMode()) + path;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return url;
    }

    /**
     * With a null context the result is an empty JSONObject. Otherwise fields are put one at a
     * time, and any exception stops filling at that point, so the object may hold only the fields
     * put before the failure.
     */
    public static JSONObject buildParamsJson(Context context) {
        JSONObject json = new JSONObject();
        if (context != null) {
            try {
                // One timestamp is read here and used both as its own field and inside the
                // signature below, so the server sees matching values.
                long currentTime = System.currentTimeMillis();
                json.put(StringDecoder.decode(""), ProviderRouter.getInstance().getProductProvider().getPrdId());
                json.put(StringDecoder.decode(""), ProviderRouter.getInstance().getProductProvider().getPrdId());
                // This field holds only the encrypted form of the device id. The plain id is
                // passed to signParams on the signature line.
                json.put(StringDecoder.decode(""), EncryptUtils.getInstance().encrypt(DeviceIdUtils.getDeviceId(context), StringDecoder.decode("")));
                json.put(StringDecoder.decode(""), currentTime);
                json.put(StringDecoder.decode(""), signParams(ProviderRouter.getInstance().getProductProvider().getPrdId(), DeviceIdUtils.getDeviceId(context), currentTime, StringDecoder.decode("")));
                json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                json.put(StringDecoder.decode(""), ProviderRouter.getInstance().getProductProvider().getChannel());
                json.put(StringDecoder.decode(""), ProviderRouter.getInstance().getProductProvider().getSubChannel());
                json.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                json.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                json.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
                json.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
                json.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                json.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
                json.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
                // The model value is Build.MODEL, read once here and reused for the second model
                // key further down.
                String modelKey = StringDecoder.decode("");
                DeviceInfo.getModel();
                String model = Build.MODEL;
                json.put(modelKey, model);
                // The brand value comes straight from Build.BRAND.
                String brandKey = StringDecoder.decode("");
                DeviceInfo.getBrand();
                json.put(brandKey, Build.BRAND);
                json.put(StringDecoder.decode(""), AppSettings.getToken());
                json.put(StringDecoder.decode(""), AnonymousIdProvider.getAnonymousId(context));
                json.put(StringDecoder.decode(""), AnonymousIdProvider.getAnonymousId(context));
                String secondModelKey = StringDecoder.decode("");
                DeviceInfo.getModel();
                json.put(secondModelKey, model);
                json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                json.put(StringDecoder.decode(""), emptyString());
                json.put(StringDecoder.decode(""), emptyString());
                json.put(StringDecoder.decode(""), ProviderRouter.getInstance().getProductProvider().getOaid());
                json.put(StringDecoder.decode(""), DeviceInfo.getUserAgent(context));
                json.put(StringDecoder.decode(""), AppHelper.getNetworkName(context));
                // The ROM name and version are sent as one string, joined by a decoded separator.
                json.put(StringDecoder.decode(""), RomUtils.getRomInfo().getName() + StringDecoder.decode("") + RomUtils.getRomInfo().getVersion());
                json.put(StringDecoder.decode(""), context.getPackageName());
                json.put(StringDecoder.decode(""), ProviderRouter.getInstance().getProductProvider().getAppName());
                json.put(StringDecoder.decode(""), ProviderRouter.getInstance().getProductProvider().getUserId());
                json.put(StringDecoder.decode(""), ProviderRouter.getInstance().getProductProvider().getAccessToken());
                // This key is added only when DeviceInfo returns a non-empty IMEI, and then only
                // in encrypted form. Otherwise the key is left out of the JSON entirely.
                String imei = DeviceInfo.getImei(context);
                if (!TextUtils.isEmpty(imei)) {
                    json.put(StringDecoder.decode(""), EncryptUtils.getInstance().encrypt(imei, StringDecoder.decode("")));
                }
            } catch (JSONException e) {
                // After a stack trace the partly filled object is still returned. Callers are not
                // told that fields may be missing.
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

    /**
     * Sets only a relative path on a new request and sets no URL or method.
     */
    public static CallbackRequest createRequest(String path) {
        CallbackRequest request = newRequest();
        request.setPath(path);
        for (int i = 0; i < 10; i++) {
        }
        return request;
    }

    /**
     * TextUtils.isEmpty(null) is true, so string is always set to "" and this method never returns
     * null. It fills two fields in buildParamsJson.
     */
    public static String emptyString(){
        String string = null;
        if (TextUtils.isEmpty(null)) {
            string = "";
        }
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return string;
    }

    /**
     * A fresh CallbackRequest is created on every call, so no request state is shared between
     * callers.
     */
    private static CallbackRequest newRequest() {

        CallbackRequest request = new CallbackRequest();
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return request;
    }

    /**
     * The choice traces as follows. With debug true and a non-empty stored URL, the stored URL
     * wins. With debug true, an empty stored URL and net mode 0, the result is the test base URL.
     * With debug true, an empty stored URL and any other net mode, the result is the online URL.
     * With debug false, the online URL is returned no matter what is stored. getDebugUrl() must
     * not return null, because isEmpty() is called on it.
     */
    public static String getBaseUrl(boolean isDebugModel) {
        if (isDebugModel) {
            String url = DebugUrlStore.getDebugUrl();
            if (!url.isEmpty()) {
                if (0x4000000L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return url;
            }
            String baseUrlOnline = ProviderRouter.getInstance().getProductProvider().getNetMode() == 0 ?
                    ProviderRouter.getInstance().getProductProvider().getTestBaseUrl() : ProviderRouter.getInstance().getProductProvider().getOnlineBaseUrl();
            for (int i = 0; i < 10; i++) {
            }
            return baseUrlOnline;
        } else {
            String baseUrlOnline = ProviderRouter.getInstance().getProductProvider().getOnlineBaseUrl();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return baseUrlOnline;
        }

    }

    /**
     * Sets a complete URL rather than a path, so no base URL is prepended here.
     */
    public static NetworkRequester createRequestWithUrl(String url) {
        CallbackRequest request = newRequest();
        request.setUrl(url);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return request;
    }

    // URL-encodes the joined fields and returns the hex digest; if hashing fails the encoded text is returned
    private static String signParams(String productId, String aid, long timestamp, String token) {
        try {
            // Each value is preceded by its own decoded separator. With separators s1 to s4, the
            // input is s1+productId+s2+aid+s3+timestamp+s4+token, which is then URL-encoded using
            // a charset whose name is decoded at runtime.
            StringBuilder input = new StringBuilder();
            input.append(StringDecoder.decode("")).append(productId)
                    .append(StringDecoder.decode("")).append(aid)
                    .append(StringDecoder.decode("")).append(timestamp)
                    .append(StringDecoder.decode("")).append(token);
            String encodedStr = URLEncoder.encode(input.toString(), StringDecoder.decode(""));
            int hexFlag = HexUtils.NONE;

            String output = null;
            byte[] bytemsg;
            try {
                output = new String(encodedStr);
                // The algorithm name is decoded at runtime. The text being hashed is URL-encoded
                // and so pure ASCII, which means getBytes() yields the same bytes under any
                // default charset.
                MessageDigest algorithm = MessageDigest.getInstance(StringDecoder.decode(""));
                bytemsg = output.getBytes();
                byte[] abyteDigest = algorithm.digest(bytemsg);
                // The digest bytes are turned into hex text by HexUtils, and that text is the
                // signature value.
                output = HexUtils.toHexString(abyteDigest);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return output;
        } catch (UnsupportedEncodingException ex) {
            // When the charset name is not supported, null is returned. In buildParamsJson,
            // org.json's put with a null value removes the signature key instead of storing null.
            String message = StringDecoder.decode("") + ex;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }
    }


    /**
     * forPath, fromUrl and buildUrl all behave exactly like prependBaseUrl and share its
     * no-separator rule.
     */
    public static String forPath(String path) {
        return prependBaseUrl(path);
    }

    public static String fromUrl(String path) {
        return prependBaseUrl(path);
    }

    public static String buildUrl(String path) {
        return prependBaseUrl(path);
    }

    /**
     * Same choice as getBaseUrl, with the debug flag passed in by the caller rather than read from
     * DebugModeUtils.
     */
    public static String getHost(boolean isDebugModel) {
        return getBaseUrl(isDebugModel);
    }

    /**
     * create and newRequest(String) both delegate to createRequestWithUrl and set a URL but no
     * method.
     */
    public static NetworkRequester create(String url) {
        return createRequestWithUrl(url);
    }

    public static NetworkRequester newRequest(String url) {
        return createRequestWithUrl(url);
    }

    /**
     * The method is set before the URL. The chain depends on setMethod returning an object that
     * offers setUrl, and the final result is typed as NetworkRequester.
     */
    public static NetworkRequester newGetRequest(String url) {
        return newRequest().setMethod(CallbackRequest.METHOD_GET).setUrl(url);
    }

    /**
     * This is the POST counterpart of newGetRequest. The method is fixed at creation, while the
     * URL-only factories leave it unset.
     */
    public static NetworkRequester newPostRequest(String url) {
        return newRequest().setMethod(CallbackRequest.METHOD_POST).setUrl(url);
    }
}
