// Shared setting of the ad-network stand-ins (com.baidu.mobads, com.bytedance.sdk.openadsdk,
// com.qq.e, com.kwad.sdk): whether an ad request fills with a plain blank ad or answers no fill,
// and the ECPM the blank ad carries. System properties: ads.fill=true fills (default: no fill),
// ads.ecpm=<price in cents> (default 0). Callbacks arrive on the main thread, as the SDKs deliver them.
package standin;

import android.os.Handler;
import android.os.Looper;

public final class AdFill {
    public static final int NO_FILL_CODE = 20001;
    public static final String NO_FILL_MESSAGE = "no fill";

    private AdFill() {
    }

    public static boolean fills() {
        return Boolean.parseBoolean(System.getProperty("ads.fill", "false"));
    }

    public static int ecpm() {
        try {
            return Integer.parseInt(System.getProperty("ads.ecpm", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
