/*
 * Turns a Volley failure from the order-history request into a CommonResp through
 * CommonResp.dealByVolleyError and passes it to the wrapped error callback, behaving the same as
 * OrderErrorListener.
 */
package com.xm.ark.support.functions.innerbuy;

import com.android.volley.VolleyError;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CommonResp;

public final class OrderHistoryErrorListener implements com.android.volley.Response.ErrorListener {

    public final CallBackErrorListener errorListener;

    public OrderHistoryErrorListener(CallBackErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        CommonResp netResponse = CommonResp.dealByVolleyError(error);
        errorListener.onError(netResponse);
    }
}
