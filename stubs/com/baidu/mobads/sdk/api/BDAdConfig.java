// Stand-in for Baidu's ad SDK configuration (com.baidu.mobads; not served): keeps the app name and id.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    private final Context context;
    private final String appName;
    private final String appsid;
    private boolean initialized;

    private BDAdConfig(Context context, String appName, String appsid) {
        this.context = context;
        this.appName = appName;
        this.appsid = appsid;
    }

    /**
     * Unlike Baidu's SDK, init here starts no ad services; it only marks the config as
     * initialized.
     */
    public void init() {
        initialized = true;
    }

    public static class Builder {
        private String appName;
        private String appsid;

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(context, appName, appsid);
        }
    }
}
