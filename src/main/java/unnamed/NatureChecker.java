package unnamed;

import com.xm.ark.deviceActivate.DeviceActivateManager;

/**
 * 判断本机是否自然量：问设备激活的预判结果，问不到时用上次记下的结果
 */
public final class NatureChecker {

    private NatureChecker() {
    }

    /**
     * 预先读出上次记下的结果
     */
    public static void prepare() {
        AppSettings.isCachedFlag();
    }

    public static void check(NatureCallback callback) {
        DeviceActivateManager.getInstance().queryPrejudge(bean -> {
            boolean natural = bean != null && bean.code == 200 ? bean.isNatureChannel : AppSettings.isCachedFlag();
            callback.onResult(natural);
        }, false);
    }
}
