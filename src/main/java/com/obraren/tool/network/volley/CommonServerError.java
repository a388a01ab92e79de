/*
 * A Volley error for an answer in which the server reported a failure. It carries the message
 * given at construction plus a return code, an error code and the text to show, all filled in
 * afterwards through the setters.
 */
package com.obraren.tool.network.volley;

import com.android.volley.VolleyError;

/**
 * The server answered but reported a failure: its return code, error code and message.
 */
public class CommonServerError extends VolleyError {
    /**
     * code and errorCode read 0 and toastMsg reads null until their setters are called.
     */
    private int code;
    private int errorCode;
    private String toastMsg;

    public CommonServerError(String message) {
        super(message);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getToastMsg() {
        return toastMsg;
    }

    public void setToastMsg(String toastMsg) {
        this.toastMsg = toastMsg;
    }
}
