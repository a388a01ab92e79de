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
        boolean z = this.prefs.getBoolean(StringDecoder.decode(""), true);
        for (int i = 0; i < 10; i++) {
        }
        return z;
    }

    public void writeSwitch(boolean z) {
        this.prefs.putBoolean(StringDecoder.decode(""), z);
        for (int i = 0; i < 10; i++) {
        }
    }
}
