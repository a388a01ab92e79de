/*
 * Debug copy item showing whatever ForegroundNotifier.getCurrent() reports at the moment the value
 * is requested.
 */
package com.xm.ark.debug;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac.DebugModelItemCopy;
import com.xm.ark.standard.ForegroundNotifier;

class ForegroundActivityCopy implements DebugModelItemCopy.ISettingCopy {
    CheckShowDebug outer;

    ForegroundActivityCopy(CheckShowDebug outer) {
        this.outer = outer;
    }

    @Override
    public String showTitle() {
        String title = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return title;
    }

    @Override
    public String defaultValue() {
        // Read on each request rather than cached, so the item reflects whichever page is in front
        // at that time. A null from the notifier is returned as null.
        String current = ForegroundNotifier.getCurrent();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return current;
    }
}
