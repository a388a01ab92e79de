package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.obraren.tool.router.ToolSettings;

/**
 * The tool library's service: the statistics key and the app's ids, and the keys of the crash
 * and push SDKs (settings, unless an implementation knows them).
 */
public interface ToolService extends IProvider {

    String KEY_BUGLY_APP_ID = "bugly.app_id";
    String KEY_UMENG_APP_KEY = "umeng.app_key";
    String KEY_UMENG_PUSH_SECRET = "umeng.push_secret";

    String getStatisticsKey();

    String getChannel();

    String getVersion();

    String getAppId();

    String getSecret();

    String getUserId();

    String getDeviceId();

    default String getBuglyAppId() {
        return ToolSettings.get(KEY_BUGLY_APP_ID);
    }

    default String getUmengAppKey() {
        return ToolSettings.get(KEY_UMENG_APP_KEY);
    }

    default String getUmengPushSecret() {
        return ToolSettings.get(KEY_UMENG_PUSH_SECRET);
    }
}
