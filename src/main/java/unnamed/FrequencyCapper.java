/*
 * Limits how many ads of one kind may pass within a sliding time window. Matching events from
 * onAdEvent add a key to pendingKeys, and a matching onAdError moves that key out and records a
 * timestamp in showTimes. handleAdRequest drops timestamps older than the window and adds the
 * recorded times to the pending keys. It returns 6 once that total reaches maxCount, and 0
 * otherwise. configure must run with both values positive before anything is counted.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;

import com.quavafen.callshow.StringDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class FrequencyCapper implements AdCallback2 {

    private int windowSeconds = 0;
    private int maxCount = 0;
    /**
     * Keys here are built by buildKey, and because this is a set, repeated events for the same
     * pair are counted once.
     */
    private Set pendingKeys = new HashSet();
    /**
     * Timestamps are appended in elapsedRealtime order, so the oldest is always first, which the
     * eviction loop in handleAdRequest depends on.
     */
    private LinkedList<Long> showTimes = new LinkedList<>();
    private boolean enabled = false;

    /**
     * Combines the transformed first argument with the second, so the event and error callbacks
     * produce the same key for the same pair.
     */
    private String buildKey(String s, String o) {
        String key = KeyUtils.join("", KeyUtils.transform(s), o);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("code to eat roast chicken");
        return key;
    }

    @Override
    public void onAdError(String s, String s1, String params, int i, String s2) {
        if (!enabled) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
            return;
        }
        if (!StringDecoder.decode("").equals(params)) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
            return;
        }
        if (pendingKeys.remove(buildKey(s, s1))) {
            showTimes.add(SystemClock.elapsedRealtime());
        }
        if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void onAdEvent(String s, String s1, String params) {
        if (!enabled) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            return;
        }
        if (!StringDecoder.decode("").equals(params)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            return;
        }
        pendingKeys.add(buildKey(s, s1));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("code to eat roast chicken");
    }

    public void configure(int windowSeconds, int maxCount) {
        this.windowSeconds = windowSeconds;
        this.maxCount = maxCount;
        // Both limits must be positive, so configure(60, 3) enables capping while configure(60, 0)
        // turns it off; counts already gathered are kept either way.
        this.enabled = windowSeconds > 0 && maxCount > 0;

        EventDispatcher.getInstance().reportEvent(StringDecoder.decode(""),
                StringDecoder.decode("") + windowSeconds + StringDecoder.decode("") + maxCount + StringDecoder.decode("")
                        + StringDecoder.decode(enabled ? "" : "") + StringDecoder.decode(""));
        if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }


    @Override
    public int handleAdRequest(String s, String o, String params, boolean b, boolean b1) {
        if (!enabled) {
            if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            return 0;
        }

        if (!StringDecoder.decode("").equals(o)) {
            if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            return 0;
        }
        if (b) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            return 0;
        }

        // drop show times that fall outside the counting window
        Long first = showTimes.peekFirst();
        // With windowSeconds 60 the limit is 60000 ms, and a timestamp exactly 60000 ms old is
        // dropped because the test is greater-or-equal.
        while (first != null
                && (SystemClock.elapsedRealtime() - first.longValue()) >= windowSeconds * 1000) {
            showTimes.poll();
            first = showTimes.peekFirst();
        }
        for (int i = 0; i < 10; i++) {
        }

        final int size = showTimes.size();
        // Pending keys count toward the cap along with recorded times, so with maxCount 3, two
        // recorded times and one pending key give 3 and the request is refused.
        final int totalCount = size + pendingKeys.size();
        StringBuffer sb = new StringBuffer(StringDecoder.decode(""));
        sb.append(s);
        sb.append(StringDecoder.decode(""));
        sb.append(showTimes.size());
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(pendingKeys.size());
        sb.append(StringDecoder.decode(""));


        // Both outcomes report the counts string; a refusal appends one more decoded segment first
        // and then returns 6.
        if (totalCount >= maxCount) {
            StringBuffer append = sb
                    .append(StringDecoder.decode(""));
            EventDispatcher.getInstance().reportEvent(StringDecoder.decode(""), append
                    .toString());
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");

            return 6;
        } else {
            EventDispatcher.getInstance().reportEvent(StringDecoder.decode(""), sb.toString());
            if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            return 0;
        }
    }
}
