// Stand-in for the risk-control engine's UUID callback (com.sdk.engine; not served).
package com.sdk.engine;

public interface AIDCallBack {
    void onFinish(String uuid, int status);
}
