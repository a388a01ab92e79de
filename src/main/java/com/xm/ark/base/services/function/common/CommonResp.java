/*
 * Immutable code-and-message pair for failed function calls, built directly or from a Volley
 * error.
 */
package com.xm.ark.base.services.function.common;

import com.android.volley.VolleyError;
import com.xm.ark.base.net.QuavafenServerError;

/**
 * 功能接口的错误结果：错误码和信息
 */
public class CommonResp {

    /** 网络或其他非服务器返回的错误 */
    public static final int CODE_NET_ERROR = -1;

    private final int code;
    private final String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * 服务器返回的错误保留它的错误码，其他错误用 {@link #CODE_NET_ERROR}
     */
    public static CommonResp dealByVolleyError(VolleyError error) {
        // The server error subtype carries its own code, e.g. code 1001 with its message becomes
        // CommonResp(1001, message).
        if (error instanceof QuavafenServerError) {
            QuavafenServerError serverError = (QuavafenServerError) error;
            return new CommonResp(serverError.getErrorCode(), serverError.getMessage());
        }
        // A null error gives code -1 with a null message instead of throwing.
        return new CommonResp(CODE_NET_ERROR, error == null ? null : error.getMessage());
    }
}
