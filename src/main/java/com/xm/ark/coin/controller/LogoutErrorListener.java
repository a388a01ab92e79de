/*
 * A shared Volley error listener that turns any request failure into a UserEvent with code 3
 * posted on the default EventBus, so subscribers learn of it without holding a listener.
 */
package com.xm.ark.coin.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.account.UserEvent;

import org.greenrobot.eventbus.EventBus;

public final class LogoutErrorListener implements Response.ErrorListener {

    public static final LogoutErrorListener INSTANCE = new LogoutErrorListener();

    private LogoutErrorListener() {
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The error's content is ignored; every failure posts the same event code.
        EventBus.getDefault().post(new UserEvent(3));
          if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
