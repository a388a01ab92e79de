/*
 * Declares the in-app purchase operations a module exposes: reading and setting the user id,
 * listing commodities (all, or filtered by type), creating an order, checking one order's status
 * and listing order history. Every query and order method returns nothing and reports its outcome
 * through a CallBackListener on success or a CallBackErrorListener on error. CommodityType holds
 * the string values accepted as the type filter. OrderConfig is the request passed to
 * orderWithCommodity, while OrderResult and OrderStatus are the payloads handed to the success
 * callbacks. The three entity classes are mutable beans whose equality and hash code cover every
 * field.
 */
package com.xm.ark.base.services.function;

import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import org.json.JSONArray;

/**
 * Callers get results only through the callback pair passed to each query or order method, never
 * through a return value.
 */
public interface FunctionInnerBuy {

    // ------------------------------------ 接口 -----------------------------------------------
    /**
     * 获取用户ID/openID
     */
    public String getUserId();

    /**
     * 查询全部商品列表
     */
    @Keep
    public void queryCommodityList(CallBackListener<JSONArray> callback, CallBackErrorListener errorCallback);

    /**
     * 按商品类型查询商品列表
     */
    @Keep
    void queryCommodityList(@CommodityType String commodityType, CallBackListener<JSONArray> callback, CallBackErrorListener errorCallback);

    /**
     * 依据商品id及其数量创建订单
     */
    @Keep
    public void orderWithCommodity(OrderConfig extra, CallBackListener<OrderResult> callback, CallBackErrorListener errorCallback);

    /**
     * 依据订单id查询订单状态
     */
    @Keep
    public void queryOrderStatus(String orderId, CallBackListener<OrderStatus> callback, CallBackErrorListener errorCallback);

    /**
     * 查询订单历史列表
     */
    public void queryOrderHistoryList(CallBackListener<JSONArray> callback, CallBackErrorListener errorCallback);

    @Keep
    public void setUserId(String userId);

    // ------------------------------------- 商品类型 ------------------------------------------
    @Keep
    @interface CommodityType {
        /**
         * 消耗品
         */
        String TYPE_COMSUMABLE = StringDecoder.decrypt("");
        /**
         * 非消耗品
         */
        String TYPE_NO_COMSUMABLE = StringDecoder.decrypt("");
        /**
         * 自动订阅
         */
        String TYPE_AUTO_RENEWAL = StringDecoder.decrypt("");
        /**
         * 非自动订阅
         */
        String TYPE_NO_AUTO_RENEWAL = StringDecoder.decrypt("");
    }

    // ------------------------------------- 数据实体 ------------------------------------------
    @Keep
    class OrderConfig {
        @Keep
        private String commodityID;
        /**
         * Quantity to order; stays 0 until set, and the setter stores zero or negative values as
         * given.
         */
        @Keep
        private int commodityNum;

        /**
         * Returns null until setCommodityID has been called.
         */
        public String getCommodityID() {
            String commodityID = this.commodityID;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return commodityID;
        }

        public int getCommodityNum() {
            int commodityNum = this.commodityNum;
            for (int i = 0; i < 10; i++) {}
            return commodityNum;
        }

