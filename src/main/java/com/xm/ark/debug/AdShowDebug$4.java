package com.xm.ark.debug;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac.DebugModelItemCopy;

class AdShowDebug$4 implements DebugModelItemCopy.ISettingCopy {
    AdShowDebug this$0;

    AdShowDebug$4(AdShowDebug outer) {
        this.this$0 = outer;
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
        return this$0.adWorker == null ? "" : this$0.adWorker.getDebugMessage();
    }
}
