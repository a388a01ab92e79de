package unnamed;

import android.content.Context;

import com.obraren.tool.router.ToolSettings;
import com.obraren.tool.utils.MmkvStore;

import java.util.UUID;

/**
 * The install's anonymous id (made once and kept), its device id and its channel.
 */
public class AnonymousIdProvider {

    public static final String KEY_ANONYMOUS_ID = "anonymous_id";

    public static synchronized String getAnonymousId(Context context) {
        String id = MmkvStore.getString(KEY_ANONYMOUS_ID, null);
        if (id == null || id.isEmpty()) {
            id = UUID.randomUUID().toString();
            MmkvStore.putString(KEY_ANONYMOUS_ID, id);
        }
        return id;
    }

    public static String getId(Context context) {
        return DeviceIdUtils.getDeviceId(context);
    }

    /** The install's distribution channel (a setting). */
    public static String getChannel(Context context) {
        return ToolSettings.get(ToolSettings.CHANNEL);
    }
}
