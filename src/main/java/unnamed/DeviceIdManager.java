/*
 * Keeps one process-wide device ID from an anti-fraud SDK, seeded from shared preferences so reads
 * never wait. init starts the SDK and registers a server callback that replaces the cache with any
 * new valid ID. getDeviceId returns the cached value and, once init has run, may start a
 * background SDK query. Those queries wait out two seconds after init, run one at a time, and stop
 * once a valid ID has been seen.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ishumei.smantifraud.SmAntiFraud;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;

import java.util.HashSet;

/**
 * 设备ID管理器
 * 功能：线程安全的初始化、获取SmID，2秒防抖控制
 */
public class DeviceIdManager {

    private static final String organization = StringDecoder.decode("");
    private static final String publicKey = StringDecoder.decode("");
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully constructed instance.
     */
    private static volatile DeviceIdManager instance;
    private static final String deviceIdKey = StringDecoder.decode("");

    // 缓存的SmID，从本地存储初始化，避免首次获取为空
    private volatile String cachedDeviceId = "";

    // 初始化状态标记
    private boolean initialized = false;

    // 上次初始化时间，用于2秒防抖
    private long lastInitTime;

    // 防抖时间间隔（毫秒）
    private static final long THROTTLE_INTERVAL = 2000;

    // 是否有获取任务正在执行，用于防止重复
    private volatile boolean fetching = false;
    // 是否已经获取到真实的设备ID
    private volatile boolean hasValidId = false;

    /**
     * 获取单例实例（线程安全）
     */
    public static DeviceIdManager getInstance() {
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and taking the lock.
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 构造函数，从本地存储初始化缓存值
     */
    public DeviceIdManager() {
        // Preloads the last stored ID so getDeviceId can return it before the SDK answers, or an
        // empty string when nothing is stored.
        cachedDeviceId = AdUtils.getPrefs(StringDecoder.decode("")).getString(StringDecoder.decode(""), "");
    }

    /**
     * 初始化SmAntiFraud
     * @param context 上下文
     * @param appId 应用ID
     */
    public void init(Context context, String appId) {
        // Without an app ID the SDK is not started and initialized stays false, so getDeviceId
        // only returns the preloaded value.
        if (TextUtils.isEmpty(appId)) {
            return;
        }

        // 设置初始化选项
        SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();
        option.setOrganization(organization);
        option.setAppId(appId);
        option.setPublicKey(publicKey);
        HashSet<String> set = new HashSet<>();
        set.add(StringDecoder.decode(""));
        set.add(StringDecoder.decode(""));
        option.setNotCollect(set);

        // 初始化SDK
        SmAntiFraud.create(context, option);

        // 注册回调
        SmAntiFraud.registerServerIdCallback(new SmAntiFraud.IServerSmidCallback() {
            @Override
            public void onError(int errorCode) {
            }

            @Override
            public void onSuccess(String smid) {
                // Invalid IDs and IDs already cached are skipped, so no redundant preference write
                // happens.
                if (isValidDeviceId(smid) && !smid.equals(cachedDeviceId)) {
                    cachedDeviceId = smid;
                    AdUtils.getPrefs(StringDecoder.decode("")).putString(StringDecoder.decode(""), smid);
                }
            }
        });

        // Starts the window fetchDeviceId measures: with init at 10000 ms, a call at 11500 ms is
        // skipped (1500 < 2000), and one at 12100 ms queries the SDK.
        lastInitTime = SystemClock.elapsedRealtime();
        initialized = true;
    }

    /**
     * 验证设备ID是否有效
     * 无效情况：空、带有无效前缀
     * @param deviceId 设备ID
     * @return 是否有效
     */
    private boolean isValidDeviceId(String deviceId) {
        // Null or empty IDs fail here, as do IDs carrying the rejected prefix below.
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        // 检查是否带有无效前缀
        if (deviceId.startsWith(StringDecoder.decode(""))) {
            return false;
        }
        return true;
    }

    /**
     * 获取设备ID
     * @return 当前缓存的设备ID
     */
    public String getDeviceId() {
        if (initialized) {
            // The fetch is asynchronous, so this call still returns the old value and any update
            // shows on a later call.
            fetchDeviceId();
        }
        return cachedDeviceId;
    }

    /**
     * 在子线程中获取设备ID并更新缓存
     */
    private void fetchDeviceId() {
        // 防抖：避免频繁调用SDK
        if (SystemClock.elapsedRealtime() - lastInitTime < THROTTLE_INTERVAL) {
            return;
        }

        // 防止重复获取
        if (fetching) {
            return;
        }

        // 如果已经有正确的ID，不再重复获取
        if (hasValidId) {
            return;
        }

        // Set before the task is submitted so calls arriving meanwhile return at the check above.
        fetching = true;
        CommonCachedExecutors.runInThread(() -> {
            // 在子线程中执行获取
            String currentId = SmAntiFraud.getDeviceId();
            boolean valid = isValidDeviceId(currentId);
            if (valid) {
                // Once set, no further fetches start; later ID changes can still arrive through
                // the server callback.
                hasValidId = true;
            }

            // 有效值且与缓存不同才更新缓存
            if (valid && !currentId.equals(cachedDeviceId)) {
                cachedDeviceId = currentId;
                AdUtils.getPrefs(StringDecoder.decode("")).putString(deviceIdKey, currentId);
            }

            // Cleared when the task ends so a later call can try again if no valid ID was found.
            fetching = false;
        });
    }
}
