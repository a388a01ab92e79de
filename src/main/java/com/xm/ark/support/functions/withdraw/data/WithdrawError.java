/*
 * Describes a failed withdrawal as a numeric code and/or a message. Three constructors fill either
 * or both, and the two getters return them unchanged.
 */
package com.xm.ark.support.functions.withdraw.data;

public class WithdrawError {
    private int    errorCode;
    private String errorMessage;

    /**
     * Leaves errorMessage null, so getMessage returns null for errors built from a code alone.
     */
    public WithdrawError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getCode() {
        int i = errorCode;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return i;
    }

    public String getMessage() {
        String str = errorMessage;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return str;
    }

    /**
     * Leaves errorCode at the int default 0, so getCode returns 0 for errors built from a message
     * alone.
     */
    public WithdrawError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public WithdrawError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
