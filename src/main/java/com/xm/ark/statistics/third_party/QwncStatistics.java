/*
 * Uploads a single named event as a Volley JSON POST. The body holds a header object carrying the
 * service's request header, a user id built from the product id and Android ID, the mutated params
 * and the event name. Two zero-valued fields sit beside it, and getUrl picks the test or official
 * endpoint.
 */
package com.xm.ark.statistics.third_party;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.utils.device.Machine;

import org.json.JSONObject;

/**
 *
 * 类说明 : 采用volley发起post 提交
 */
public class QwncStatistics extends BaseThirdPartyStatistics {

    /**
     * Decoded once at class load. getUrl selects one of these per upload.
     */
    private static final String TEST_URL = StringDecoder.decode("");
    private static final String OFFICIAL_URL = StringDecoder.decode("");


    @Override
    public void execUpload(Context context, String eventName, JSONObject params) {
        // Obtained before the try, so any failure inside getService propagates to the caller.
        IModuleSceneAdService service = getService();
        try {
            JSONObject data = new JSONObject();
            JSONObject header = new JSONObject();

            JSONObject requestHeader = service.getRequestHeader();
            header.put(StringDecoder.decode(""), requestHeader);
            // The id is the product id, a decoded joining string and the device's Android ID,
            // concatenated in that order.
            String userId = service.getPrdId() + StringDecoder.decode("") + Machine.getAndroidId(context);
            header.put(StringDecoder.decode(""), userId);
            // params belongs to the caller and is modified in place. It gets a true flag and, when
            // requestHeader is non-null, a value read from it with optString.
            params.put(StringDecoder.decode(""),true);
            if(requestHeader!=null){
                params.put(StringDecoder.decode(""),requestHeader.optString(StringDecoder.decode("")));
            }
            header.put(StringDecoder.decode(""), params);
            header.put(StringDecoder.decode(""), eventName);
            data.put(StringDecoder.decode(""), header);
            data.put(StringDecoder.decode(""), 0);
            data.put(StringDecoder.decode(""), 0);

            // Both listeners are null, so the outcome is discarded. Any exception during assembly,
            // including a null params, is swallowed and no request is queued.
            NetWorker.getRequestQueue(context)
                    .add(new JsonObjectRequest(Request.Method.POST,getUrl(),data,null,null));
        }catch (Exception e){
            // no op
        }
    }

    /**
     * The test mode is checked on every call rather than cached.
     */
    public String getUrl(){
        return  getService().isTest()? TEST_URL:OFFICIAL_URL;
    }
}
