/*
 * Shows, as a copyable debug entry, the winningIdea text from the DeviceActivateBean passed in.
 * The field is read at call time.
 */
package com.xm.ark.debug;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac.DebugModelItemCopy;
import com.xm.ark.deviceActivate.DeviceActivateBean;

class WinningIdeaCopy implements DebugModelItemCopy.ISettingCopy {
    final DeviceActivateBean deviceActivateBean;

    WinningIdeaCopy(DeviceActivateBean deviceActivateBean) {
        this.deviceActivateBean = deviceActivateBean;
    }

    @Override
    public String showTitle() {
        String title = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {
        }
        return title;
    }

    @Override
    public String defaultValue() {
        String str;
        // Without an activation result, a decoded constant is shown. With one, the field is
        // returned as is, so a null winningIdea yields null.
        if (this.deviceActivateBean == null) {
            str = StringDecoder.decode("");
        } else {
            str = this.deviceActivateBean.winningIdea;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return str;
    }
}
