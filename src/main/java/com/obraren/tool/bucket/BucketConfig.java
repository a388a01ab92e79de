package com.obraren.tool.bucket;

import java.util.ArrayList;
import java.util.List;

/**
 * The set-up of the experiment-group (bucket) SDK: product, keys, channel, report URL and the
 * activities it may run in.
 */
public class BucketConfig {
    public String productId;
    public boolean debug;
    public String appKey;
    public String appSecret;
    public String channel;
    public String subChannel;
    public String reportUrl;
    public String platform;
    public String appVersion;
    public int iconRes;
    public String userId;
    public String deviceId;
    public String tokenKey;
    public String accessKey;
    public String secretKey;
    public String signKey;
    public List<Class<?>> activityWhitelist = new ArrayList<>();
    public int mode;
    public boolean mainProcess;
    public Class<?> launchActivity;
    public boolean enabled;
    public String mainProcessName;

    public static class Builder {
        private final BucketConfig config = new BucketConfig();

        public Builder productId(String value) {
            config.productId = value;
            return this;
        }

        public Builder debug(boolean value) {
            config.debug = value;
            return this;
        }

        public Builder appKey(String value) {
            config.appKey = value;
            return this;
        }

        public Builder appSecret(String value) {
            config.appSecret = value;
            return this;
        }

        public Builder channel(String value) {
            config.channel = value;
            return this;
        }

        public Builder subChannel(String value) {
            config.subChannel = value;
            return this;
        }

        public Builder reportUrl(String value) {
            config.reportUrl = value;
            return this;
        }

        public Builder platform(String value) {
            config.platform = value;
            return this;
        }

        public Builder appVersion(String value) {
            config.appVersion = value;
            return this;
        }

        public Builder iconRes(int value) {
            config.iconRes = value;
            return this;
        }

        public Builder userId(String value) {
            config.userId = value;
            return this;
        }

        public Builder deviceId(String value) {
            config.deviceId = value;
            return this;
        }

        public Builder tokenKey(String value) {
            config.tokenKey = value;
            return this;
        }

        public Builder accessKey(String value) {
            config.accessKey = value;
            return this;
        }

        public Builder secretKey(String value) {
            config.secretKey = value;
            return this;
        }

        public Builder signKey(String value) {
            config.signKey = value;
            return this;
        }

        public Builder activityWhitelist(List<Class<?>> value) {
            config.activityWhitelist = value != null ? value : new ArrayList<>();
            return this;
        }

        public Builder mode(int value) {
            config.mode = value;
            return this;
        }

        public Builder mainProcess(boolean value) {
            config.mainProcess = value;
            return this;
        }

        public Builder launchActivity(Class<?> value) {
            config.launchActivity = value;
            return this;
        }

        public Builder enabled(boolean value) {
            config.enabled = value;
            return this;
        }

        public Builder mainProcessName(String value) {
            config.mainProcessName = value;
            return this;
        }

        public BucketConfig build() {
            return config;
        }
    }
}
