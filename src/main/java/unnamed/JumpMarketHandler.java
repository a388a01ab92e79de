/*
 * Opens a market: address with an ACTION_VIEW intent and returns true only when an activity starts
 * for it.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 应用市场地址（market:）交给应用市场打开
 */
public class JumpMarketHandler extends RequestChainHandler {

    @Override
    public boolean canHandle(Context context, String adId) {
        if (adId == null) {
            return false;
        }
        Uri uri = Uri.parse(adId.trim());
        if (!"market".equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
