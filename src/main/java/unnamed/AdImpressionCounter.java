/*
 * Counts ad loads for position types 4 and 6 and keeps the running total in an MMKV store, acting
 * as ActivateSource channel 5. The count is read from storage once, when the object is built. In
 * load it is then incremented under a write lock, reported to the listener as a decimal string,
 * and written back under countKey.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.MMKVUtils;
import com.quavafen.callshow.StringDecoder;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdImpressionCounter implements ActivateSource {
    private static final String namespaceKey = StringDecoder.decode("");
    private static final String countKey;
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV storage = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
    /**
     * Seeded from the store at construction with 0 as the default, so a store with no saved value
     * reports 1 on the first counted load.
     */
    private int count = storage.getInt(StringDecoder.decode(""), 0);

    static {
        StringDecoder.decode("");
        countKey = StringDecoder.decode("");
    }

    @Override
    public int getChannel() {
        return 5;
    }

    @Override
    public void init(ActivateSource.ActivateListener onActivateResult) {

    }

    @Override
    public void load(@Nullable AdLoader adLoader, @NonNull ActivateListener listener) {
        // A null loader, or any position type other than 4 or 6, leaves the count unchanged and
        // the listener uncalled.
        if(adLoader == null) return;
        int posType = adLoader.getPositionType();
        if(posType == 6
                || posType == 4) {
            // The write lock makes the increment, the listener call and the save one step, so two
            // concurrent loads on this instance cannot report the same number.
            lock.writeLock().lock();
            try {
                count++;
                adLoader.getPositionId();
                StringDecoder.decode("");
                StringDecoder.decode("");
                listener.onActivateResult(String.valueOf(count));
                storage.encode(countKey, count);
            } finally {
                lock.writeLock().unlock();
            }
        }
    }
}
