/*
 * Serializable holder for one interactive ad's jump protocol string, read and written through
 * plain accessors.
 */
package com.xm.ark.common;

import java.io.Serializable;

/**
 * 互动广告：服务端返回的一条互动广告，点击后按跳转协议打开
 */
public class HdAdBean implements Serializable {

    private String jumpProtocol;

    public String getJumpProtocol() {
        return jumpProtocol;
    }

    public void setJumpProtocol(String jumpProtocol) {
        this.jumpProtocol = jumpProtocol;
    }
}
