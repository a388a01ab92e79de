/*
 * Receives WeChat SDK callbacks for this app and turns a WeChat authorization into a login result
 * for IWeChatService. onCreate and onNewIntent pass the intent to IWXAPI.handleIntent, which calls
 * onReq or onResp. On failure, onResp reports directly. On success, it starts an HttpsThread that
 * exchanges the auth code for tokens. HttpsThread posts each reply to MyHandler, which parses it,
 * chains a profile request (type 4) and finally reports through notifyResult. The caller's source
 * value travels from the static tempFrom through pendingFrom and a type-11 message into
 * MyHandler.fromType.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdErrorFormatter;

/**
 * Each instance lives for a single callback: every path through onReq and onResp ends in finish().
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static String tagText = StringDecoder.decode("");

    private IWXAPI wxApi;


    /**
     * Shared by all instances. onResp copies a nonzero value into pendingFrom and then clears it
     * to 0, so each value is used by at most one SendAuth response.
     */
    public static int tempFrom;
    /**
     * Source value for the current response. It is kept across an auth response when tempFrom was
     * 0, and reset to 0 by any non-auth response.
     */
    private int pendingFrom;

    /**
     * Created in onCreate with the default Handler constructor, so replies posted from HttpsThread
     * are handled on the looper of the thread that created the activity.
     */
    private MyHandler handler;


    /**
     * 检测字符串当前编码
     *
     * @return 编码名称，未匹配时返回空串
     */
    static String detectCharset(String str) {
        // Tries each candidate in order and returns the first whose encode-then-decode round trip
        // gives back str unchanged. Characters a charset cannot map are replaced during getBytes,
        // which makes the comparison fail for that charset.
        String[] charsetArray = new String[]{
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
        };
        for (String charset : charsetArray) {
            try {
                // An unsupported charset name throws here; the exception is swallowed and the next
                // candidate is tried.
                if (str.equals(new String(str.getBytes(charset), charset))) {
                    return charset;
                }
            } catch (Exception e) {
            }
        }
        return "";
    }

    /**
     * Converts pendingFrom with WeChatService.toFrom and posts it as message 11 so MyHandler
     * stores it in fromType for later notifyResult calls. It returns the same converted value for
     * the caller's own notifications.
     */
    private int sendFromMessage() {
        final int from = WeChatService.toFrom(pendingFrom);
        Message sendMsg = Message.obtain();
        sendMsg.what = 11;
        Bundle data = new Bundle();
        data.putInt(StringDecoder.decode(""), from);
        sendMsg.setData(data);
        handler.sendMessage(sendMsg);
        return from;
    }

    /**
     * 发送API
     *
     * @param handler  Handler
     * @param urls     路径
     * @param tageCode 标记
     */
    public static void sendWxAPI(Handler handler, String urls, int tageCode) {
        //启动一个线程，向该线程发送Https请求
        HttpsThread thread = new HttpsThread(handler, urls, tageCode);
        // The thread answers handler with msg.what equal to tageCode, so the code chooses which
        // MyHandler case parses the reply.
        thread.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id comes from the SDK scene parameters; the final false disables the WeChat
        // SDK's signature check.
        wxApi = WXAPIFactory.createWXAPI(this, AdSdkBootstrap.getSceneAdParams().getWxAppId(), false);
        // Must exist before handleIntent runs, because handleIntent can call onResp, which posts
        // to this handler.
        handler = new MyHandler(this);
        try {
            Intent intent = getIntent();
            // A failure here is only printed, and the activity is not finished in that case.
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从另一个应用发送过来的消息触发该此方法
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // Lets the analytics helper see the new intent before it is processed.
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Makes later getIntent() calls return the newest intent rather than the launch intent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        int type = baseReq.getType();
        switch (type) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX: // 微信侧发起分享
                // Starts the app registered under this package name before the entry activity
                // closes.
                AppUtils.launchApp(getApplicationContext(), getPackageName());
                finish();
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                String buffer = StringDecoder.decode("") +
                        ((ShowMessageFromWX.Req) baseReq).message.description +
                        "\n" +
                        StringDecoder.decode("") +
                        ((WXAppExtendObject) (((ShowMessageFromWX.Req) baseReq).message.mediaObject)).extInfo +
                        "\n" +
                        StringDecoder.decode("") +
                        ((WXAppExtendObject) (((ShowMessageFromWX.Req) baseReq).message.mediaObject)).filePath;
                break;
            default:
                break;
        }
        // Every request type ends the activity, since it only forwards the callback.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        String result;
        //错误码
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:  //授权失败
                result = StringDecoder.decode("");
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = StringDecoder.decode("");
                break;
            case BaseResp.ErrCode.ERR_OK:
                result = StringDecoder.decode("");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = StringDecoder.decode("");
                break;
            default:
                result = StringDecoder.decode("");
                break;
        }
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            final String code = ((SendAuth.Resp) baseResp).code;
            // Only a nonzero tempFrom overwrites pendingFrom. Clearing tempFrom afterwards stops
            // the value from applying to a later login.
            if (tempFrom != 0) {
                pendingFrom = tempFrom;
            }
            tempFrom = 0;
            // A code is exchanged only when WeChat reports success (errCode 0) with a non-empty
            // code. A cancel or denial goes to the else branch with the message chosen above.
            if (!TextUtils.isEmpty(code) && baseResp.errCode == 0) {
                String urls = StringDecoder.decode("");
                // The template receives the app id, the app secret and the auth code, in that
                // order.
                String urlProxys = String.format(urls, AdSdkBootstrap.getSceneAdParams().getWxAppId(), AdSdkBootstrap.getSceneAdParams().getWxSecret(), code);
                // Type 1 makes MyHandler parse the reply as the token response.
                sendWxAPI(handler, urlProxys, 1);
            } else {
                WxLoginResult loginResult = new WxLoginResult();
                loginResult.setResultCode(baseResp.errCode);
                loginResult.setErrMsg(result);
                // The failure result goes straight to notifyResult, with no network call.
                int from = sendFromMessage();
                IWeChatService service = ModuleService.getService(IWeChatService.class);
                service.notifyResult(from, loginResult);
            }
        } else {
            // Responses other than SendAuth carry no source, so 0 is converted and reported below.
            pendingFrom = 0;
        }
        // Runs for every response, so notifyOnResp always receives the raw response. On the
        // failure branch, message 11 is posted twice with the same value.
        int from = sendFromMessage();
        IWeChatService service = ModuleService.getService(IWeChatService.class);
        service.notifyOnResp(from, baseResp);
        finish();
    }

    /**
     * Performs one blocking request off the calling thread. It always answers replyHandler with
     * what equal to requestType, carrying the body in its Bundle or sending an empty message on
     * failure.
     */
    static class HttpsThread extends Thread {

        private Handler replyHandler;
        private String url;
        private int requestType;

        public HttpsThread(Handler handler, String url, int code) {
            this.replyHandler = handler;
            this.url = url;
            requestType = code;
        }

        /**
         * Copies the stream in 1024-byte chunks until read returns -1, then closes both streams.
         * An IOException skips the closes and propagates to run.
         */
        private static byte[] readAll(InputStream in) throws IOException {
            byte[] buff = new byte[1024];
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            while (true) {
                int count = in.read(buff);
                if (count == -1)
                    break;
                os.write(buff, 0, count);
            }
            byte[] ret = os.toByteArray();
            os.close();
            in.close();
            return ret;
        }

        /**
         * A status of 300 or more yields null instead of a body, and run still posts that null
         * under its key.
         */
        private static byte[] fetchBytes(String urls) throws Exception {
            URL url = new URL(urls);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            if (conn == null) {
                StringDecoder.decode("");
            }

            if (conn.getResponseCode() >= 300) {
                conn.disconnect();
                return null;
            }

            InputStream ins = conn.getInputStream();
            byte[] data = readAll(ins);

            conn.disconnect();

            return data;
        }

        @Override
        public void run() {
            try {
                // Type 5 downloads raw bytes; every other type is read as text over HTTPS.
                if (requestType == 5) {
                    byte[] byteData = fetchBytes(url);
                    Message sendMsg = Message.obtain();
                    sendMsg.what = requestType;
                    Bundle bundle = new Bundle();
                    bundle.putByteArray(StringDecoder.decode(""), byteData);
                    sendMsg.setData(bundle);
                    replyHandler.sendMessage(sendMsg);

                } else {
                    URL url = new URL(this.url);
                    // The cast requires an https URL. Any other scheme throws ClassCastException,
                    // which the outer catch turns into an empty reply.
                    HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();

                    connection.setAllowUserInteraction(false);
                    connection.setInstanceFollowRedirects(true);
                    connection.setRequestMethod(StringDecoder.decode(""));
                    connection.connect();

                    int responseCode = connection.getResponseCode();
                    if (responseCode == HttpsURLConnection.HTTP_OK) {
                        InputStream inputStream = connection.getInputStream();
                        // Each line gets a trailing newline, so a one-line JSON body becomes that
                        // line plus one newline, which JSONObject ignores.
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream,
                                StringDecoder.decode("")), 8);
                        StringBuilder sb = new StringBuilder();
                        String line;
                        while ((line = bufferedReader.readLine()) != null) {
                            sb.append(line);
                            sb.append("\n");
                        }
                        inputStream.close();
                        String result = sb.toString();
                        Message sendMsg = Message.obtain();
                        sendMsg.what = requestType;
                        Bundle data = new Bundle();
                        data.putString(StringDecoder.decode(""), result);
                        sendMsg.setData(data);
                        replyHandler.sendMessage(sendMsg);
                    } else {
                        // A non-200 status produces an empty message, which MyHandler sees as an
                        // empty Bundle.
                        replyHandler.sendEmptyMessage(requestType);
                    }
                }
            } catch (Exception e) {
                // URL, network and read errors also reply with an empty message, so the handler
                // always gets an answer for the request type.
                replyHandler.sendEmptyMessage(requestType);
            }
        }
    }

    /**
     * Keeps the login result across the chained token and profile replies. The WeakReference stops
     * queued messages from holding the activity after it finishes.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<WXEntryActivity> activityRef;

        /**
         * Built in case 1 and completed in case 4; it stays null if a type-4 reply arrives without
         * a successful case 1.
         */
        private WxLoginResult loginResult;
        /**
         * Set by message 11 and used for every notifyResult call this handler makes.
         */
        private int fromType;

        public MyHandler(WXEntryActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            int tagCode = msg.what;
            //接收msg传递过来的参数
            StringDecoder.decode("");
            Bundle data = msg.getData();
            int requestType = tagCode;
            switch (requestType) {
                case 1: {
                    WXEntryActivity reference = activityRef.get();
                    if (reference != null) {
                        for (String key : data.keySet()) {
                            AdErrorFormatter.builder("").append(StringDecoder.decode("")).append(key)
                                    .append(StringDecoder.decode("")).append(data.get(key)).toString();
                        }
                    }
                    try {
                        // An empty reply has no body, so the default "" is parsed and throws
                        // JSONException, which reports a null result below.
                        JSONObject result1 = new JSONObject(data.getString(StringDecoder.decode(""), ""));
                        String sb = StringDecoder.decode("") + result1;
                        // A missing result code defaults to 0 and counts as success; a missing
                        // expiry defaults to 7200.
                        int resultCode = result1.optInt(StringDecoder.decode(""), 0);
                        String errMsg = result1.optString(StringDecoder.decode(""));
                        String openId = result1.optString(StringDecoder.decode(""));
                        String accessToken = result1.optString(StringDecoder.decode(""));
                        String refreshToken = result1.optString(StringDecoder.decode(""));
                        String scope = result1.optString(StringDecoder.decode(""));
                        String unionId = result1.optString(StringDecoder.decode(""));
                        int expireIn = result1.optInt(StringDecoder.decode(""), 7200);
                        loginResult = new WxLoginResult();
                        loginResult.setResultCode(resultCode);
                        loginResult.setErrMsg(errMsg);
                        loginResult.setOpenId(openId);
                        loginResult.setAccessToken(accessToken);
                        loginResult.setRefreshToken(refreshToken);
                        loginResult.setScope(scope);
                        loginResult.setExpireIn(expireIn);
                        loginResult.setUnionId(unionId);
                        // On success, the access token and open id fill the profile request. It is
                        // sent back to this same handler as type 4, so the final notification
                        // waits for that reply.
                        if (resultCode == 0) {
                            String urls = StringDecoder.decode("");
                            String urlProxys = String.format(urls, accessToken, openId);
                            sendWxAPI(this, urlProxys, 4);
                        } else {
                            ModuleService.getService(IWeChatService.class).notifyResult(WeChatService.toFrom(fromType), loginResult);
                        }
                    } catch (JSONException e) {
                        ModuleService.getService(IWeChatService.class).notifyResult(WeChatService.toFrom(fromType), null);
                    }
                }
                break;

                case 4: {
                    try {
                        // After an empty reply, result is null, so user info is skipped, but the
                        // finally block still reports the token result.
                        String result = data.getString(StringDecoder.decode(""));
                        if (!TextUtils.isEmpty(result)) {
                            JSONObject userResult = new JSONObject(result);
                            // getString throws for any missing field, which drops the whole
                            // profile. sex uses optInt instead and defaults to 0.
                            String url = userResult.getString(StringDecoder.decode(""));
                            String nickname1 = userResult.getString(StringDecoder.decode(""));
                            // The nickname is re-encoded: its bytes in the first charset that
                            // round-trips it are decoded with a fixed charset.
                            String charset = detectCharset(nickname1);
                            String nickname = new String(userResult.getString(StringDecoder.decode("")).getBytes(charset), StringDecoder.decode(""));
                            int sex = userResult.optInt(StringDecoder.decode(""));
                            String province = userResult.getString(StringDecoder.decode(""));
                            String city = userResult.getString(StringDecoder.decode(""));
                            String country = userResult.getString(StringDecoder.decode(""));
                            String language = userResult.getString(StringDecoder.decode(""));
                            WxLoginResult.UserInfo userInfo = new WxLoginResult.UserInfo();
                            userInfo.setCity(StringDecoder.decode("") + city);
                            userInfo.setCountry(country);
                            userInfo.setNickName(nickname);
                            userInfo.setProvince(province);
                            userInfo.setSex(sex);
                            userInfo.setIconUrl(url);
                            userInfo.setLanguage(language);
                            loginResult.setUserInfo(userInfo);
                        }
                    } catch (JSONException | UnsupportedEncodingException e) {
                    } finally {
                        // Runs after success and after JSON or encoding failures, so every type-4
                        // reply reaches notifyResult with whatever loginResult holds.
                        int from = WeChatService.toFrom(fromType);
                        IWeChatService service = ModuleService.getService(IWeChatService.class);
                        service.notifyResult(from, loginResult);
                    }
                }
                break;

                case 11: {
                    try {
                        // getInt returns 0 when the key is absent. The stored value is already
                        // converted and goes through WeChatService.toFrom again when reported.
                        fromType = data.getInt(StringDecoder.decode(""));
                    } catch (Exception e) {
                    }
                }
                break;
            }
        }
    }


}
