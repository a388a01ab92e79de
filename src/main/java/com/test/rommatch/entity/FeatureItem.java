package com.test.rommatch.entity;

/** A device feature a match item tests: a key (model, ROM, SDK level, feature count), a condition and a value. */
public class FeatureItem {
    private String key;
    private String condition;
    private String value;

    public String getKey() {
        return key;
    }

    public String getCondition() {
        return condition;
    }

    public String getValue() {
        return value;
    }
}
