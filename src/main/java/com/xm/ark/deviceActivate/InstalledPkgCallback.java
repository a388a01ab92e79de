/*
 * Receives the blacklist lookup for a prejudge result and then passes the result on to
 * DeviceActivateManager.handlePrejudge.
 */
package com.xm.ark.deviceActivate;

import android.text.TextUtils;

/**
 * 预判结果回来后查黑名单应用：装了名单里的应用按自然量处理，再交给预判处理
 */
final class InstalledPkgCallback implements BlackPkgManager.Callback {

    final DeviceActivateManager manager;
    final PrejudgeNatureBean nature;

    InstalledPkgCallback(DeviceActivateManager manager, PrejudgeNatureBean nature) {
        this.manager = manager;
        this.nature = nature;
    }

    @Override
    public void onResult(String pkgName) {
        if (!TextUtils.isEmpty(pkgName)) {
            // Only ever set to true here. A null or empty name leaves the server's value.
            nature.isNatureChannel = true;
        }
        manager.handlePrejudge(nature);
    }
}
