/*
 * Implements ActivateSource by turning an ad loader's eCPM into a decimal string and handing it to
 * the activate listener. This happens only for loaders whose position type is 5. init does nothing
 * with its listener, and getChannel reports the fixed channel number 6.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public class AdEcpmReporter implements ActivateSource {
    private static final String TAG = StringDecoder.decode("");

    @Override
    public void init(ActivateListener listener) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void load(AdLoader adLoader, ActivateListener activateListener) {
        // A null loader ends the call before any callback, so the listener hears nothing at all.
        if (adLoader == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Loaders of any other position type are passed over silently, with no callback either
        // way.
        if (adLoader.getPositionType() == 5) {
            String positionId = adLoader.getPositionId();
            ArpuTracker.getInstance();
            // BigDecimal.valueOf gives a short decimal form, and its toString is the exact text
            // handed to onActivateResult.
            BigDecimal bigDecimal = BigDecimal.valueOf(adLoader.getEcpm());
            StringDecoder.decode("");
            StringDecoder.decode("");
            bigDecimal.toString();
            String bigDecimal2 = bigDecimal.toString();
            // A null activateListener throws NullPointerException here, because only the loader is
            // null-checked.
            activateListener.onActivateResult(bigDecimal2);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            for (int i = 0; i < 10; i++) {}
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    @Override
    public int getChannel() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // The channel is a constant and is independent of any loader or listener state.
        return 6;
    }
}
