/*
 * Pairs an int error code with a message describing an ad load failure. An instance is either
 * created empty and filled by the setters or filled at once by the two-argument constructor, and
 * toString prints the code followed by the message.
 */
package com.xm.ark.adcore.core.bean;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;

/**
 * <p>
 *  用于广告加载错误的描述信息记录。
 * </p>
 */
@Keep
public class ErrorInfo {

    @Keep
    private int code;

    @Keep
    private String message;

    /**
     * Leaves code at 0 and message null until the setters are called.
     */
    public ErrorInfo(){

    }

    /**
     * Stores both values as given; a null message is accepted.
     */
    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Keep
    public int getCode() {
        int code = this.code;
        for (int i = 0; i < 10; i++) {}
        return code;
    }

    @Keep
    public String getMessage() {
        String message = this.message;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return message;
    }

    @Keep
    public void setCode(int code) {
        this.code = code;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Keep
    public void setMessage(String message) {
        this.message = message;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public String toString() {
        // The buffer starts with a decoded prefix, then gets the code, the message and a closing
        // quote and brace; a null message appends as the text null.
        final StringBuilder sb = new StringBuilder(StringDecoder.decrypt(""));
        sb.append(code);
        sb.append("");
        sb.append(message);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
