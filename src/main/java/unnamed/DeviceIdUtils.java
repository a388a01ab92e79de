package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * The device id the app reports: the system's Android id, or the anonymous id where there is none.
 */
public class DeviceIdUtils {

    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        return AnonymousIdProvider.getAnonymousId(context);
    }
}
