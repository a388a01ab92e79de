// Stand-in for GDT's native ad data (com.qq.e; not served): a plain blank ad.
package com.qq.e.ads.nativ;

import java.util.HashMap;
import java.util.Map;

import standin.AdFill;

public class NativeUnifiedADData {
    private boolean destroyed;

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
    }

    public int getECPM() {
        return AdFill.ecpm();
    }

    public String getECPMLevel() {
        return String.valueOf(AdFill.ecpm());
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winner) {
    }
}
