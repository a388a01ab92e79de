// Stand-in for the risk-control engine's UUID type annotation (com.sdk.engine; not served).
package com.sdk.engine;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UUIDType {
}
