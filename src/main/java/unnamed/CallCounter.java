/*
 * Keeps a running activation count. The constructor restores the saved count from an MMKV store.
 * Each init call that passes the attribution-age check increments the count under the write lock,
 * reports the new value to the listener as a string, and writes it back. getChannel reports the
 * fixed channel 10030.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.MMKVUtils;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

// 计数加一后回调监听器，并把计数保存到 MMKV
public class CallCounter implements ActivateSource {

    private static final String tag = StringDecoder.decode("");
    private static final String countKey;

    static {
        StringDecoder.decode("");
        countKey = StringDecoder.decode("");
    }

    // 数据一致性保证
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
    /**
     * The in-memory count is seeded by the constructor and changed only inside init while the
     * write lock is held.
     */
    private int count;

    public CallCounter() {
        // A missing key yields 0, so on a fresh store the first counted init reports 1.
        int counter = store.getInt(StringDecoder.decode(""), 0);
        count = counter;
    }

    @Override
    public void init(ActivateSource.ActivateListener listener) {
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null) {
            long Timestamptime = userService.getUserAttributionTime();
            long timeRange = System.currentTimeMillis() - Timestamptime;
            // 1000*60*60*24 is 86,400,000 ms. If attribution was longer ago than that, init
            // returns without changing count or calling the listener. A null user service skips
            // this check, so the increment below runs.
            if (timeRange > 1000 * 60 * 60 * 24) { // 用户归因已超过一天，不再计数
                StringDecoder.decode("");
                if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
        }
        lock.writeLock().lock();
        try {
            count++;
            StringDecoder.decode("");
            String resultNum = String.valueOf(count);
            // The listener runs before the value is saved. If it throws, count stays incremented
            // in memory but is not written, and finally still releases the lock.
            listener.onActivateResult(resultNum);
            store.encode(countKey, count);
        } finally {
            lock.writeLock().unlock();
            for (int i = 0; i < 10; i++) {}
        }
    }

    @Override
    public void load(AdLoader adLoader, ActivateListener listener) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public int getChannel() {
        long typeTime = System.currentTimeMillis();
        if (64 * 1024 * 1024 > typeTime) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 10030;
    }
}
