/*
 * Checks whether phone-state permission is already granted. Only then does it report status 2 to
 * the device activation manager; otherwise it does nothing.
 */
package com.xm.ark.standard;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.xm.ark.deviceActivate.DeviceActivateManager;

/**
 * IMEI 需要手机权限：权限由宿主申请；已经有权限时通知设备激活继续
 */
public class ImeiRequester {

    private static final ImeiRequester INSTANCE = new ImeiRequester();

    public static ImeiRequester getInstance() {
        return INSTANCE;
    }

    public void request(Context context) {
        if (context == null) {
            return;
        }
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            DeviceActivateManager.getInstance().onStatusChanged(2);
        }
    }
}
