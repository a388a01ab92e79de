/*
 * Debug copy item showing the SDK channel as AdSdkBootstrap reports it at the moment the value is
 * requested.
 */
package com.xm.ark.debug;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac.DebugModelItemCopy;

class ChannelCopy implements DebugModelItemCopy.ISettingCopy {
    CheckShowDebug outer;

    ChannelCopy(CheckShowDebug outer) {
        this.outer = outer;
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
        // Read fresh on each request rather than cached in the item.
        return AdSdkBootstrap.getChannel();
    }
}
