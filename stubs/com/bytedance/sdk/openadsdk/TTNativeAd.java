// Stand-in for CSJ/Pangle's native ad (com.bytedance.sdk.openadsdk; not served): a plain blank ad.
package com.bytedance.sdk.openadsdk;

import java.util.HashMap;
import java.util.Map;

import standin.AdFill;

public class TTNativeAd {
    private boolean destroyed;

    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("price", AdFill.ecpm());
        return info;
    }

    public void destroy() {
        destroyed = true;
    }
}
