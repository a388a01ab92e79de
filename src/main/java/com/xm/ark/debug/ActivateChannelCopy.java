/*
 * Debug panel copy item whose value is the activity channel of a DeviceActivateBean given at
 * construction. A fixed fallback string is used when that bean is null.
 */
package com.xm.ark.debug;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac.DebugModelItemCopy;
import com.xm.ark.deviceActivate.DeviceActivateBean;

class ActivateChannelCopy implements DebugModelItemCopy.ISettingCopy {
    final DeviceActivateBean deviceActivateBean;

    ActivateChannelCopy(DeviceActivateBean deviceActivateBean) {
        this.deviceActivateBean = deviceActivateBean;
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
        String str;
        // The bean is captured once, so the shown channel does not follow later activation
        // results. A null bean gives the fallback, while a bean whose channel field is null makes
        // this return null.
        if (this.deviceActivateBean == null) {
            str = StringDecoder.decode("");
        } else {
            str = this.deviceActivateBean.activityChannel;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return str;
    }
}
