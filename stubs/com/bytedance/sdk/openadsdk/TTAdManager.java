// Stand-in for CSJ/Pangle's ad manager (com.bytedance.sdk.openadsdk; not served).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.UUID;

import standin.AdFill;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** A bidding token for server-side bidding; none (empty) when requests answer no fill. */
    public String getBiddingToken(AdSlot adSlot, boolean isExpress, int adType) {
        return AdFill.fills() ? UUID.randomUUID().toString() : "";
    }
}
