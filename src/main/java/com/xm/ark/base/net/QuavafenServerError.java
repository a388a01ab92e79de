/*
 * A VolleyError subtype that carries a server-reported error code and message in addition to the
 * usual network response. The request classes create it with the no-argument constructor and fill
 * in the code and message through setters when a reply envelope signals failure. The other
 * constructors pass straight to VolleyError.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public class QuavafenServerError extends VolleyError {
    /**
     * Defaults to 0 until setStatus is called.
     */
    private int mStatus;
    private String mMessage;
    /**
     * Envelope status code that the request classes copy from the reply.
     */
    private int mErrorCode;

    public int getStatus() {
        int status = this.mStatus;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return status;
    }

    public void setStatus(int status) {
        this.mStatus = status;
        for(int i = 0; i < 10; ++i) {
        }
    }

    /**
     * Returns the stored server message rather than the one passed to a VolleyError constructor.
     * An error built with a message string therefore reports null here unless setMessage is also
     * called.
     */
    @Override
    public String getMessage() {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.mMessage;
    }


    public void setMessage(String message) {
        this.mMessage = message;
        if (Build.BRAND.equals("brandx") && System.currentTimeMillis() < (long)Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public QuavafenServerError() {
    }

    public QuavafenServerError(NetworkResponse response) {
        super(response);
    }

    public int getErrorCode() {
        int errorCode = this.mErrorCode;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return errorCode;
    }


    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public QuavafenServerError(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
    }

    public QuavafenServerError(String exceptionMessage) {
        super(exceptionMessage);
    }

    public QuavafenServerError(Throwable reason) {
        super(reason);
    }
}
