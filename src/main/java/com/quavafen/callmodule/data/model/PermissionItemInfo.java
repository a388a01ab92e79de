/*
 * Holds one permission entry: a name, an int resource id, a permission id and a granted flag. Each
 * field is read and written through its own getter and setter, with no validation or side effects
 * on the stored values.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import androidx.annotation.Keep;

@Keep
public class PermissionItemInfo {

    /**
     * False until setGranted(true) is called, because a boolean field defaults to false.
     */
    private boolean granted;
    private String name;
    private int resId;
    private int permissionId;

    public String getName() {
        String name = this.name;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return name;
    }

    public int getPermissionId() {
        int permissionId = this.permissionId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return permissionId;
    }

    public int getResId() {
        int resId = this.resId;
        if (Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return resId;
    }

    public boolean isGranted() {
        boolean granted = this.granted;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return granted;
    }

    /**
     * Only records the flag; this class never checks the permission itself.
     */
    public void setGranted(boolean granted) {
        this.granted = granted;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Any value, including null, is stored as given and returned unchanged by getName().
     */
    public void setName(String name) {
        this.name = name;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setPermissionId(int permissionId) {
        this.permissionId = permissionId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setResId(int resId) {
        this.resId = resId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
