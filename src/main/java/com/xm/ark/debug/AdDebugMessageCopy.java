/*
 * Debug copy item that shows the debug message of the AdWorker currently stored on its AdShowDebug
 * owner.
 */
package com.xm.ark.debug;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac.DebugModelItemCopy;

class AdDebugMessageCopy implements DebugModelItemCopy.ISettingCopy {
    AdShowDebug outer;

    AdDebugMessageCopy(AdShowDebug outer) {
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
        // Read on each request; returns an empty string when no worker is set, such as before any
        // load or after onAdFailed clears it.
        return outer.adWorker == null ? "" : outer.adWorker.getDebugMessage();
    }
}
