/*
 * Exposes a static onResp hook that takes a callback and an SDK BaseResp.
 */
package com.xm.ark.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class WxRespHelper {
    public static void onResp(IWxCallback iWxCallback, BaseResp baseResp) {
    }
}
