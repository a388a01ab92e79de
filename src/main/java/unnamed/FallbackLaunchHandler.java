/*
 * Opens any address that has a scheme with an ACTION_VIEW intent and reports whether an activity
 * took it.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 链上最后一环：其余带协议的地址交给系统按地址打开
 */
public class FallbackLaunchHandler extends RequestChainHandler {

    @Override
    public boolean canHandle(Context context, String adId) {
        if (adId == null) {
            return false;
        }
        // The address is trimmed first. One without a scheme, such as a bare path, is declined.
        Uri uri = Uri.parse(adId.trim());
        if (uri.getScheme() == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK is needed because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
