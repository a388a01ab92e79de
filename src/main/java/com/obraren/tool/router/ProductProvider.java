/*
 * Gathers the ids, token and server addresses that network code needs. Most read straight through
 * ToolSettings.get, so an unset one comes back as an empty string rather than null. The channel
 * comes from AnonymousIdProvider and the app name from the app's label. The test base URL and host
 * fall back to the online ones when no test URL is set.
 */
package com.obraren.tool.router;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.tool.utils.AppHelper;

import unnamed.AnonymousIdProvider;
import unnamed.AppContextHolder;

/**
 * The product's identity and its server addresses, from {@link ToolSettings}.
 */
public class ProductProvider {

    public String getPrdId() {
        return ToolSettings.get(ToolSettings.PRODUCT_ID);
    }

    public String getChannel() {
        return AnonymousIdProvider.getChannel(AppContextHolder.getContext());
    }

    public String getSubChannel() {
        return ToolSettings.get(ToolSettings.SUB_CHANNEL);
    }

    public String getOaid() {
        return ToolSettings.get(ToolSettings.OAID);
    }

    public String getAppName() {
        Context context = AppContextHolder.getContext();
        // Before an app context is held, the name is empty.
        return context != null ? AppHelper.getAppName(context, context.getPackageName()) : "";
    }

    public String getUserId() {
        return ToolSettings.get(ToolSettings.USER_ID);
    }

    public String getAccessToken() {
        return ToolSettings.get(ToolSettings.ACCESS_TOKEN);
    }

    /** 0 for the test server, 1 for the online server (the default). */
    public int getNetMode() {
        String mode = ToolSettings.get(ToolSettings.NET_MODE);
        // Only the exact text "0" selects 0; an empty value, "1" or anything else gives 1.
        return "0".equals(mode) ? 0 : 1;
    }

    public String getOnlineBaseUrl() {
        return ToolSettings.get(ToolSettings.SERVER_URL);
    }

    public String getTestBaseUrl() {
        String url = ToolSettings.get(ToolSettings.TEST_SERVER_URL);
        // An empty test URL means test and online requests go to the same base URL.
        return TextUtils.isEmpty(url) ? getOnlineBaseUrl() : url;
    }

    public String getProdHost() {
        // hostOf keeps an explicit port, giving host:8443 for a URL with port 8443 and the bare
        // host without one; a URL that cannot be parsed gives an empty string.
        return ToolSettings.hostOf(getOnlineBaseUrl());
    }

    public String getTestHost() {
        return ToolSettings.hostOf(getTestBaseUrl());
    }
}
