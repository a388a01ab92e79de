/*
 * Shows, as a copyable debug entry, whether the device-activation result marked this device as
 * natural-channel traffic. It reads the flag from the DeviceActivateBean given at construction
 * each time the value is asked for.
 */
package com.xm.ark.debug;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac.DebugModelItemCopy;
import com.xm.ark.deviceActivate.DeviceActivateBean;

class NatureChannelCopy implements DebugModelItemCopy.ISettingCopy {
    final DeviceActivateBean deviceActivateBean;

    NatureChannelCopy(DeviceActivateBean deviceActivateBean) {
        this.deviceActivateBean = deviceActivateBean;
    }

    @Override
    public String showTitle() {
        String title = StringDecoder.decode("");
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return title;
    }

    @Override
    public String defaultValue() {
        String str;
        // No activation result: a decoded constant is shown instead of a flag.
        if (this.deviceActivateBean == null) {
            str = StringDecoder.decode("");
        } else {
            // Rendered as the text "true" or "false".
            str = String.valueOf(this.deviceActivateBean.isNatureChannel);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return str;
    }
}
