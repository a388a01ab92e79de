package com.test.rommatch.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One permission of the ROM guide: its type (1 float window, 2 notification, 3 auto start,
 * 31 ring, 32 lock screen, 100 background pop-up), its label and icon, and its repair state
 * (0 not granted, 1 granted, 2 fixing, 3 failed).
 */
public class AutoPermission implements Parcelable {
    private int permissionType;
    private String label;
    private int iconResId;
    private int permissionState;

    public AutoPermission() {
    }

    public AutoPermission(int permissionType) {
        this.permissionType = permissionType;
    }

    protected AutoPermission(Parcel in) {
        permissionType = in.readInt();
        label = in.readString();
        iconResId = in.readInt();
        permissionState = in.readInt();
    }

    public static final Creator<AutoPermission> CREATOR = new Creator<AutoPermission>() {
        @Override
        public AutoPermission createFromParcel(Parcel in) {
            return new AutoPermission(in);
        }

        @Override
        public AutoPermission[] newArray(int size) {
            return new AutoPermission[size];
        }
    };

    public int getPermissionType() {
        return permissionType;
    }

    public int getPermissionId() {
        return permissionType;
    }

    public Integer getId() {
        return permissionType;
    }

    public void setType(int type) {
        this.permissionType = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.label = name;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setIcon(int icon) {
        this.iconResId = icon;
    }

    public int getPermissionState() {
        return permissionState;
    }

    public void setPermissionState(int permissionState) {
        this.permissionState = permissionState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(permissionType);
        dest.writeString(label);
        dest.writeInt(iconResId);
        dest.writeInt(permissionState);
    }
}
