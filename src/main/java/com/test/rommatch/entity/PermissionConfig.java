package com.test.rommatch.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The permission module's configuration. Built in code ({@link Builder}) it is the ROM info the
 * module is initialised with; read from the permission config JSON it carries the match items
 * (device features and the permission types each match asks for).
 */
public class PermissionConfig extends RomInfo {
    private List<MatchItem> match_items = new ArrayList<>();
    private boolean defaultNull;
    private boolean debug;
    private String channel;
    private String token;
    private String oaid;

    public List<MatchItem> getMatch_items() {
        return match_items;
    }

    public boolean isDefaultNull() {
        return defaultNull;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getChannel() {
        return channel;
    }

    public String getToken() {
        return token;
    }

    public String getOaid() {
        return oaid;
    }

    public static class Builder {
        private final PermissionConfig config = new PermissionConfig();

        public Builder setDefaultNull(boolean defaultNull) {
            config.defaultNull = defaultNull;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setChannel(String channel) {
            config.channel = channel;
            return this;
        }

        public Builder setToken(String token) {
            config.token = token;
            return this;
        }

        public Builder setOaid(String oaid) {
            config.oaid = oaid;
            return this;
        }

        /** The guide style level (picks the style of the guide screens and toasts). */
        public Builder setPermissionMode(int mode) {
            config.level = mode;
            return this;
        }

        public Builder setPermissionMap(Map<Integer, AutoPermission> permissionMap) {
            config.autoPermissions = permissionMap;
            return this;
        }

        public PermissionConfig build() {
            return config;
        }
    }
}
