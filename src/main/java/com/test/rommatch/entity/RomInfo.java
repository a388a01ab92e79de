package com.test.rommatch.entity;

import android.os.Build;

import com.test.rommatch.util.RomChecker;

import java.util.HashMap;
import java.util.Map;

/**
 * What the permission module knows of this phone's ROM: the permissions the app offers on it
 * (by type), the vendor, model and manufacturer, the guide style level, whether the ROM is
 * supported and whether its repair needs the accessibility service.
 */
public class RomInfo {
    protected Map<Integer, AutoPermission> autoPermissions = new HashMap<>();
    protected String vendorName = RomChecker.getBrandName();
    protected String model = Build.MODEL;
    protected String manufacturer = Build.MANUFACTURER;
    protected int level;
    protected boolean supported = RomChecker.isRomMatched();
    protected boolean accessibilityRequired = RomChecker.isAccessibilityRom();

    public Map<Integer, AutoPermission> getAutoPermissions() {
        return autoPermissions;
    }

    public String getVendorName() {
        return vendorName;
    }

    public int getLevel() {
        return level;
    }

    public boolean isSupported() {
        return supported;
    }

    public boolean isAccessibilityRequired() {
        return accessibilityRequired;
    }

    public String getModel() {
        return model;
    }

    public String getManufacturer() {
        return manufacturer;
    }
}
