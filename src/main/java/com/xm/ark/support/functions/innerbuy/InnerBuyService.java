/*
 * Exposes the purchasing functions as a module service: init creates one InnerBuyPresenter for the
 * application, and every other method forwards to it unchanged. init must run before any other
 * call, since until then the presenter field is null. The user ID lives in the presenter, so
 * setUserId and getUserId read and write that one value.
 */
package com.xm.ark.support.functions.innerbuy;

import android.app.Application;

import androidx.annotation.Keep;

import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import org.json.JSONArray;

@Keep
public final class InnerBuyService extends BaseModuleService implements IInnerBuyService {

    private InnerBuyPresenter innerBuyPresenter;

    @Override
    public void init(Application application) {
        super.init(application);
        // Calling init again replaces the presenter and discards any user ID set earlier.
        this.innerBuyPresenter = new InnerBuyPresenter(application);
    }

    @Override
    public void orderWithCommodity(FunctionInnerBuy.OrderConfig orderConfig, CallBackListener<FunctionInnerBuy.OrderResult> listener, CallBackErrorListener errorListener) {
        innerBuyPresenter.orderWithCommodity(orderConfig, listener, errorListener);
    }

    @Override
    public void queryCommodityList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        innerBuyPresenter.queryCommodityList(listener, errorListener);
    }

    @Override
    public void queryCommodityList(@FunctionInnerBuy.CommodityType String commodityType, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        innerBuyPresenter.queryCommodityList(commodityType, listener, errorListener);
    }

    @Override
    public void queryOrderHistoryList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        innerBuyPresenter.queryOrderHistoryList(listener, errorListener);
    }

    @Override
    public void queryOrderStatus(String orderID, CallBackListener<FunctionInnerBuy.OrderStatus> listener, CallBackErrorListener errorListener) {
        innerBuyPresenter.queryOrderStatus(orderID,listener,errorListener);
    }

    @Override
    public void setUserId(String userId) {
        innerBuyPresenter.setUserId(userId);
    }

    @Override
    public String getUserId() {
        return innerBuyPresenter.getUserId();
    }
}