        /**
         * Accepts null; equals and hashCode both handle a null id.
         */
        public void setCommodityID(String commodityID) {
            this.commodityID = commodityID;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        public void setCommodityNum(int commodityNum) {
            this.commodityNum = commodityNum;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * Checks identity, then type, then the other object's canEqual, then the count, then the
         * id.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (!(o instanceof OrderConfig))
                return false;
            OrderConfig other = (OrderConfig)o;
            // Asking the other object keeps equals symmetric when a subclass overrides canEqual to
            // refuse base-class instances.
            if (!other.canEqual(this))
                return false;
            if (getCommodityNum() != other.getCommodityNum())
                return false;
            String this$commodityID = getCommodityID(), other$commodityID = other.getCommodityID();
            // Two null ids count as equal; a null id never equals a non-null one.
            return !((this$commodityID == null) ? (other$commodityID != null) : !this$commodityID.equals(other$commodityID));
        }

        protected boolean canEqual(Object other) {
            boolean result = other instanceof OrderConfig;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return result;
        }


        /**
         * Example: count 2 and a null id give (1*59+2)*59+43 = 3642.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = result * 59 + getCommodityNum();
            String $commodityID = getCommodityID();
            return result * 59 + (($commodityID == null) ? 43 : $commodityID.hashCode());
        }


        /**
         * Joins decoded text fragments around both field values; a null id prints as "null".
         */
        @Override
        public String toString() {
            return StringDecoder.decrypt("") +
                    getCommodityID() +
                    StringDecoder.decrypt("") +
                    getCommodityNum() +
                    StringDecoder.decrypt("");
        }
    }

    @Keep
    class OrderResult {
        /**
         * The order id delivered to the orderWithCommodity success callback; null until set.
         */
        private String orderId;

        public String getOrderId() {
            String orderId = this.orderId;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        /**
         * Equality depends on orderId alone, with two null ids counting as equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (!(o instanceof OrderResult))
                return false;
            OrderResult other = (OrderResult)o;
            if (!other.canEqual(this))
                return false;
            Object this$orderId = getOrderId(), other$orderId = other.getOrderId();
            return !((this$orderId == null) ? (other$orderId != null) : !this$orderId.equals(other$orderId));
        }

        protected boolean canEqual(Object other) {
            boolean result = other instanceof OrderResult;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }


        /**
         * Example: a null orderId gives 1*59+43 = 102.
         */
        @Override
        public int hashCode() {
            int result = 1;
            Object $orderId = getOrderId();
            return result * 59 + (($orderId == null) ? 43 : $orderId.hashCode());
        }


        /**
         * A null orderId prints as "null" between the decoded fragments.
         */
        @Override
        public String toString() {
            return StringDecoder.decrypt("") +
                    getOrderId() +
                    StringDecoder.decrypt("");
        }
    }

    @Keep
    class OrderStatus {
        /**
         * Status code handed to the queryOrderStatus callback; stays 0 until set, and no code
         * values are defined in this type.
         */
        @Keep
        private int status;
        /**
         * Text paired with the status; may be null.
         */
        @Keep
        private String desc;

        public int getStatus() {
            int status = this.status;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return status;
        }

        public String getDesc() {
            String desc = this.desc;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return desc;
        }

        public void setStatus(int status) {
            this.status = status;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        public void setDesc(String desc) {
            this.desc = desc;
            for (int i = 0; i < 10; i++) {}
        }

        /**
         * Compares the status first, then desc, with two null descs counting as equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (!(o instanceof OrderStatus))
                return false;
            OrderStatus other = (OrderStatus)o;
            if (!other.canEqual(this))
                return false;
            if (getStatus() != other.getStatus())
                return false;
            Object this$desc = getDesc(), other$desc = other.getDesc();
            return !((this$desc == null) ? (other$desc != null) : !this$desc.equals(other$desc));
        }

        /**
         * Called on the other object by equals so a subclass can refuse equality and keep the
         * comparison symmetric.
         */
        protected boolean canEqual(Object other) {
            boolean result = other instanceof OrderStatus;
            for (int i = 0; i < 10; i++) {}
            return result;
        }


        /**
         * Example: status 1 and a null desc give (1*59+1)*59+43 = 3583.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = result * 59 + getStatus();
            Object $desc = getDesc();
            return result * 59 + (($desc == null) ? 43 : $desc.hashCode());
        }


        /**
         * Prints both fields between decoded fragments; a null desc prints as "null".
         */
        @Override
        public String toString() {
            return StringDecoder.decrypt("") +
                    getStatus() +
                    StringDecoder.decrypt("") +
                    getDesc() +
                    StringDecoder.decrypt("");
        }
    }

}
