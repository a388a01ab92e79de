/*
 * Adapts a Volley JSON success callback for the order-history request: it takes one array field
 * from the response and passes it to the success callback, or reports an error when that field is
 * absent.
 */
package com.xm.ark.support.functions.innerbuy;

import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.quavafen.callshow.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OrderHistoryListener implements com.android.volley.Response.Listener<JSONObject> {

    public final CallBackListener listener;
    public final CallBackErrorListener errorListener;

    public OrderHistoryListener(CallBackListener listener, CallBackErrorListener errorListener) {
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public final void onResponse(JSONObject response) {
        // A missing key or a value that is not an array both give null here, which leads to the -1
        // error branch.
        final JSONArray record = response.optJSONArray(StringDecoder.decode(""));
        if (record != null) {
            listener.onSuccess(record);
        } else {
            errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
        }
    }
}
