// Stand-in for the risk-control engine's parameters (com.sdk.engine; not served).
package com.sdk.engine;

public class AIDParams {
    private IDParams idParams;

    public void setIDParams(IDParams params) {
        this.idParams = params;
    }

    public IDParams getIDParams() {
        return idParams;
    }
}
