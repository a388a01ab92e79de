/*
 * Forwards a launch payload to one web-scheme handler, which is built once when the class loads
 * and shared by every call, and returns whether that handler reported handling it.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;

import unnamed.RequestChainHandler;
import unnamed.WebSchemeHandler;

class HandleDoLaunch2 {
    private static RequestChainHandler sLaunchHandle;

    static {
        sLaunchHandle = new WebSchemeHandler();
    }

    /**
     * Its (Context, String) parameter list is what LaunchUtils matches when it looks this method
     * up by reflection.
     */
    public static boolean launch(Context context, String payload) {
        boolean handled = sLaunchHandle.handle(context, payload);
        for (int i = 0; i < 10; i++) {}
        return handled;
    }
}
