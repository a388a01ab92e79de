/*
 * Joins the module-service base with the FunctionInnerBuy purchase operations: a user id,
 * commodity lists, ordering, order status and order history. It supplies EmptyService, whose query
 * and order methods each take a success listener and an error listener but call neither, so
 * callers get no completion signal at all. The user-id methods keep no state.
 */
package com.xm.ark.base.services;

import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import org.json.JSONArray;

@Keep
public interface IInnerBuyService extends IModuleService, FunctionInnerBuy {
    /**
     * Interface fields are implicitly public static final, so every implementer shares this one
     * decoded TAG.
     */
    String TAG = StringDecoder.decrypt("");

    final class EmptyService extends BaseModuleService implements IInnerBuyService {
        private static final String ERROR_MSG = StringDecoder.decrypt("");

        /**
         * The constructor only makes two decoder calls whose results are discarded; it sets no
         * fields.
         */
        public EmptyService() {
            StringDecoder.decrypt("");
            StringDecoder.decrypt("");
        }

        @Override
        public String getUserId() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }

        @Override
        public void setUserId(String userId) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void queryCommodityList(CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener) {
            StringDecoder.decrypt("");
            for (int i = 0; i < 10; i++) {
            }
        }

        @Override
        public void queryCommodityList(String numberId, CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener) {
            StringDecoder.decrypt("");
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }

        @Override
        public void orderWithCommodity(FunctionInnerBuy.OrderConfig order, CallBackListener<FunctionInnerBuy.OrderResult> successListener, CallBackErrorListener errorListener) {
            StringDecoder.decrypt("");
            for (int i = 0; i < 10; i++) {

            }
        }

        @Override
        public void queryOrderStatus(String orderNumber, CallBackListener<FunctionInnerBuy.OrderStatus> successListener, CallBackErrorListener errorListener) {
            StringDecoder.decrypt("");
            for (int i = 0; i < 10; i++) {

            }
        }

        @Override
        public void queryOrderHistoryList(CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener) {
            StringDecoder.decrypt("");
            long currentTimeMillis = System.currentTimeMillis();
            long end = 1 << 0x1a;
            if (end > currentTimeMillis) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }
}
