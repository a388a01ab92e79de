/*
 * Gives the risk-control engine the OAID, read fresh from AdSdkBootstrap's device ID info on each
 * getOaid call; the constructor ignores its binder.
 */
package com.xm.ark.adcore.core;

import com.sdk.engine.IDParams;

/**
 * Supplies the OAID through the com.sdk.engine IDParams interface.
 */
class OaidParams implements IDParams {

    OaidParams(AidBinder binder) {}
    
    @Override
    public String getOaid() {
        String oaId = AdSdkBootstrap.getDeviceIdInfo().getOaid();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return oaId;
    }
}
