/*
 * Fixed set of log categories, each with a value string and a readable description.
 */
package com.xm.ark.base.log;

/**
 * SDK 的日志分类，可在调试面板中逐项打开
 */
public enum LogConfigE {

    AD_LOAD("ad_load", "ad loading and bidding"),
    AD_SHOW("ad_show", "ad showing and closing"),
    NET("net", "network requests"),
    STATISTICS("statistics", "event statistics"),
    OTHER("other", "everything else");

    /**
     * The string LogManagement stores and isDisEnable checks; it differs from the constant's name.
     */
    private final String value;
    private final String desc;

    LogConfigE(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
