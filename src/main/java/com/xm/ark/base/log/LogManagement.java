/*
 * Process-wide singleton holding the set of enabled log-category values. Each initEnableLog call
 * replaces the whole set, and isDisEnable answers against it; all three methods lock the instance.
 */
package com.xm.ark.base.log;

import java.util.HashSet;
import java.util.Set;

/**
 * 记录哪些日志分类已打开
 */
public class LogManagement {

    private static final LogManagement INSTANCE = new LogManagement();

    private final Set<String> mEnableValues = new HashSet<>();

    public static LogManagement getInstance() {
        return INSTANCE;
    }

    public synchronized void initEnableLog(LogConfigE[] configs) {
        // Clearing first means a null argument disables every category.
        mEnableValues.clear();
        if (configs == null) {
            return;
        }
        for (LogConfigE config : configs) {
            if (config != null) {
                mEnableValues.add(config.getValue());
            }
        }
    }

    /**
     * @param names 打开的分类名（{@link LogConfigE#name()}）
     */
    public synchronized void initEnableLog(Set<String> names) {
        mEnableValues.clear();
        if (names == null) {
            return;
        }
        // Matches by enum name but stores the value: names {"AD_LOAD"} enables "ad_load", so
        // isDisEnable("ad_load") becomes false.
        for (LogConfigE config : LogConfigE.values()) {
            if (names.contains(config.name())) {
                mEnableValues.add(config.getValue());
            }
        }
    }

    /**
     * Expects a value string, not a name; anything not enabled, including unknown strings, returns
     * true.
     */
    public synchronized boolean isDisEnable(String value) {
        return !mEnableValues.contains(value);
    }
}
