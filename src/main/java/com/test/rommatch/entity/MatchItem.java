package com.test.rommatch.entity;

import java.util.ArrayList;
import java.util.List;

/** One entry of the permission config: the device features it needs and the permission types it asks for. */
public class MatchItem {
    private List<FeatureItem> feature_items = new ArrayList<>();
    private List<Integer> permissions = new ArrayList<>();
    private List<Integer> allpermissions = new ArrayList<>();

    public List<FeatureItem> getFeature_items() {
        return feature_items;
    }

    public List<Integer> getPermissions() {
        return permissions;
    }

    public List<Integer> getAllpermissions() {
        return allpermissions;
    }
}
