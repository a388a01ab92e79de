/*
 * Shows, as a copyable debug entry, whether DeviceActivateManager currently reports the device as
 * a natural user.
 */
package com.xm.ark.debug;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac.DebugModelItemCopy;

class NatureUserCopy implements DebugModelItemCopy.ISettingCopy {
    CheckShowDebug outer;

    NatureUserCopy(CheckShowDebug outer) {
        this.outer = outer;
    }

    @Override
    public String showTitle() {
        String title = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return title;
    }

    @Override
    public String defaultValue() {
        // Queried on each call, not captured at construction, and rendered as "true" or "false".
        return String.valueOf(DeviceActivateManager.getInstance().isNature());
    }
}
