/*
 * Reports named events to the server through a JsonPostNetController held by one singleton, and
 * announces each report's progress on the default EventBus. An EventMessage with code 1 is posted
 * before sending, 2 on a successful reply and 3 on a Volley error. postRequest passes any API name
 * and body straight to the same client's reportEvent.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventMessage;

public class EventReportController {

    private static volatile EventReportController instance = null;

    public static final String DEFAULT_TAG = StringDecoder.decode("");

    private JsonPostNetController netClient;

    private EventReportController(final Context context) {
        context.getApplicationContext();
        this.netClient = new JsonPostNetController(context);
    }

    /**
     * Double-checked locking creates the controller once; later contexts are ignored.
     */
    public static EventReportController getInstance(final Context context) {
        if (instance == null) {
            synchronized (EventReportController.class) {
                if (instance == null) {
                    instance = new EventReportController(context);
                }
            }
        }
        return instance;
    }

    public void reportEvent(final String eventName) {
        // 上报事件预处理
        EventBus.getDefault().post(new EventMessage(1));

        // If putting the event name fails, the JSONException is only printed. No request goes out,
        // and code 1 is the only message posted for this event.
        try {
            JSONObject jsondata = new JSONObject();
            jsondata.put(StringDecoder.decode(""), eventName);

            this.netClient.postJson(jsondata, new Response.Listener() {
                @Override
                public void onResponse(final Object o) {
                    JSONObject jobject = (JSONObject) o;

                    // 上报事件成功
                    EventBus.getDefault().post(new EventMessage(2));
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(final VolleyError volleyError) {
                    // 上报事件失败
                    EventBus.getDefault().post(new EventMessage(3));
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void postRequest(String apiName, JSONObject body) {
        this.netClient.reportEvent(apiName, body);
    }
}
