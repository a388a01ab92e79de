// Stand-in for a risk-control device-id engine (com.sdk.engine; not served): init keeps its
// parameters; its server cannot be reached, so a UUID request fails (-1) and never calls back.
package com.sdk.engine;

import android.content.Context;

public class RiskControlEngine {
    public static final int RESULT_OK = 0;
    public static final int RESULT_UNAVAILABLE = -1;

    private static AIDParams params;

    public static int init(Context context, AIDParams aidParams) {
        params = aidParams;
        return RESULT_OK;
    }

    public static int getUUID(AIDCallBack callback) {
        return RESULT_UNAVAILABLE;
    }
}
