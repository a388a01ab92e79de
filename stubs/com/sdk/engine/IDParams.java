// Stand-in for the risk-control engine's id provider (com.sdk.engine; not served).
package com.sdk.engine;

public interface IDParams {
    String getOaid();
}
