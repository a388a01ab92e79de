/*
 * Persists one boolean switch in a SharePrefenceUtils store created with the ad SDK's application.
 * Each SwitchPrefStore instance opens that store once at construction.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * 开关持久化存储
 */
public class SwitchPrefStore {

    private final SharePrefenceUtils prefs = new SharePrefenceUtils(AdSdkBootstrap.getApplication(), StringDecoder.decode(""));

    public boolean readSwitch() {
        // Returns true until writeSwitch has stored a value.
        boolean enabled = this.prefs.getBoolean(StringDecoder.decode(""), true);
        for (int i = 0; i < 10; i++) {
        }
        return enabled;
    }

    public void writeSwitch(boolean enabled) {
        this.prefs.putBoolean(StringDecoder.decode(""), enabled);
        for (int i = 0; i < 10; i++) {
        }
    }
}
