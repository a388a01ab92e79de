/*
 * Single-method contract for turning a provider parameter map into a URL string.
 */
package com.xm.ark.adcore.core;

import androidx.annotation.NonNull;

import java.util.Map;

public interface ParamFormatter {

    String buildUrl(@NonNull Map<String, String> providerParam);

}
