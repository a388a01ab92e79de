/*
 * Holds the current user's login and bind result along with two persisted timestamps, and shares
 * one bind-status fetch among callers. loadLoginResult answers from the cached WxUserLoginResult,
 * starts a fetch, or queues listeners while a fetch is running. onUserInfoResponse or the error
 * lambda then calls the queued listeners and clears both queues. The Weixin bind calls replace the
 * cached result with the server's reply, while bindAli changes the cached result only locally.
 * ctime and the override time are loaded from MMKV in the constructor and written back when set to
 * non-zero values.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.deviceActivate.DeviceActivateManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import unnamed.AdErrorFormatter;

public class UserBindManager {
    /**
     * Network layer that performs the bind-status fetch, the account-binding query and the Weixin
     * bind requests.
     */
    private final UserBindNetController api;
    /**
     * Callbacks waiting on the fetch started by loadLoginResult. A non-empty queue marks a fetch
     * in flight. Copy-on-write lists let a callback iterate while another caller adds, without a
     * ConcurrentModificationException.
     */
    private final List<Response.Listener<WxUserLoginResult>> loginSuccessListeners;
    private final List<Response.ErrorListener> loginErrorListeners;
    /**
     * Last parsed server result. It is null until a fetch or a bind reply parses successfully, and
     * the two query methods refuse to send while it is null.
     */
    private WxUserLoginResult loginResult;
    /**
     * Copied from the login result. bindWx checks it so that an already bound account is not bound
     * again.
     */
    private boolean bindWeixinFlag;
    private boolean bindAliFlag;
    /**
     * Server-provided ctime, mirrored in MMKV. saveCtime never overwrites it with zero.
     */
    private long ctime;
    /**
     * When positive, getEffectiveTime returns this instead of ctime.
     */
    private long overrideTime;
    public static final int DEFAULT_VALUE = 0;
    private static final String MMKV_ID_NAME;
    private static final String CTIME_KEY;
    private static final String OVERRIDE_TIME_KEY;

    /**
     * Both timestamps are read from MMKV so getCtime and getEffectiveTime have values before any
     * network call. MMKV's decodeLong returns 0 for an absent key.
     */
    public UserBindManager(Context context) {
        this.api = new UserBindNetController(context);
        this.loginSuccessListeners = new CopyOnWriteArrayList();
        this.loginErrorListeners = new CopyOnWriteArrayList();
        MMKV mmkv = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        this.ctime = mmkv.decodeLong(StringDecoder.decode(""));
        this.overrideTime = mmkv.decodeLong(StringDecoder.decode(""));
    }

    /**
     * Success path of the shared fetch. It stores the parsed result, gives each queued success
     * listener the result (possibly null) and empties both queues. A null result therefore lets
     * the next loadLoginResult start a new fetch.
     */
    private void onUserInfoResponse(JSONObject response) {
        this.loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        if (this.loginResult != null) {
            // Login success is reported to DeviceActivateManager only when parsing produced a
            // result.
            DeviceActivateManager.getInstance().onUserLoginResult(true);
            this.bindWeixinFlag = this.loginResult.isBindWeixinFlag();
            this.bindAliFlag = this.loginResult.isBindAliFlag();
            // The server's current timestamp is handed to TimeCompat before ctime is saved.
            TimeCompat.updateCurrentTime(this.loginResult.getCurrentTimeStamp());
            this.saveCtime(this.loginResult.getCtime());
        }

        Iterator iterator = this.loginSuccessListeners.iterator();

        while(iterator.hasNext()) {
            Response.Listener listener = (Response.Listener)iterator.next();
            if (listener != null) {
                listener.onResponse(this.loginResult);
            }
        }

        // Queued error listeners are dropped without being called once the fetch has succeeded.
        this.loginSuccessListeners.clear();
        this.loginErrorListeners.clear();
        if (Math.floorDiv(12, 10) >= 0) {
        } else {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Zero means the reply carried no ctime, so the previous value is kept. Example: with 1000
     * stored, a reply ctime of 0 leaves 1000 in memory and in MMKV.
     */
    private void saveCtime(long time) {
        if (time == 0L) {
            if (Math.floorDiv(12, 10) >= 0) {
                return;
            }

            System.out.println("no, I am going to eat launch");
        } else {
            this.ctime = time;
            MMKVUtils.mmkvWithID(MMKV_ID_NAME).encode(CTIME_KEY, this.ctime);
            if (Math.floorDiv(12, 10) >= 0) {
                return;
            }

            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Without a cached login result, the error listener is called synchronously and no request is
     * sent. It is called without a null check, so callers must pass one. Otherwise the value goes
     * to bindAccounts as the request's single parameter.
     */
    public void postAuthorizedQuery(String value, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        if (loginResult == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), value);
        this.api.bindAccounts(params, listener, errorListener);
    }

    /**
     * Same as postAuthorizedQuery: no request without a cached login result, otherwise
     * bindAccounts is sent with the value as its one parameter.
     */
    public void postBindingQuery(String value, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        if (this.loginResult == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(""), value);
            this.api.bindAccounts(params, listener, errorListener);
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

        }
    }

    public void loadLoginResult(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        // Cached result: the success listener is answered synchronously and errorListener is never
        // used.
        if (this.loginResult != null) {
            if (listener != null) {
                listener.onResponse(this.loginResult);
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else if (this.loginSuccessListeners.isEmpty() && this.loginErrorListeners.isEmpty()) {
            if (listener != null) {
                this.loginSuccessListeners.add(listener);
            }

            if (errorListener != null) {
                this.loginErrorListeners.add(errorListener);
            }

            this.api.fetchBindStatus((response) -> {
                onUserInfoResponse(response);
            }, (error) -> {
                // Failure path: login failure is reported, each queued error listener receives the
                // same VolleyError, and both queues are cleared so a later call can retry.
                DeviceActivateManager.getInstance().onUserLoginResult(false);
                Iterator iterator = UserBindManager.this.loginErrorListeners.iterator();

                while(iterator.hasNext()) {
                    Response.ErrorListener pendingListener = (Response.ErrorListener)iterator.next();
                    if (pendingListener != null) {
                        pendingListener.onErrorResponse(error);
                    }
                }

                UserBindManager.this.loginSuccessListeners.clear();
                UserBindManager.this.loginErrorListeners.clear();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

            });
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else {
            // a request is already running; just queue the listeners
            if (listener != null) {
                this.loginSuccessListeners.add(listener);
            }

            if (errorListener != null) {
                this.loginErrorListeners.add(errorListener);
            }

            StringDecoder.decode("");
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Always sends a new fetch, bypassing the cache and the queues. The parsed result goes only to
     * this listener; loginResult, the flags and ctime stay unchanged.
     */
    public void fetchLoginResult(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        this.api.fetchBindStatus((response) -> {
            if (listener != null) {
                listener.onResponse(JSON.parseObject(response.toString(), WxUserLoginResult.class));
            }

            if (Math.floorDiv(12, 10) >= 0) {
            } else {
                System.out.println("no, I am going to eat launch");
            }
        }, (error) -> {
            if (errorListener != null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                error.getMessage();
                errorListener.onErrorResponse(error);
            }

            if (Math.floorDiv(12, 10) >= 0) {
            } else {
                System.out.println("no, I am going to eat launch");
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The parameters arrive as icon, nickname, openId, unionId but are passed to the controller as
     * openId, unionId, nickname, icon. No request is sent when the account is already bound. A
     * reply replaces loginResult and ctime, and failures go to DefaultErrorListener.
     */
    public void bindWx(String iconUrl, String nickName, String openId, String unionId) {
        if (this.bindWeixinFlag) {
            if (AdErrorFormatter.compareText("", "") < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else {
            this.api.bindWx(openId, unionId, nickName, iconUrl, (response) -> {
                AdErrorFormatter.newBuilder("").append(StringDecoder.decode("")).append(response).toString();
                this.loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
                this.saveCtime(this.loginResult.getCtime());
                if (this.loginResult != null && this.loginResult.isBindWeixinFlag()) {
                    // The reply can only turn the flag on, never off.
                    this.bindWeixinFlag = true;
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

            }, DefaultErrorListener.INSTANCE);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * A null result is reported to errorListener (when given) and no request is sent. Unlike
     * bindWx, bindWeixinFlag is not checked. A missing UserInfo sends an empty nickname and icon.
     * On success the new loginResult goes to listener; errors go through a ForwardingErrorListener
     * built around errorListener.
     */
    public void bindWeixin(WxLoginResult result, Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        if (result == null) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            }

        } else {
            com.xm.ark.base.beans.wx.WxLoginResult.UserInfo userInfo = result.getUserInfo();
            String nickName = userInfo != null ? userInfo.getNickName() : "";
            String iconUrl = userInfo != null ? userInfo.getIconUrl() : "";
            this.api.bindWx(result.getOpenId(), result.getUnionId(), nickName, iconUrl, (response) -> {
                AdErrorFormatter.newBuilder("").append(StringDecoder.decode("")).append(response).toString();
                this.loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
                this.saveCtime(this.loginResult.getCtime());
                if (this.loginResult != null && this.loginResult.isBindWeixinFlag()) {
                    this.bindWeixinFlag = true;
                }

                if (listener != null) {
                    listener.onResponse(this.loginResult);
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }, new ForwardingErrorListener(errorListener));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * Local only, with no request. It is ignored when the id is empty or no result is cached, and
     * it sets the id and flag on the cached result so getLoginResult reflects them.
     */
    public void bindAli(String aliUserId) {
        if (!TextUtils.isEmpty(aliUserId) && this.loginResult != null) {
            this.loginResult.setAliUserId(aliUserId);
            this.loginResult.setBindAliFlag(true);
            this.bindAliFlag = true;
            if (Math.floorDiv(12, 10) >= 0) {
            } else {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

    /**
     * Returns the last saved or loaded ctime, or 0 if none was ever stored.
     */
    public long getCtime() {
        long result = this.ctime;
        if (Math.floorDiv(12, 10) >= 0) {
            return result;
        } else {
            System.out.println("no, I am going to eat launch");
            return result;
        }
    }

    /**
     * Zero is ignored. Any other value, including a negative one, is stored and persisted, but
     * getEffectiveTime uses it only when positive.
     */
    public void setOverrideTime(long time) {
        if (time == 0L) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            this.overrideTime = time;
            MMKVUtils.mmkvWithID(MMKV_ID_NAME).encode(OVERRIDE_TIME_KEY, this.overrideTime);
            if (Math.floorDiv(12, 10) >= 0) {
            } else {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

    /**
     * Example: with override 0 and ctime 1700 the result is 1700; with override 1800 it is 1800.
     */
    public long getEffectiveTime() {
        long result;
        if (this.overrideTime > 0L) {
            result = this.overrideTime;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            result = this.ctime;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        return result;
    }

    public boolean isBindWeixin() {
        // Updated by the shared fetch and by the bind replies.
        boolean result = this.bindWeixinFlag;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return result;
    }

    public boolean isBindAli() {
        // Updated by the shared fetch and by bindAli.
        boolean result = this.bindAliFlag;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return result;
    }

    /**
     * Null until a fetch or bind reply has been parsed.
     */
    public WxUserLoginResult getLoginResult() {
        return this.loginResult;
    }

    static {
        // MMKV store name and keys used by saveCtime and setOverrideTime.
        MMKV_ID_NAME = StringDecoder.decode("");
        CTIME_KEY = StringDecoder.decode("");
        OVERRIDE_TIME_KEY = StringDecoder.decode("");
    }
}
