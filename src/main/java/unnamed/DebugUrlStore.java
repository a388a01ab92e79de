package unnamed;

import com.obraren.tool.utils.MmkvStore;

/**
 * A server URL set by hand for testing; empty when none is set.
 */
public class DebugUrlStore {

    public static final String KEY_DEBUG_URL = "debug_server_url";

    public static String getDebugUrl() {
        String url = MmkvStore.getString(KEY_DEBUG_URL, "");
        return url != null ? url : "";
    }

    public static void setDebugUrl(String url) {
        MmkvStore.putString(KEY_DEBUG_URL, url);
    }
}
