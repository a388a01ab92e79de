/*
 * Reports statistics by posting a JSON body through NetWorker's Volley queue. The body's header
 * object carries the service's request header, the Android ID, the caller's jsonObject and the
 * message. Two zero-valued fields sit beside it, and getUrl picks the destination from the
 * service's test flag.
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
 * 类说明 : 使用Volley的方式 进行post 数据上报
 */
public class QzxStatistics extends BaseThirdPartyStatistics {

    /**
     * Both endpoints are decoded once at class load; getUrl chooses one per upload.
     */
    private static final String TEST_URL = StringDecoder.decode("");
    private static final String OFFICIAL_URL = StringDecoder.decode("");


    @Override
    public void execUpload(Context context, String message, JSONObject jsonObject) {
        IModuleSceneAdService service = getService();
        try {
            JSONObject data = new JSONObject();
            JSONObject header = new JSONObject();
            JSONObject requestHeader = service.getRequestHeader();
            header.put(StringDecoder.decode(""), requestHeader);
            // Unlike the sibling uploaders, this id field holds the Android ID alone, with no
            // product id prefix.
            header.put(StringDecoder.decode(""), Machine.getAndroidId(context));
            // Mutates the caller's jsonObject. It adds a true flag and, when a request header
            // exists, a value copied from it.
            jsonObject.put(StringDecoder.decode(""),true);
            if(requestHeader!=null){
                jsonObject.put(StringDecoder.decode(""),requestHeader.optString(StringDecoder.decode("")));
            }
            header.put(StringDecoder.decode(""), jsonObject);
            header.put(StringDecoder.decode(""), message);
            data.put(StringDecoder.decode(""), header);
            data.put(StringDecoder.decode(""), 0);
            data.put(StringDecoder.decode(""), 0);
            // The Volley request has no response or error listener. Any exception while building
            // the body is caught silently, and nothing is sent.
            NetWorker.getRequestQueue(context)
                    .add(new JsonObjectRequest(Request.Method.POST,getUrl(),data,null,null));
        }catch (Exception e){}
    }


    /**
     * isTest is evaluated per call, so a mode change takes effect on the next upload.
     */
    public String getUrl(){
        return  getService().isTest()? TEST_URL:OFFICIAL_URL;
    }

}
