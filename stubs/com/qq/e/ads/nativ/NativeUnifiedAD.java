// Stand-in for GDT's native ad loader (com.qq.e; not served): a request fills with plain blank ads or
// answers no fill, as standin.AdFill's setting says.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import standin.AdFill;

public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this(context, posId, listener, null);
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this.listener = listener;
    }

    public void loadData(int count) {
        AdFill.post(() -> {
            if (AdFill.fills()) {
                List<NativeUnifiedADData> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new NativeUnifiedADData());
                }
                listener.onADLoaded(ads);
            } else {
                listener.onNoAD(new AdError(AdFill.NO_FILL_CODE, AdFill.NO_FILL_MESSAGE));
            }
        });
    }
}
