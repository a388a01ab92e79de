/*
 * Blocks repeat ad requests for ad keys that hit one particular error earlier in the same day.
 * onAdError adds a key to todayShown when the error code is 20001 and the message equals
 * expectedTag; any other error removes that key. handleAdRequest then returns 5, meaning blocked,
 * for a recorded key with probability limitPercent out of 100, and returns 0 otherwise. Both
 * methods act only after configure has enabled the limiter, and only for one decoded ad type. The
 * recorded set is cleared lazily by resetIfNewDay when the day of month changes.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class FrequencyLimiter implements AdCallback2 {
    /**
     * Compared with the error message in onAdError; only an exact match together with code 20001
     * records a key.
     */
    private final String expectedTag = StringDecoder.decode("");
    /**
     * Holds scene keys, not ad keys: handleAdRequest looks up sceneKey in this list. The list
     * configure receives is stored as given, not copied.
     */
    private List<String> allowedKeys;
    // 控制概率 0-100
    private int limitPercent;
    /**
     * A value of -1 means no day has been seen yet, so the first resetIfNewDay call only records
     * the current day and clears nothing.
     */
    private int lastDay = -1;
    /**
     * Ad keys recorded by onAdError for the current day; only handleAdRequest reads it.
     */
    private Set<String> todayShown = new HashSet<>();
    /**
     * Stays false until configure is called with a non-null, non-empty key list.
     */
    private boolean enabled = false;

    /**
     * Returns the key unchanged, so set operations use adKey exactly as it was passed in.
     */
    private String checkKey(String key) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return key;
    }

    /**
     * Compares only the day of month. For example, with lastDay 14 and a current day of 15, the
     * set is emptied and lastDay becomes 15.
     */
    private void resetIfNewDay() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (lastDay == -1) {
            lastDay = today;
        } else if (lastDay != today) {
            todayShown.clear();
            lastDay = today;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Enables the limiter only for a non-empty key list; configure(30, an empty list) disables it.
     * The percent is not clamped: 0 or less never blocks, and 100 or more always blocks, because
     * nextInt(100) yields 0 to 99.
     */
    public void configure(int percent, List<String> keys) {
        this.limitPercent = percent;
        this.allowedKeys = keys;
        this.enabled = keys != null && keys.size() > 0;
        String keyStr = (keys != null ? keys.toString() : StringDecoder.decode(""));
        EventDispatcher.getInstance().reportEvent(StringDecoder.decode(""),
                StringDecoder.decode("") + percent + StringDecoder.decode("") +
                        keyStr + StringDecoder.decode("") +
                        StringDecoder.decode(enabled ? "" : "") + StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    @Override
    public void onAdError(String event, String adKey, String adType, int errorCode, String msg) {
        if (!enabled) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (!StringDecoder.decode("").equals(adType)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // The day reset runs after the enabled and type checks, so an error that is filtered out
        // never clears the set.
        resetIfNewDay();

        // 错误码为 20001 且标记匹配时记录该广告位，否则移除记录
        if (errorCode == 20001 && expectedTag.equals(msg)) {
            // Set.add returns true only for a new key, so the event is reported once per key per
            // day, even when the same error repeats.
            if (todayShown.add(checkKey(adKey))) {
                EventDispatcher.getInstance().reportEvent(StringDecoder.decode(""),
                        StringDecoder.decode("") + adKey + "   " + event);
            }
        } else {
            // Any other error, or code 20001 with a different message, drops the record so the key
            // stops being throttled. An event is reported only if the key was actually present.
            if (todayShown.remove(checkKey(adKey))) {
                EventDispatcher.getInstance().reportEvent(StringDecoder.decode(""),
                        StringDecoder.decode("") + adKey + "   " + event + errorCode + "  " + msg);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onAdEvent(String event, String adKey, String adType) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 核心方法：在请求广告之前，判断是否应该拦截本次请求。
     *
     * @param adKey 当前广告位唯一标识
     * @return 5 表示拦截（不发起请求），0 表示允许请求
     */
    @Override
    public int handleAdRequest(String adKey, String adType, String sceneKey, boolean isAdCache, boolean isAdLoading) {
        // 如果未启用，直接放行
        if (!enabled) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }

        if (!StringDecoder.decode("").equals(adType)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 0;
        }

        // A request that is served from cache or already loading is never blocked.
        if (isAdCache || isAdLoading) {
            for (int i = 0; i < 10; i++) {}
            return 0;
        }
        // 初始化检查
        if (TextUtils.isEmpty(sceneKey) || allowedKeys == null || !allowedKeys.contains(sceneKey)) {
            for (int i = 0; i < 10; i++) {}
            return 0;
        }

        // The reset runs before the lookup, so a key recorded on an earlier day cannot block a
        // request today.
        resetIfNewDay();

        // 检查该广告位今日是否已被记录
        if (todayShown.contains(checkKey(adKey))) {
            // 按概率决定是否拦截广告请求！
            if (new Random().nextInt(100) < limitPercent) {
                // Reached when the draw is below limitPercent. With limitPercent 30, draws 0 to 29
                // out of 0 to 99 land here, so about 30% of requests for a recorded key are
                // blocked.
                EventDispatcher.getInstance().reportEvent(StringDecoder.decode(""), StringDecoder.decode("") + adKey);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return 5; // 拦截请求！
            } else {
                // A recorded key that the draw lets through is still reported, and then the method
                // falls through to return 0.
                EventDispatcher.getInstance().reportEvent(StringDecoder.decode(""), StringDecoder.decode("") + adKey);
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        // 未记录或被概率放行，允许请求
        return 0;
    }
}
