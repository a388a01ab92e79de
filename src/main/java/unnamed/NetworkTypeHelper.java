/*
 * Turns the network type reported by NetworkUtils into a decoded label string, choosing the label
 * by the enum value's position.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.quavafen.callshow.StringDecoder;

public class NetworkTypeHelper {
    public static String getNetworkTypeLabel(Context context) {
        // Branches on the network type's position in its enum
        switch (NetworkUtils.getNetworkType().ordinal()) {
            case 0:
                return StringDecoder.decode("");
            case 1:
                return StringDecoder.decode("");
            case 3:
                return StringDecoder.decode("");
            case 4:
                return StringDecoder.decode("");
            case 5:
                return StringDecoder.decode("");
            case 6:
                return StringDecoder.decode("");
            case 7:
                return StringDecoder.decode("");
            // Ordinal 2 and any ordinal above 7 have no case of their own, so they fall through to
            // this shared fallback label.
            default:
                return StringDecoder.decode("");
        }
    }
}
