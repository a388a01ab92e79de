/*
 * Serializable response envelope with a code, a message and a success flag, filled by fastjson
 * from the JSON keys named in each @JSONField annotation. The getters and setters only read and
 * write these three fields.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * get and post in BaseNetController accept only this type or its subclasses as the expected
 * response model.
 */
public class BaseModel implements Serializable{

    /**
     * The annotation names bind the JSON keys regardless of field or accessor names.
     */
    @JSONField(name = "code")
    private int code;
    @JSONField(name = "msg")
    private String msg;
    @JSONField(name = "success")
    private boolean success;


    public int getCode() {
        int code = this.code;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return code;
    }

    public String getMsg() {
        String msg = this.msg;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return msg;
    }

    public boolean isSuccess() {
        boolean success = this.success;
        for (int i = 0; i < 10; i++) {}
        return success;
    }

    public void setCode(int code) {
        this.code = code;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setMsg(String msg) {
        this.msg = msg;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setSuccess(boolean success) {
        this.success = success;
        for (int i = 0; i < 10; i++) {}
    }

}
