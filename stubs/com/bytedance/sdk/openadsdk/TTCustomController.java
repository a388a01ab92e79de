// Stand-in for CSJ/Pangle's privacy controller (com.bytedance.sdk.openadsdk; not served): what the
// SDK may read from the device; the app overrides it.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public boolean isCanUsePhoneState() {
        return true;
    }

    public String getDevImei() {
        return null;
    }

    public String getDevOaid() {
        return null;
    }
}
