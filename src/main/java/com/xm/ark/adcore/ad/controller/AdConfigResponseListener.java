/*
 * Adapts a Volley success callback: the raw response is cast to an AdConfigProto.AdConfigResp,
 * converted by AdConfigRespConverter, and the converted value is handed to the wrapped listener.
 */
package com.xm.ark.adcore.ad.controller;

import com.android.volley.Response;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;

public final class AdConfigResponseListener implements Response.Listener {
    public final Response.Listener wrappedListener;

    public AdConfigResponseListener(Response.Listener wrappedListener) {
        this.wrappedListener = wrappedListener;
    }

    @Override
    public final void onResponse(Object response) {
        Response.Listener listener = this.wrappedListener;
        AdConfigProto.AdConfigResp resp = (AdConfigProto.AdConfigResp) response;
        // reading the field forces PositionConfigNetController's static initialisation
        int x = PositionConfigNetController.initialValue;
        // With a null wrapped listener nothing is delivered, but the cast above still runs first
        // and throws a ClassCastException if the response is of any other type.
        if(listener != null) {
            listener.onResponse(AdConfigRespConverter.convert(resp));
        }
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
