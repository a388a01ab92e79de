/*
 * Implements the purchasing functions on top of InnerBuyModel, turning Volley callbacks into the
 * module's CallBackListener and CallBackErrorListener. It keeps the user ID given to setUserId and
 * passes it to the order and order-history requests, so it should be set before those calls; while
 * it is null the field is dropped from the body. Ordering has two stages: the server reply carries
 * an order ID and encrypted payment data. That data is decrypted and given to the WeChat service,
 * and the order is reported as done only from that service's success callback.
 */
package com.xm.ark.support.functions.innerbuy;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.encode.AESUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class InnerBuyPresenter implements FunctionInnerBuy {

    private Application application;
    private InnerBuyModel model;
    /**
     * Null until setUserId is called.
     */
    private String userId;

    public InnerBuyPresenter(Application application) {
        this.application = application;
        this.model = new InnerBuyModel(application);
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void orderWithCommodity(OrderConfig orderConfig, CallBackListener<OrderResult> listener, CallBackErrorListener errorListener) {
        model.orderWithCommodity(userId, orderConfig.getCommodityID(), orderConfig.getCommodityNum(), new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null response is reported as a failure with code -1 instead of being
                // dereferenced.
                if (response == null) {
                    errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
                    return;
                }
                // optString yields an empty string for a missing key, so a reply without these
                // fields reaches decryption with an empty payload; any exception raised there
                // lands in the catch below.
                final String orderId = response.optString(StringDecoder.decode(""));
                String wxOrderInfo = response.optString(StringDecoder.decode(""));
                try {
                    final String WXOrderInfo = AESUtils.decrypt(wxOrderInfo);//经过AES解密
                    // The order ID is captured first so paySuccess can report it; payFail forwards
                    // the payment code and message unchanged as the CommonResp.
                    ModuleService.getService(IWeChatService.class).pay(application, WXOrderInfo, new IWXPayCallBack() {
                        @Override
                        public void payFail(int fromPayment, String msg) {
                            errorListener.onError(new CommonResp(fromPayment, msg));
                        }

                        @Override
                        public void paySuccess() {
                            OrderResult orderResult = new OrderResult();
                            orderResult.setOrderId(orderId);
                            listener.onSuccess(orderResult);
                        }
                    });
                } catch (Exception e) {
                    // Any exception from decryption or from starting the payment becomes a -1
                    // error, and the success listener is not called.
                    errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
                    return;
                }
            }
        }, new OrderErrorListener(errorListener));
    }

    @Override
    public void queryCommodityList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        // Passing null makes the model send the request with no body.
        queryCommodityList(null, listener, errorListener);

    }

    @Override
    public void queryCommodityList(String commodityType, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        model.queryCommodityList(commodityType, new CommodityListListener(listener, errorListener), new CommodityErrorListener(errorListener));
    }

    @Override
    public void queryOrderHistoryList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        // The stored userId is read at call time, so a later setUserId does not change a request
        // already sent.
        model.queryOrderHistoryList(userId, new OrderHistoryListener(listener, errorListener), new OrderHistoryErrorListener(errorListener));
    }

    @Override
    public void queryOrderStatus(String orderID, CallBackListener<OrderStatus> listener, CallBackErrorListener errorListener) {
        model.queryOrderStatus(orderID, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // fastjson maps the whole response onto OrderStatus; a null result from parsing is
                // reported as a -1 error.
                OrderStatus orderStatus = JSON.parseObject(response.toString(), OrderStatus.class);
                if (orderStatus != null) {
                    listener.onSuccess(orderStatus);
                } else {
                    errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorListener.onError(CommonResp.dealByVolleyError(error));
            }
        });
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

}
