/*
 * Event whose payload is a String; each constructor hands the what code and data straight to
 * BaseEvent.
 */
package com.xm.ark.base.common;

/**
 * 带文本数据的通用事件
 */
public class MessageEvent extends BaseEvent<String> {

    public MessageEvent() {
    }

    public MessageEvent(int what) {
        super(what);
    }

    public MessageEvent(int what, String data) {
        super(what, data);
    }
}
