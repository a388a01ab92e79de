/*
 * Singleton callback handed to the MDID SDK. When the SDK reports support, it reads the OAID from
 * the supplier but keeps no result.
 */
package com.xm.ark.baiducore;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.quavafen.callshow.StringDecoder;

public final class BaiduOaidListener implements IIdentifierListener {

    /**
     * The private constructor makes this shared instance the only one.
     */
    final public static BaiduOaidListener INSTANCE = new BaiduOaidListener();

    private BaiduOaidListener() {

    }

    @Override
    final public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        final int defaultType = baiduSource.defaultType;

        // A null supplier ends the callback early, so getOAID is never called on null.
        if (_supplier == null) {
            return;
        }

        _supplier.getOAID();
        StringDecoder.decode("");
    }
}
