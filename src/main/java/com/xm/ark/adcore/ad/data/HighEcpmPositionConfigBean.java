/*
 * Result of a high-ecpm pool config request, split into items that returned a config and items
 * that failed with an error message.
 */
package com.xm.ark.adcore.ad.data;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 高价池的广告位配置：取到配置的与没取到（带错误信息）的
 */
@Keep
public class HighEcpmPositionConfigBean {

    public List<SuccessPositionConfigItem> successItems;

    public List<ErrorPositionConfigItem> errorItems;

    @Keep
    public static class HighEcpmPositionConfigItem extends PositionConfigBean {

        /** 没取到配置时的原因 */
        public String errorMsg;

        /** 高价池竞价的最低 ecpm */
        public Double bidLimitEcpm;

        /**
         * Succeeds only when no errorMsg is set and the inherited isEmpty check reports false.
         */
        public boolean isSuccess() {
            return errorMsg == null && !isEmpty();
        }
    }

    @Keep
    public static class SuccessPositionConfigItem extends HighEcpmPositionConfigItem {
    }

    @Keep
    public static class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {

        /**
         * Error items report failure regardless of their fields.
         */
        @Override
        public boolean isSuccess() {
            return false;
        }
    }
}
