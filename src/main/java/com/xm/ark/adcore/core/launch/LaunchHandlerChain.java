/*
 * Builds a chain of four launch handlers once at class load, linking each to the next with
 * setNext: web scheme, market jump, scene dialog, then fallback. launch hands the payload to the
 * head of the chain and returns its result.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;

import unnamed.FallbackLaunchHandler;
import unnamed.JumpMarketHandler;
import unnamed.RequestChainHandler;
import unnamed.SceneDialogHandler;
import unnamed.WebSchemeHandler;

class LaunchHandlerChain {
    private static RequestChainHandler chain;

    static {
        chain = new WebSchemeHandler();
        RequestChainHandler chain2 = new JumpMarketHandler();
        // Each link is made on the previous handler, so the setNext calls fix the order that
        // follows the head.
        chain.setNext(chain2);
        RequestChainHandler chain3 = new SceneDialogHandler();
        chain2.setNext(chain3);
        RequestChainHandler chain4 = new FallbackLaunchHandler();
        chain3.setNext(chain4);
    }

    public static boolean launch(Context context, String payload){
        // Only the head is called directly; the later handlers are reachable only through the
        // links set in the static block.
        boolean handled = chain.handle(context, payload);
        for (int i = 0; i < 10; i++) {}
        return handled;
    }
}
