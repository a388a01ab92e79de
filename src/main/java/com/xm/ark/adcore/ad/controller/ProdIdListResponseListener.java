/*
 * Volley success listener that reads one JSON array field from the reply, parses it with fastjson
 * into AdProdID2PosAdIDBean items and hands the list to the wrapped ICommonRequestListener.
 */
package com.xm.ark.adcore.ad.controller;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.xm.ark.base.net.ICommonRequestListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 记录广告商品id（AdProd列表）的回调监听
 */
public final class ProdIdListResponseListener implements Response.Listener {
    public final ICommonRequestListener listener;

    public ProdIdListResponseListener(ICommonRequestListener listener) {
        this.listener = listener;
    }

    /**
     * A missing field, or one that is not an array, makes optJSONArray return null, which is
     * reported as onFail(null). An empty array still succeeds, with an empty list.
     */
    @Override
    @SuppressWarnings("all")
    public final void onResponse(Object o) {
        ICommonRequestListener callback = listener;
        JSONObject responseData = (JSONObject) o;
        String data = StringDecoder.decode("");
        JSONArray jsonArray = responseData.optJSONArray(data);
        if (jsonArray == null) {
            callback.onFail(null);
            return;
        }
        List<AdProdID2PosAdIDBean> adProdId2PosAdId = JSON.parseArray(jsonArray.toString(), AdProdID2PosAdIDBean.class);
        callback.onSuccess(adProdId2PosAdId);
    }
}
